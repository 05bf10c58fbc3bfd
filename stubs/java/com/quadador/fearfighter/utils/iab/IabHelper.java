/*
 * Stand-in for the store's billing service, which cannot be reached from this build. It always
 * answers unpaid: set-up succeeds, the inventory holds no purchase, and a purchase flow ends
 * without payment.
 */
package com.quadador.fearfighter.utils.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Answers the app's billing calls without a store. Each listener is called before the method
 * returns, on the caller's thread.
 */
public class IabHelper {

    /**
     * The response code of a successful call.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    /**
     * The response code of a purchase that cannot be paid because no billing service is there.
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * Kept for the same signature as the store-backed helper; no signature is checked here.
     */
    public IabHelper(final Context context, final String base64PublicKey) {
    }

    /**
     * There is no service traffic to log.
     */
    public void enableDebugLogging(final boolean enable) {
    }

    /**
     * Set-up always succeeds.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * The price the stand-in's store lists every product at.
     */
    public static final String PRICE = "$2.99";

    /**
     * Reports an inventory in which no purchase is owned; when details are asked for, each of the
     * asked-for products is listed at {@link #PRICE}.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
                                    final List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        Inventory inventory = new Inventory();
        if (querySkuDetails && moreItemSkus != null) {
            for (String sku : moreItemSkus) {
                inventory.getAllSkuDetails().add(new SkuDetails(sku, PRICE));
            }
        }
        listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    /**
     * Ends the purchase unpaid: the listener gets a failed result and no purchase. No store screen
     * is opened, so requestCode never comes back through handleActivityResult.
     */
    public void launchPurchaseFlow(final Activity activity, final String sku, final int requestCode,
                                   final OnIabPurchaseFinishedListener listener,
                                   final String extraData) throws IabAsyncInProgressException {
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing service unavailable; " + sku + " was not bought."), null);
    }

    /**
     * Consuming needs nothing from a store, so it succeeds for any purchase it is given.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        listener.onConsumeFinished(purchase,
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume."));
    }

    /**
     * Always false: no purchase screen is ever started, so no result belongs to this helper.
     */
    public boolean handleActivityResult(final int requestCode, final int resultCode,
                                        final Intent data) {
        return false;
    }

    /**
     * Nothing is bound to a store, so there is nothing to release.
     */
    public void disposeWhenFinished() {
    }

    /**
     * Thrown by the store-backed helper while another call is running; the stand-in finishes each
     * call before returning, so it never throws it.
     */
    public static class IabAsyncInProgressException extends Exception {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    /**
     * purchase is null unless the result is a success.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
