package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's InstallStatus (the Play Store's update service, which can't run here):
 * the install states that an update flow reports.
 */
public final class InstallStatus {

    public static final int INSTALLED = 4;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
