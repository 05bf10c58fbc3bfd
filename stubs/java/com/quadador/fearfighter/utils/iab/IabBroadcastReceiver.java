/*
 * Stand-in for the store's billing service, which cannot be reached from this build. It always
 * answers unpaid: set-up succeeds, the inventory holds no purchase, and a purchase flow ends
 * without payment.
 */
package com.quadador.fearfighter.utils.iab;

/**
 * Holds the listener for the store's broadcast that purchases changed outside the app. Without a
 * store no such broadcast comes, so only the listener type exists.
 */
public class IabBroadcastReceiver {

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }
}
