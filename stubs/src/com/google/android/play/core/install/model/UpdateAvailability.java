package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's UpdateAvailability (the Play Store's update service, which can't run
 * here): whether the store offers an update.
 */
public final class UpdateAvailability {

    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;

    private UpdateAvailability() {
    }
}
