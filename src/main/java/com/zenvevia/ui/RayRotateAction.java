/*
 * Action that turns its actor by 10 degrees per second of delta; returning false means it never
 * finishes.
 */
package com.zenvevia.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RayRotateAction extends Action {
    final LevelClearedPanel panel;

    RayRotateAction(LevelClearedPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final boolean act(float delta) {
        actor.setRotation(actor.getRotation() + 10 * delta);
        return false;
    }
}
