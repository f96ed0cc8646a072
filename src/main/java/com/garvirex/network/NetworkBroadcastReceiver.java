package com.garvirex.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its listener, on each connectivity broadcast, whether the device is now connected.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    private final NetworkConnectivityListener listener;

    public NetworkBroadcastReceiver(NetworkConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable()) {
            listener.onNetworkConnected();
        } else {
            listener.onNetworkDisconnected();
        }
    }
}
