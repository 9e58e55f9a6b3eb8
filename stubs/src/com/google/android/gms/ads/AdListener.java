package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdListener (an ad service on Google Play services and
 * the network, which can't run here): told when an ad closes; does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
