/*
 * Static formulas for item prices, bonuses, icon paths and titles, indexed by item 0 to 34 and
 * level 0 to 49; each call recomputes its result.
 */
package com.zenvevia.shop;

public final class ShopPricing {

    /**
     * Threshold past which prices and bonuses get close to overflowing a long; the methods here do
     * not check it and return their results unchanged.
     */
    public static long overflowLimit = 999999999999999999L;
    private static final String[] itemNames = {
            "Punch", "Parry", "Kick", "Evasion",
            "Jab", "Ninja guard", "Ambush", "Recuperate",
            "Ninja strike", "Stealth", "Poison mastery", "Recovery",
            "Shuriken toss", "Shadow blanket", "Rupture", "Elusiveness",
            "Ki energy", "Nightstalker", "Deadly poison", "Smoke bomb",
            "Shadow dance", "Feint", "Knives mastery", "Ki guard",
            "Tiger strike", "Ninja armor", "Dragon spirit", "Foresigth",
            "Death mark", "Guardian mist", "Ki blade", "Dragon guard",
            "Kamikaze", "Shadow mist", "World's End"
    };

    // calcola il costo dato
    public static long priceOf(int index, int level) {
        // The base is 8 + index/2, plus 2 for even items. Each pair below index/2 then multiplies
        // the base by 22/3, or by 3/2 after 16 pairs, truncating at each step: item 2 gives 11 *
        // 22 / 3 = 80.
        long price = 8 + (index / 2) + ((index + 1) % 2) * 2;
        for (int pair = 0; pair < (index / 2); pair++) {
            if (pair <= 15) {
                price = (price * 22) / 3;
            } else {
                price = (price * 3) / 2;
            }
        }
        // Every iteration adds the same (level + 11) / 10 * step. For item 0 at level 2, step is
        // 10 / 5 = 2, giving 10 + 2 * 1 * 2 = 14.
        long step = price / ((index % 2) + 5);
        int remaining = level;
        while (remaining > 0) {
            price += (level + 11) / 10 * step;
            --remaining;
        }
        return price;
    }

    public static long equalBonusOf(int index) {
        long bonus = 1;
        for (int t = 0; t < index; t++) {
            bonus *= 5L;
        }
        return bonus;
    }

    public static int greaterBonusOf(int index) {
        return ((index + 1) - 5) / 10;
    }

    public static long lessBonusOf(int index) {
        // Multiplies by 17/4 per step with truncation: index 1 gives 221 / 4 = 55.
        long bonus = 13;
        for (int t = 0; t < index; t++) {
            bonus *= 17;
            bonus /= 4;
        }
        return bonus;
    }

    public static String iconPath(int index) {
        return "shopitems/shop_item" + (index + 1);
    }

    public static String itemTitle(int index, int level) {
        // index must be below the 35 names; the level is shown one-based, so level 0 reads "L.1".
        return itemNames[index] + " L." + (level + 1);
    }

}
