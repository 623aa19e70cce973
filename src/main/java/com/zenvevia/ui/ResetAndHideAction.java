/*
 * Last step of the cleared-view fade: it puts the banner back to its 5x start scale for the next
 * show() and hides the panel.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetAndHideAction extends Action {
    final LevelClearedPanel panel;

    ResetAndHideAction(LevelClearedPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final boolean act(float delta) {
        panel.clearedImage.setScale(5f);
        panel.setVisible(false);
        return true;
    }
}
