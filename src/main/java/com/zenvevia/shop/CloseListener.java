/*
 * Closes the shop panel on the press of the close button itself, without waiting for the touch to
 * be released.
 */
package com.zenvevia.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CloseListener extends InputListener {

    final ShopPanel panel;

    CloseListener(ShopPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        panel.close();
        // Returning true claims the touch, so the stage sends the rest of this gesture to this
        // listener.
        return true;
    }
}
