package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus (an ad service on Google Play
 * services and the network, which can't run here): what MobileAds.initialize reports; its caller
 * reads nothing from it.
 */
public interface InitializationStatus {
}
