/*
 * Sound button listener that flips the services' sound flag, swaps the icon to match, and saves
 * the new flag into game data.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class SoundToggleListener extends InputListener {
    final MainMenu menu;

    SoundToggleListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (menu.game.getServices().isSoundEnabled()) {
            menu.soundButton.setDrawable(menu.volumeOffDrawable);
            menu.game.getServices().setSoundEnabled(false);
        } else {
            menu.soundButton.setDrawable(menu.volumeOnDrawable);
            menu.game.getServices().setSoundEnabled(true);
            // The tap sound is played only on the enabling branch, after sound is turned on.
            menu.game.getServices().playSound("tap");
        }
        // Copying the live flag into game data before saveState keeps the value MainMenu reads for
        // its starting icon in step.
        menu.game.getServices().getGameData().soundEnabled = menu.game.getServices().isSoundEnabled();
        menu.game.saveState();
        return true;
    }
}
