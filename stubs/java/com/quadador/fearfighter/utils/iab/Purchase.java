/*
 * Stand-in for the store's billing service, which cannot be reached from this build. It always
 * answers unpaid: set-up succeeds, the inventory holds no purchase, and a purchase flow ends
 * without payment.
 */
package com.quadador.fearfighter.utils.iab;

/**
 * A paid order of one product. The stand-in never creates one.
 */
public class Purchase {

    private final String mSku;
    private final String mOrderId;

    public Purchase(final String sku, final String orderId) {
        mSku = sku;
        mOrderId = orderId;
    }

    public String getSku() {
        return mSku;
    }

    /**
     * The store's order number, sent to the server as the purchase's reference.
     */
    public String getOrderId() {
        return mOrderId;
    }

}
