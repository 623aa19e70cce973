/*
 * Touch listener on the tutorial overlay that steps through its pages one touch at a time.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TutorialTouchListener extends InputListener {
    final TutorialOverlay overlay;

    TutorialTouchListener(TutorialOverlay overlay) {
        super();
        this.overlay = overlay;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Hides the current page, then post-increments index; with five pages, the fifth touch
        // makes index 5, past the end, so the overlay hides and the game resumes.
        overlay.tutorialImages[overlay.index++].setVisible(false);
        if (overlay.index < overlay.tutorialImages.length)
            overlay.tutorialImages[overlay.index].setVisible(true);
        else {
            overlay.setVisible(false);
            overlay.game.resume();
        }
        return true;
    }
}
