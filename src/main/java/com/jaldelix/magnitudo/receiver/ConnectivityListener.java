/*
 * Declares two no-argument callbacks, onConnected and onDisconnected, for an implementer to
 * supply.
 */
package com.jaldelix.magnitudo.receiver;

public interface ConnectivityListener {

    void onConnected();

    void onDisconnected();
}
