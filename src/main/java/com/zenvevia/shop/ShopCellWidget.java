/*
 * A table cell that keeps a reference to the ShopCell it displays, so code given only the widget,
 * such as updateCell, can read the item back.
 */
package com.zenvevia.shop;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import it.objectmethod.game.support.Assets;

public final class ShopCellWidget extends Table {

    public ShopCellWidget(Skin skin) {
        super(skin);
    }

    public ShopCellWidget() {
        super(Assets.skin);
    }

    private ShopCell item;

    public final ShopCell getItem() {
        return item;
    }

    public final void setItem(ShopCell item) {
        this.item = item;
    }

}
