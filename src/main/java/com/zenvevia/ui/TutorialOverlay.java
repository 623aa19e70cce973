/*
 * Five-page tutorial overlay: every page is created hidden and centered, show() pauses a running
 * game and reveals page one, and TutorialTouchListener advances index on each touch, resuming the
 * game after the last page.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvevia.ninjaclicker.ClickerGameWorld;
import it.objectmethod.game.support.ImageEffects;

public final class TutorialOverlay extends Group {
    int index;
    ClickerGameWorld game;
    Image[] tutorialImages;
    public TutorialOverlay(ClickerGameWorld game) {
        super();
        this.game = game;
        this.setName("tutorialUiElements");

        tutorialImages = new Image[5];

        for (int page = 0; page < tutorialImages.length; page++) {
            // Pages are loaded by name, tutorial1 through tutorial5.
            tutorialImages[page] = ImageEffects.createImage("tutorial" + (page + 1));
            // Pages ignore touches, so hits fall through to the group and its listener.
            tutorialImages[page].setTouchable(Touchable.disabled);
            ImageEffects.centerOnScreen(tutorialImages[page]);
            tutorialImages[page].setVisible(false);
            this.addActor(tutorialImages[page]);
        }

        // The group takes the first page's size so touches inside that area hit the group itself.
        this.setWidth(tutorialImages[0].getWidth());
        this.setHeight(tutorialImages[0].getHeight());
        this.addListener(new TutorialTouchListener(this));
        this.setVisible(false);
    }

    public final void show() {
        if (game.isRunning())
            game.pause();
        this.setVisible(true);
        // Resetting index restarts at page one each time the tutorial is shown.
        index = 0;
        tutorialImages[index].setVisible(true);
    }
}
