package com.google.android.play.core.install;

/**
 * Stand-in for Play Core's InstallState (the Play Store's update service, which can't run here):
 * the status of an update's install, as reported to an InstallStateUpdatedListener.
 */
public class InstallState {

    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
