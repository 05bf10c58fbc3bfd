/*
 * Stand-in for the store's billing service, which cannot be reached from this build. It always
 * answers unpaid: set-up succeeds, the inventory holds no purchase, and a purchase flow ends
 * without payment.
 */
package com.quadador.fearfighter.utils.iab;

/**
 * A product's store listing: its id and its formatted price.
 */
public class SkuDetails {

    private final String mSku;
    private final String mPrice;

    public SkuDetails(final String sku, final String price) {
        mSku = sku;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    /**
     * The price as the store formats it for the user, currency included.
     */
    public String getPrice() {
        return mPrice;
    }
}
