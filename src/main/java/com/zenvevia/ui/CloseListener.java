/*
 * Close button listener: any touch-down closes the menu, and returning true claims the touch for
 * this listener.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CloseListener extends InputListener {
    final MainMenu menu;

    CloseListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        menu.close();
        return true;
    }
}
