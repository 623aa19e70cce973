/*
 * Menu overlay with a background and six image buttons, each wired to its own listener class that
 * calls back through the package-private game field, sound button and volume drawables. Buttons
 * are placed relative to one another, starting from the tutorial button. close() leads back to
 * play by resuming the game and hiding the menu.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvevia.ninjaclicker.ClickerGameWorld;
import com.zenvevia.ninjaclicker.GameConfig;
import it.objectmethod.game.support.ImageEffects;

public final class MainMenu extends Group {

    ClickerGameWorld game;

    private Image backgroundImage;
    private Image tutorialButton;
    private Image rateButton;
    /**
     * Both icons are kept so SoundToggleListener can swap the button image on each toggle.
     */
    TextureRegionDrawable volumeOnDrawable;
    TextureRegionDrawable volumeOffDrawable;
    Image soundButton;
    private Image leaderboardButton;
    private Image closeButton;
    private Image moreButton;

    public MainMenu(ClickerGameWorld game) {
        super();
        this.game = game;

        backgroundImage = ImageEffects.createImage("menu_background");
        ImageEffects.centerOnScreen(backgroundImage);
        setHeight(GameConfig.viewportHeight);
        setWidth(GameConfig.viewportWidth);
        this.addActor(backgroundImage);
        /***
         * ***** BUTTONS
         */
        tutorialButton = ImageEffects.createImage("menu_tutorial_button");
        // Y counts up from the bottom, so the button's top edge lands 332 units below the screen
        // top.
        tutorialButton.setPosition(59, ImageEffects.getScreenHeight() - 332 - tutorialButton.getHeight());
        tutorialButton.addListener(new TutorialButtonListener(this));

        rateButton = ImageEffects.createImage("menu_rate_button");
        // Rate and sound buttons follow in a row with 22-unit gaps, sharing the tutorial button's
        // y.
        rateButton.setPosition(tutorialButton.getX() + tutorialButton.getWidth() + 22, tutorialButton.getY());
        rateButton.addListener(new RateButtonListener(this));

        // Only the drawables are kept; the cast requires createImage to build these images from
        // texture regions.
        volumeOnDrawable = (TextureRegionDrawable) ImageEffects.createImage("menu_volume_on_button").getDrawable();
        volumeOffDrawable = (TextureRegionDrawable) ImageEffects.createImage("menu_volume_off_button").getDrawable();
        // The starting icon follows the sound flag saved in game data.
        if (game.getServices().getGameData().soundEnabled)
            soundButton = new Image(volumeOnDrawable);
        else
            soundButton = new Image(volumeOffDrawable);
        soundButton.setPosition(rateButton.getX() + rateButton.getWidth() + 22, tutorialButton.getY());
        soundButton.addListener(new SoundToggleListener(this));

        leaderboardButton = ImageEffects.createImage("menu_leaderboard_button");
        // Leaderboard sits directly below the sound button, and close is centered horizontally
        // beneath it.
        leaderboardButton.setPosition(soundButton.getX(), soundButton.getY() - leaderboardButton.getHeight());
        leaderboardButton.addListener(new LeaderboardListener(this));

        closeButton = ImageEffects.createImage("menu_close_button");
        closeButton.setPosition(soundButton.getX() + (soundButton.getWidth() - closeButton.getWidth()) / 2,
                leaderboardButton.getY() - closeButton.getHeight());
        closeButton.addListener(new CloseListener(this));

        moreButton = ImageEffects.createImage("menu_more_button");
        // The more button shares the close button's row, at the left edge.
        moreButton.setPosition(65, closeButton.getY());
        moreButton.addListener(new MoreButtonListener(this));

        addActor(closeButton);
        addActor(soundButton);
        addActor(leaderboardButton);
        addActor(tutorialButton);
        addActor(rateButton);
        addActor(moreButton);

    }

    /**
     * Called by CloseListener.
     */
    public final void close() {
        game.getServices().playSound("tap");
        game.resume();
        this.setVisible(false);
    }

    }
