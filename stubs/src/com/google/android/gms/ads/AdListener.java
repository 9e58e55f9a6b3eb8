package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdListener (an ad service on Google Play services and
 * the network, which can't run here): its caller only passes one along and overrides nothing.
 */
public abstract class AdListener {
}
