/*
 * Stand-in for the store's billing service, which cannot be reached from this build. It always
 * answers unpaid: set-up succeeds, the inventory holds no purchase, and a purchase flow ends
 * without payment.
 */
package com.quadador.fearfighter.utils.iab;

/**
 * The outcome of a billing call: a response code, 0 meaning success, and a message.
 */
public class IabResult {

    private final int mResponse;
    private final String mMessage;

    public IabResult(final int response, final String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
