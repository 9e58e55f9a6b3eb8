/*
 * Covers two starts of SplashActivity. With an empty server it shows an error dialog; once quakes
 * are served, the dialog's negative button retries, and the splash opens MainActivity and
 * finishes. With an update reported available, it does not observe loading until the update flow
 * returns cancelled, and then it opens the store page and resumes loading.
 */
package com.jaldelix.magnitudo.activity;

import static com.jaldelix.magnitudo.TestServer.quake;
import static com.jaldelix.magnitudo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.example.repository.manager.EarthquakeRepository;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.viewmodel.ConnectivityViewModel;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void emptyServerShowsTheErrorDialogAndRetryOpensMainOnceEarthquakesArrive() throws Exception {
        // No quakes are served, so loading fails.
        try (TestServer server = new TestServer()) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // While the dialog shows, no activity has been started.
            assertEquals(null, shadowOf(splash).peekNextStartedActivity());
            assertTrue(ViewModelProviders.of(splash).get(ConnectivityViewModel.class).getSplashShown().getValue()); // ads told of the splash

            // Set before the retry so that the next fetch finds a quake.
            server.earthquakes = "[" + quake("us7", "USGS", 4.2, 2, "93555", 0) + "]";
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The retry works in the background; waitFor idles the looper until MainActivity is
            // started.
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // The splash finishes as it opens MainActivity.
            assertTrue(splash.isFinishing());
            // The retried fetch has stored us7.
            assertEquals(4.2, EarthquakeRepository.getInstance().getEarthquakeByCode("us7").subscribeOn(Schedulers.io()).blockingGet().getMagnitude(), 0.001);
        }
    }

    @Test
    public void anAvailableUpdateRunsInsteadOfLoadingAndACancelledOneOpensTheStoreThenLoads() throws Exception {
        // A static test hook, reset in the finally block so that later tests see no update.
        AppUpdateManager.setUpdateAvailabilityForTest(UpdateAvailability.UPDATE_AVAILABLE);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Loading is not observed while the update runs, so the splash neither leaves nor fails.
            assertFalse(ViewModelProviders.of(splash).get(ConnectivityViewModel.class).getDelayedOnline().hasObservers());
            // Delivers a cancelled result for request code 18 directly to the activity.
            splash.onActivityResult(18, Activity.RESULT_CANCELED, null);
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store page is named by the app's package.
            assertEquals("market://details?id=com.jaldelix.magnitudo", store.getDataString());
            // Back from the store, loading goes on instead of leaving the splash stuck.
            assertTrue(ViewModelProviders.of(splash).get(ConnectivityViewModel.class).getDelayedOnline().hasObservers());
        } finally {
            AppUpdateManager.setUpdateAvailabilityForTest(UpdateAvailability.UPDATE_NOT_AVAILABLE);
        }
    }
}
