/*
 * Callback run after a purchase is paid, receiving the bought item.
 */
package com.zenvevia.shop;

public interface PurchaseListener {
    void onPurchase(ShopCell purchasedItem);
}
