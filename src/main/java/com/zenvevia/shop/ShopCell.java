/*
 * Holds one shop item's level table, its current level, and the icon and labels that display that
 * level. The panel fills the levels first and then calls showLevel. The first call builds the
 * widgets and later calls only rewrite them. A current level equal to the number of levels means
 * the item is maxed. The getters then return -1 and the display stays on the last level.
 * BuyListener reads the cost and level to decide whether a purchase can happen.
 */
package com.zenvevia.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.zenvevia.ninjaclicker.NumberFormatter;

public final class ShopCell {

    private int itemId;
    private ShopLevel[] levels;
    /**
     * Ranges from 0 to levels.length; the top value marks a fully bought item rather than a valid
     * index.
     */
    private int currentLevel = 0;
    private Label nameLabel;
    private Label bonusLabel;
    private Label costLabel;

    public ShopCell(int itemId) {
        this.itemId = itemId;
    }

    protected Image icon = null;

    /**
     * Needs setLevels first. The first call reads levels[currentLevel] without clamping, so it
     * must pass an index inside the table; ShopPanel passes 0.
     */
    public final void showLevel(int currentLevel, Label.LabelStyle fontStyle) {
        this.currentLevel = currentLevel;

        // A null nameLabel means no widget has been built yet.
        if (nameLabel == null) {
            icon = new Image(levels[currentLevel].icon);
            nameLabel = new Label(levels[currentLevel].name, fontStyle);
            nameLabel.setColor(Color.valueOf("421a0e"));
            nameLabel.setAlignment(Align.center);
            // Only the first nonzero bonus kind is shown, checked in the order equal, greater,
            // less, and a trailing symbol marks the kind.
            if (levels[currentLevel].equalBonus != 0) {
                bonusLabel = new Label("+" + NumberFormatter.format(levels[currentLevel].equalBonus) + " =", fontStyle);
            } else if (levels[currentLevel].greaterBonus != 0) {
                bonusLabel = new Label("+" + NumberFormatter.format(levels[currentLevel].greaterBonus) + " >", fontStyle);
            } else if (levels[currentLevel].lessBonus != 0) {
                bonusLabel = new Label("+" + NumberFormatter.format(levels[currentLevel].lessBonus) + " <", fontStyle);
            }
            bonusLabel.setAlignment(Align.center);
            costLabel = new Label(NumberFormatter.format(levels[currentLevel].cost) + " @", fontStyle);
            costLabel.setColor(Color.valueOf("faba31"));
            costLabel.setAlignment(Align.center);
            // With touch disabled on these actors, hit tests land on the enclosing cell widget
            // that carries the BuyListener.
            icon.setTouchable(Touchable.disabled);
            nameLabel.setTouchable(Touchable.disabled);
            bonusLabel.setTouchable(Touchable.disabled);
            costLabel.setTouchable(Touchable.disabled);
        } else {

            int level = this.currentLevel;
            // A level past the end is clamped for display only. With 50 levels, showLevel(50)
            // shows index 49's icon, name and price and greys the name, while currentLevel stays
            // 50 so getCost returns -1.
            if (level >= levels.length) {
                level = levels.length - 1;
                nameLabel.setColor(Color.valueOf("dfdad6"));
            }
            icon.setDrawable(levels[level].icon);

            nameLabel.setText(levels[level].name);
            if (levels[level].equalBonus != 0) {
                bonusLabel.setText("+" + NumberFormatter.format(levels[level].equalBonus) + " =");
            } else if (levels[level].greaterBonus != 0) {
                bonusLabel.setText("+" + NumberFormatter.format(levels[level].greaterBonus) + " >");
            } else if (levels[level].lessBonus != 0) {
                bonusLabel.setText("+" + NumberFormatter.format(levels[level].lessBonus) + " <");
            }

            costLabel.setText(NumberFormatter.format(levels[level].cost) + " @");
        }
    }

    public final int getCurrentLevel() {
        return currentLevel;
    }

    public final ShopLevel[] getLevels() {
        return levels;
    }

    public final void setLevels(ShopLevel[] levels) {
        this.levels = levels;
    }

    /**
     * Returns -1 once the item is maxed instead of indexing past the table; the other bonus
     * getters do the same.
     */
    public final long getEqualBonus() {
        if (currentLevel == levels.length) {
            return -1;
        }
        return levels[currentLevel].equalBonus;
    }

    public final long getLessBonus() {
        if (currentLevel == levels.length) {
            return -1;
        }
        return levels[currentLevel].lessBonus;
    }


    public final int getGreaterBonus() {
        if (currentLevel == levels.length) {
            return -1;
        }
        return levels[currentLevel].greaterBonus;
    }

    public final Label getBonusLabel() {
        return bonusLabel;
    }

    /**
     * Callers use -1 to spot a maxed item: BuyListener needs a positive cost, and SkillShopPanel
     * shows MAX for a negative one.
     */
    public final long getCost() {
        if (levels.length == currentLevel) {
            return -1;
        }
        return levels[currentLevel].cost;
    }

    public final Label getCostLabel() {
        return costLabel;
    }

    public final int getItemId() {
        return itemId;
    }

    public final Label getNameLabel() {
        return nameLabel;
    }

    public final Image getIcon() {
        return icon;
    }
}
