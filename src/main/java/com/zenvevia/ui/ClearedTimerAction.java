/*
 * Times the cleared view after its zoom-in finishes: on its first call it fades in the rays and
 * respawns the enemy, and after two seconds it clears showing and starts the fade-out, which ends
 * with an action that hides the panel.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ClearedTimerAction extends Action {
    final LevelClearedPanel panel;
    float elapsed=0;

    ClearedTimerAction(LevelClearedPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final boolean act(float delta) {
        // On the first call, fade in the rays and start loading the next level. The
        // elapsed += delta below makes elapsed nonzero.
        if (elapsed == 0) {
            panel.rayImage.addAction(Actions.fadeIn(0.2f));
            panel.game.enemy.respawn();
        }

        elapsed += delta;
        // 5*0.4f is 2 seconds; returning true ends this action, and until then the false return
        // keeps it running every frame.
        if (elapsed >= 5*0.4f) {
            panel.showing = false;
            // A nonzero panel background alpha means the loading view is up; otherwise the rays
            // and banner fade and ResetAndHideAction restores the banner scale.
            if (panel.panelImage.getColor().a != 0) {
                panel.loadingLabel.setVisible(false);
                panel.panelImage.addAction(new SequenceAction(Actions.fadeOut(0.3f), new HidePanelAction(panel)));
            } else {
                panel.rayImage.addAction(Actions.fadeOut(0.2f));
                panel.clearedImage.addAction(new SequenceAction(Actions.fadeOut(0.3f), new ResetAndHideAction(panel)));
            }
            return true;
        }
        return false;
        }
}
