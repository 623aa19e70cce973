/*
 * Builds and runs a scrollable shop window of 35 leveled items, shown over a background with a
 * close button and a gold readout labelled XP. buildPanel creates the items from ShopPricing and
 * has the subclass make one widget per item through createCell. It names each widget "cella " plus
 * its index, then lets applySavedLevels restore progress. show builds the panel on first use and
 * asks updateCell to restyle every cell. Purchases go through BuyListener, which charges gold,
 * notifies the PurchaseListener and calls refresh. Item ids, map keys and cell-name suffixes are
 * the same numbers, so each can be found from the others.
 */
package com.zenvevia.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ArrayMap;
import com.zenvevia.ninjaclicker.ClickerGameWorld;
import com.zenvevia.ninjaclicker.GameConfig;
import it.objectmethod.game.OMGameWorld;
import it.objectmethod.game.support.Assets;
import it.objectmethod.game.support.ImageEffects;
import it.objectmethod.game.ui.OMScrollPane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ShopPanel extends Group {

    private Image background;
    private Image closeButton;
    /**
     * Cast to ClickerGameWorld wherever gold or fonts are needed, so it must be one.
     */
    protected OMGameWorld world;
    Label xpLabel;
    protected String title;
    private OMScrollPane scrollPane;
    protected Table cellTable;
    /**
     * Keyed by actor name; BuyListener, show and refresh rebuild these keys as "cella " plus the
     * item id.
     */
    protected HashMap<String, ShopCellWidget> cellsByName = new HashMap<String, ShopCellWidget>();
    /**
     * Keys run 0 to 34 and equal each item's id.
     */
    protected ArrayMap<Integer, ShopCell> items = new ArrayMap<Integer, ShopCell>();
    /**
     * Set only at the end of buildPanel, so show builds the panel a single time.
     */
    private boolean built = false;
    protected int scrollLock;
    protected int scrollAxis;
    private float cellWidth;
    private float cellHeight;
    private float marginX;
    private float marginY;
    /**
     * May stay null, in which case BuyListener skips the notification.
     */
    PurchaseListener listener;

    public ShopPanel(OMGameWorld world, String title) {
        super();
        this.world = world;
        this.title = title;
        // scrollLock 1 turns off horizontal scrolling and scrollAxis 0 leaves vertical scrolling
        // on, through setScrollingDisabled in buildPanel.
        scrollLock = 1;
        scrollAxis = 0;
        // imposta proprieta` celle
        cellWidth = 40;
        cellHeight = 40;
        marginX = 20;
        marginY = 20;
    }

    public final void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * Needs items filled and cellTable created. Each widget gets its own BuyListener bound to its
     * item, and items are stacked one per row with 20 units of padding above.
     */
    private void buildCells() {
        ShopCell shopItem;
        for (int i = 0; i < items.size; i++) {
            // get(i) looks up by key; this matches position only because the keys run from 0 to
            // size - 1.
            shopItem = items.get(i);
            final ShopCellWidget cell = createCell(shopItem);
            cell.setName("cella " + i);
            cell.addListener(new BuyListener(this, shopItem));
            cellsByName.put(cell.getName(), cell);
            cellTable.add(cell).padTop(20);
            cellTable.row();
        }
    }

    /**
     * Copies the references in key order into a fresh array, so the ShopCell objects are shared
     * with the panel.
     */
    public final ShopCell[] copyItems() {
        ShopCell[] itemList = new ShopCell[items.size];
        for (int i = 0; i < items.size; i++) {
            itemList[i] = items.get(i);
        }
        return itemList;
    }

    public final void buildPanel() {
        // 35 items, each with 50 levels.
        for (int i = 0; i < (40 - 5); i++) {
            final ShopCell shopItem = new ShopCell(i);
            boolean isOdd = (i % 2) == 1;
            // True only for items 14, 24 and 34. These get a greater bonus; the others get an
            // equal bonus if even or a less bonus if odd, both sized by i / 2.
            boolean givesGreaterBonus = ((i - 4) % 10 == 0) && (i + 1 > 14);
            final List<ShopLevel> levels = new ArrayList<>();
            ShopLevel shopLevel;
            for (int j = 0; j < (100 / 2); j++) {
                shopLevel = new ShopLevel(shopItem);
                shopLevel.cost = ShopPricing.priceOf(i, j);
                // Every level of one item shows the same icon region.
                shopLevel.icon = new TextureRegionDrawable(Assets.getRegion(ShopPricing.iconPath(i)));
                if (!isOdd && !givesGreaterBonus) {
                    shopLevel.equalBonus = ShopPricing.equalBonusOf(i / 2);
                }
                if (isOdd && !givesGreaterBonus) {
                    shopLevel.lessBonus = ShopPricing.lessBonusOf(i / 2);
                }
                if (givesGreaterBonus) {
                    shopLevel.greaterBonus = ShopPricing.greaterBonusOf(i);
                }
                shopLevel.name = ShopPricing.itemTitle(i, j);
                levels.add(shopLevel);
            }
            shopItem.setLevels(levels.toArray(new ShopLevel[0]));
            // Building the labels here at level 0 must come before buildCells, which lays them
            // out, and before applySavedLevels, which then only updates them.
            shopItem.showLevel(0, ((ClickerGameWorld) world).styleTiny);
            items.put(i, shopItem);
        }
        // il background della finestra
        background = ImageEffects.createImage("shop_background");
        // prepara il background
        ImageEffects.centerOnScreen(background);
        // imposta dimensioni background
        setHeight(background.getHeight());
        setWidth(background.getWidth());
        // pulsante chiusura (va in cima a z-order)
        closeButton = ImageEffects.createImage("shop_close");
        closeButton.setX(-106);
        closeButton.setY(GameConfig.viewportHeight - closeButton.getHeight() - 17);
        closeButton.addListener(new CloseListener(this));
        // label informativa
        xpLabel = new Label(((ClickerGameWorld) world).getGold() + " XP", ((ClickerGameWorld) world).styleSmall);
        xpLabel.pack();
        xpLabel.setWidth(ImageEffects.getScreenWidth() - closeButton.getWidth() + 76);
        xpLabel.setAlignment(Align.right);
        xpLabel.setX(closeButton.getX() + closeButton.getWidth() + 10);
        // pack sets the label's preferred height first, so it can be centred vertically on the
        // close button.
        xpLabel.setY(closeButton.getY() + (closeButton.getHeight() - xpLabel.getHeight()) / 2);
        // scroll pane
        cellTable = new Table(Assets.skin);
        // costruisce le celle e le mette nella cellTable
        buildCells();
        // inizializza il contenitore scrollabile
        scrollPane = new OMScrollPane(cellTable);
        scrollPane.setColor(Color.BLACK);
        scrollPane.setWidth(ImageEffects.getScreenWidth() - 26);
        scrollPane.setHeight(ImageEffects.getScreenHeight() - 230);
        scrollPane.setScrollingDisabled(scrollLock == 1, scrollAxis == 1);
        cellTable.setWidth(scrollPane.getWidth());
        scrollPane.setPosition(background.getX() + 119, background.getY() + 100);
        // The background is added first so the later actors draw over it.
        addActor(background);
        addActor(xpLabel);
        addActor(scrollPane);
        addActor(closeButton);
        // Runs only after the cells exist, because the subclass restyles them through refresh.
        applySavedLevels();
        built = true;
    }

    public final void show() {
        if (!built) {
            buildPanel();
        }
        int i;
        for (i = 0; i < items.size; i++) {
            // Relies on a cell named "cella " + i for every i below items.size.
            updateCell(cellsByName.get("cella " + i));
        }
        setVisible(true);
    }

    public final void close() {
        // Hides the panel without tearing it down, so a later show reuses the built cells.
        world.getServices().playSound("tap");
        world.resume();
        setVisible(false);
    }

    protected abstract ShopCellWidget createCell(ShopCell shopItem);

    protected abstract void updateCell(ShopCellWidget widget);

    public abstract void refresh();

    protected abstract void applySavedLevels();

}
