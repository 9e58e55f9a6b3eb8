package com.jaldelix.magnitudo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * On each connectivity broadcast, tells its listener whether the active network is connected.
 */
public class ConnectionBroadcastReceiver extends BroadcastReceiver {

    private final ConnectivityListener listener;

    public ConnectionBroadcastReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as disconnected.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }
}
