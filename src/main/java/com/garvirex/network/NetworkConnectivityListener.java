/*
 * Callback pair fired when network connectivity is gained or is lost.
 */
package com.garvirex.network;

public interface NetworkConnectivityListener {
    void onNetworkConnected();

    void onNetworkDisconnected();
}
