/*
 * Overlay shown when a level is cleared, in one of two modes: a loading view with a nine-patch
 * panel and label, or a cleared view with a rotating ray behind a zooming banner. show() marks the
 * game as transitioning, adds the chosen mode's actors and starts an action chain ending in
 * LoadingWaitAction or ClearedTimerAction. Those actions respawn the enemy, clear showing and fade
 * out, then HidePanelAction or ResetAndHideAction hides the group; they reach the package-private
 * fields directly.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.zenvevia.ninjaclicker.ClickerGameWorld;
import it.objectmethod.game.support.Assets;
import it.objectmethod.game.support.ImageEffects;

public final class LevelClearedPanel extends Group {

    ClickerGameWorld game;

    /**
     * Set by show() and cleared by whichever timing action expires; isShowing reports it.
     */
    boolean showing;
    Image clearedImage;
    Image rayImage;
    private NinePatch panelPatch;
    Image panelImage;

    Label loadingLabel;

    public LevelClearedPanel(ClickerGameWorld game) {

        super();
        this.game = game;

        this.showing = false;

        clearedImage = ImageEffects.createImage("levelcleared");
        ImageEffects.centerOnScreen(clearedImage);
        clearedImage.setOrigin(Align.center);
        // Starts at five times size and transparent, so show() can shrink it to 1 while fading it
        // in; ResetAndHideAction restores the 5x scale afterwards.
        clearedImage.setScale(5f);
        clearedImage.getColor().a=0;

        rayImage = ImageEffects.createImage("ray1");
        ImageEffects.centerOnScreen(rayImage);
        rayImage.setOrigin(Align.center);
        // The rotation action never finishes, so the ray keeps turning while on stage.
        rayImage.addAction(new RayRotateAction(this));
        rayImage.setScale(.8f);
        rayImage.getColor().a=0;

        // The 66-unit borders stay unscaled while the middle stretches to 590 by 464.
        panelPatch = new NinePatch(Assets.getRegion("panel_background"), 66, 66, 66, 66);
        panelImage = new Image(panelPatch);
        panelImage.setWidth(590);
        panelImage.setHeight(464);
        ImageEffects.centerOnScreen(panelImage);
        panelImage.getColor().a=0;

        loadingLabel = new Label("LOADING\nNEW ENEMIES...", game.styleMedium);
        loadingLabel.pack();
        loadingLabel.setAlignment(Align.center);
        ImageEffects.centerOnScreen(loadingLabel);
        loadingLabel.setOrigin(Align.center);

        loadingLabel.setColor(Color.valueOf("54302E"));

        loadingLabel.setVisible(false);
    }

    public final void show(boolean loading){
        game.transitioning = true;
        showing = true;
        game.getServices().playSound("levelcleared");

        // Actors are added only for the chosen mode, and the timing action picks its fade-out by
        // testing the panel alpha.
        if (loading) {
            addActor(panelImage);
            addActor(loadingLabel);
            setVisible(true);
            panelImage.addAction(new SequenceAction(Actions.fadeIn(0.5f), new LoadingWaitAction(this)));

        }else{
            addActor(rayImage);
            addActor(clearedImage);
            setVisible(true);

            // Zoom and fade run together for 0.5 seconds before the timer action starts counting.
            clearedImage.addAction(
                    new SequenceAction(
                            new ParallelAction(
                                    Actions.scaleTo(1, 1, 5f * 0.1f),
                                    Actions.fadeIn(5f * 0.1f)),
                            new ClearedTimerAction(this)));
        }

    }

    public final boolean isShowing() {
        return showing;
    }
}
