package com.zenvevia.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvevia.ninjaclicker.ClickerGameWorld;

/**
 * Buys the next level of one item when its cell is clicked.
 */
final class BuyListener extends ClickListener {

    final ShopPanel panel;
    private ShopCell item;

    BuyListener(ShopPanel panel, ShopCell item) {
        super();
        this.panel = panel;
        this.item = item;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ClickerGameWorld world = (ClickerGameWorld) panel.world;
        // A current level equal to the levels length means the item is maxed, and the click is
        // ignored silently. Otherwise a purchase needs a positive cost no greater than gold; gold
        // is charged before the listener is told.
        if (item.getLevels().length > item.getCurrentLevel()) {
            // non li ha gia` al massimo
            // se ha abbastanza gold
            if (world.getGold() >= item.getCost() && item.getCost() > 0) {
                // suono di acquisto
                panel.world.getServices().playSound("acquistato");
                // addebita il costo
                world.addGold(-item.getCost());
                // aggiorna la label xp
                panel.xpLabel.setText(world.getGold() + " XP");
                // c'e` un purchase listener
                if (panel.listener != null) {
                    // trasferisce l'item al listener
                    panel.listener.onPurchase(item);
                }
                // provoca un flash del contenitore
                panel.cellsByName.get("cella " + item.getItemId()).addAction(new FlashAction(this));
            } else {
                panel.world.getServices().playSound("unavailable");
            }
            // Refreshes after both outcomes so the backgrounds follow the new gold.
            panel.refresh();
        }
    }

}
