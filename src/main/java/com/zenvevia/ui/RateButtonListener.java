/*
 * Rate button listener: each touch-down plays the tap sound, then asks the platform services to
 * open app rating, and claims the touch.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class RateButtonListener extends InputListener {
    final MainMenu menu;

    RateButtonListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        menu.game.getServices().playSound("tap");
        menu.game.getServices().rateApp();
        return true;
    }
}
