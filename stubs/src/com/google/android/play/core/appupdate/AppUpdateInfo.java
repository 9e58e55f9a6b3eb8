package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo (the Play Store's update service, which can't run here):
 * whether an update is available (1: none, 2: available, 3: in progress).
 */
public class AppUpdateInfo {

    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }
}
