package com.quadador.fearfighter.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks made before calls that need the network.
 */
public class NetworkUtils {

    /**
     * True when the active network is connected or connecting, whatever its type (Wi-Fi or
     * cellular). It says nothing about whether the server can be reached.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
