/*
 * One purchasable level of an item, holding its icon, name, price and a single nonzero bonus kind.
 */
package com.zenvevia.shop;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class ShopLevel {
    TextureRegionDrawable icon;
    long cost;
    long equalBonus;
    int greaterBonus;
    long lessBonus;
    String name;
    final ShopCell owner;

    ShopLevel(ShopCell owner) {
        this.owner = owner;
    }
}
