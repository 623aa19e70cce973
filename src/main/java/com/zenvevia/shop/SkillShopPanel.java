/*
 * Gives shop cells their layout and colours them by purchase state. Each cell shows a column of
 * name, bonus and cost beside the item icon. Its background marks whether the current level is
 * affordable, maxed or neither. updateCell applies that rule to one cell and refresh applies it to
 * all cells. Saved levels are restored after building, and countAffordable counts the items the
 * current gold can buy.
 */
package com.zenvevia.shop;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvevia.ninjaclicker.ClickerGameWorld;
import com.zenvevia.ninjaclicker.IntPair;
import com.zenvevia.ninjaclicker.SaveData;
import it.objectmethod.game.support.Assets;

public final class SkillShopPanel extends ShopPanel {

    /**
     * One drawable per state, shared by every cell.
     */
    private TextureRegionDrawable cellBackground = new TextureRegionDrawable(Assets.getRegion("shop_cella"));
    private TextureRegionDrawable selectedBackground = new TextureRegionDrawable(Assets.getRegion("shop_cella_sel"));
    private TextureRegionDrawable unavailableBackground = new TextureRegionDrawable(Assets.getRegion("shop_cella_unav"));

    public SkillShopPanel(ClickerGameWorld world, String title) {
        super(world, title);
    }

    @Override
    protected final ShopCellWidget createCell(ShopCell shopItem) {
        // crea la cella e la popola
        ShopCellWidget cell = new ShopCellWidget(Assets.skin);
        Table bottomCell = new Table(Assets.skin);
        cell.setBackground(cellBackground);
        cell.setTouchable(Touchable.enabled);

        // The name's top padding is 64 minus its own height, so its bottom edge sits at the same
        // place whatever the font height.
        bottomCell.add(shopItem.getNameLabel()).expand().fill().minWidth(347f).width(347f).padLeft(32).padTop(64 - shopItem.getNameLabel().getHeight());
        bottomCell.row();
        bottomCell.add(shopItem.getBonusLabel()).minWidth(304f).width(304f).padTop(15).padLeft(38).expand().fill();
        bottomCell.row();
        bottomCell.add(shopItem.getCostLabel()).minWidth(304f).width(304f).padLeft(38).padBottom(25).expand().fill();
        cell.add(bottomCell).expand().fill();
        // The icon sits in a fixed 98 by 99 column to the right of the text.
        cell.add(shopItem.getIcon()).minWidth(98f).width(98f).height(99f).minHeight(99f).padRight(50);
        cell.setItem(shopItem);
        return cell;
    }

    @Override
    protected final void updateCell(ShopCellWidget cellWidget) {
        ShopCell shopItem = cellWidget.getItem();
        long itemCost = shopItem.getCost();
        // Affordable needs a positive cost no greater than the gold: with 100 gold, a cost of 100
        // is highlighted and 101 is not. A cost of -1 means maxed, and MAX replaces the price.
        if (itemCost <= ((ClickerGameWorld) world).getGold() && itemCost > 0) {
            cellWidget.setBackground(selectedBackground);
        } else if (itemCost < 0) {
            cellWidget.setBackground(unavailableBackground);
            shopItem.getCostLabel().setText("MAX");
        } else {
            cellWidget.setBackground(cellBackground);
        }
    }

    @Override
    public final void refresh() {
        long itemCost;
        for (int i = 0; i < items.size; i++) {
            itemCost = items.get(i).getCost();
            // Finds the widget by the name buildCells gave it.
            final ShopCellWidget cella = cellsByName.get("cella " + i);
            if (itemCost <= ((ClickerGameWorld) world).getGold() && itemCost > 0) {
                cella.setBackground(selectedBackground);
            } else if (itemCost < 0) {
                cella.setBackground(unavailableBackground);
                items.get(i).getCostLabel().setText("MAX");
            } else {
                cella.setBackground(cellBackground);
            }
        }
    }

    @Override
    protected final void applySavedLevels() {
        // Each saved pair holds an item id first and a level second. A null array means nothing is
        // saved, and every item stays at level 0.
        IntPair[] savedLevels = ((SaveData) world.getServices().getGameData()).units;
        if (savedLevels != null) {
            ShopCell[] items = copyItems();
            for (int i = 0; i < savedLevels.length; i++) {
                // Linear search by id. Ids with no matching item are skipped, and a later pair for
                // the same id overrides an earlier one.
                for (int j = 0; j < items.length; j++) {
                    final ShopCell item = items[j];
                    if (item.getItemId() == savedLevels[i].getFirst()) {
                        // The labels already exist, so this only updates them; a level equal to
                        // the level count marks the item maxed.
                        item.showLevel(savedLevels[i].getSecond(), ((ClickerGameWorld) world).styleTiny);
                        break;
                    }
                }
            }
        }
        // Runs even with nothing saved, so the backgrounds match the current gold.
        refresh();
    }

    // conta gli item acquistabili
    public final int countAffordable() {
        // Uses the same test as the highlighted background: a positive cost no greater than the
        // gold.
        int result = 0;
        long itemCost;
        for (int i = 0; i < items.size; i++) {
            itemCost = items.get(i).getCost();
            if (itemCost <= ((ClickerGameWorld) world).getGold() && itemCost > 0) {
                result++;
            }
        }
        return result;
    }

}
