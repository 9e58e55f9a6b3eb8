package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's LoadAdError (an ad service on Google Play services and
 * the network, which can't run here): the error of an ad that failed to load. The stand-in's ads
 * always load, so none is made.
 */
public class LoadAdError extends AdError {
}
