/*
 * Runs after the loading panel has faded in: it shows the label and respawns the enemy, then waits
 * until loading has finished and its time reaches four seconds, and finally fades the panel away.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class LoadingWaitAction extends Action {
    final LevelClearedPanel panel;
    float elapsed=0;

    LoadingWaitAction(LevelClearedPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final boolean act(float delta) {
        // The first call adds delta unconditionally, so elapsed becomes nonzero and later calls
        // skip this block even while the enemy is still loading.
        if (elapsed == 0) {
            panel.loadingLabel.setVisible(true);
            panel.game.enemy.respawn();
            elapsed += delta;
        }

        // time only counts once loading has finished
        if (!panel.game.enemy.isLoadingEnemy()) {
            elapsed += delta;
        }

        // Same ending as ClearedTimerAction; here the nonzero panel alpha selects the loading
        // branch.
        if (elapsed >= 4) {
            panel.showing = false;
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
