/*
 * One-shot action that hides the whole level-cleared panel on its first call, so it can end a
 * fade-out sequence.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HidePanelAction extends Action {
    final LevelClearedPanel panel;

    HidePanelAction(LevelClearedPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final boolean act(float delta) {
        panel.setVisible(false);
        return true;
    }
}
