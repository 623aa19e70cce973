/*
 * Briefly shows the plain cell background on a cell that has just been bought, then asks the panel
 * to restyle every cell from its current state.
 */
package com.zenvevia.shop;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import it.objectmethod.game.support.Assets;

final class FlashAction extends Action {

    final BuyListener owner;
    float elapsed = 0f;

    FlashAction(BuyListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta) {
        elapsed += delta;
        // Under 0.2 seconds each frame resets the background and returns false to keep the action
        // running; after that, refresh restores the state background and true ends the action.
        if (elapsed < 0.2f) {
            ((Table) actor).setBackground(new TextureRegionDrawable(Assets.getRegion("shop_cella")));
            return false;
        } else {
            owner.panel.refresh();
            return true;
        }
    }

}
