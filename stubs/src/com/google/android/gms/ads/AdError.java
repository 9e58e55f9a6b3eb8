package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdError (an ad service on Google Play services and the
 * network, which can't run here): the error a failed ad reports. The stand-in's ads don't fail,
 * so none is made; its callers read nothing from it.
 */
public class AdError {
}
