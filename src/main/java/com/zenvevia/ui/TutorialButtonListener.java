/*
 * Tutorial button listener: plays the tap sound, asks the game to show the tutorial, then hides
 * the menu, and claims the touch.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TutorialButtonListener extends InputListener {
    final MainMenu menu;

    TutorialButtonListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        menu.game.getServices().playSound("tap");
        menu.game.showTutorial();
        menu.setVisible(false);
        return true;
    }
}
