package com.google.android.play.core.install;

/**
 * Stand-in for Play Core's InstallStateUpdatedListener (the Play Store's update service, which
 * can't run here): told each change of an update's install status.
 */
public interface InstallStateUpdatedListener {

    void onStateUpdate(InstallState state);
}
