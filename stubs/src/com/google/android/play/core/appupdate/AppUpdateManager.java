package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Core's AppUpdateManager (the Play Store's update service, which can't run
 * here): there is no store to offer an update, so getAppUpdateInfo reports none available (1)
 * unless a test has set another availability. An update flow installs at once: it reports
 * downloaded (11) then installed (4) to the registered listeners, after which no update is left.
 */
public class AppUpdateManager {

    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager() {
    }

    /**
     * Test-only: sets the availability that getAppUpdateInfo reports (1: none, 2: available,
     * 3: in progress) for the rest of the process.
     */
    public static void setUpdateAvailabilityForTest(int availability) {
        updateAvailability = availability;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailability));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners may unregister themselves while being told.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        for (int installStatus : new int[] {InstallStatus.DOWNLOADED, InstallStatus.INSTALLED}) {
            for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
                listener.onStateUpdate(new InstallState(installStatus));
            }
        }
        updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
        return true;
    }
}
