package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's AppUpdateType (the Play Store's update service, which can't run here):
 * the kind of update flow to start.
 */
public final class AppUpdateType {

    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
