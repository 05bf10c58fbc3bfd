/*
 * Stand-in for the store's billing service, which cannot be reached from this build. It always
 * answers unpaid: set-up succeeds, the inventory holds no purchase, and a purchase flow ends
 * without payment.
 */
package com.quadador.fearfighter.utils.iab;

import java.util.ArrayList;
import java.util.List;

/**
 * What the store knows of the user's products. Without a store it is always empty.
 */
public class Inventory {

    private final List<SkuDetails> mSkuDetails = new ArrayList<>();

    /**
     * The details, such as the price, of each product the store returned.
     */
    public List<SkuDetails> getAllSkuDetails() {
        return mSkuDetails;
    }
}
