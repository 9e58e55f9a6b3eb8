/*
 * Tests MainActivity's bottom navigation, its consent dialog, and the interstitial ad that
 * SplashActivity loads and MainActivity shows. shown idles the main looper and returns the
 * navigation host's primary fragment, which each tab click changes. The ad test reads AdsManager's
 * private interstitialAd and the ad's fullScreenContentCallback by reflection, to see the ad
 * loaded, shown and then cleared.
 */
package com.jaldelix.magnitudo.activity;

import static android.os.Looper.getMainLooper;
import static com.jaldelix.magnitudo.TestServer.quake;
import static com.jaldelix.magnitudo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.activity.fragment.MapFragment;
import com.jaldelix.magnitudo.activity.fragment.PreferenceFragment;
import com.jaldelix.magnitudo.activity.fragment.ProviderFragmentArgs;
import com.jaldelix.magnitudo.manager.AdsManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idling first lets pending navigation transactions commit before the fragment is read.
     */
    static Fragment shown(MainActivity main) {
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void tabsSwitchScreensAndConsentShowsUntilAccepted() throws Exception {
        try (TestServer server = new TestServer()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The start destination is the map.
            assertTrue(shown(main) instanceof MapFragment);
            String[] providers = {"USGS", "INGV", "FDSN"};
            int[] tabs = {R.id.usgsFragment, R.id.ingvFragment, R.id.fdsnFragment};
            for (int i = 0; i < 3; i++) {
                main.findViewById(tabs[i]).performClick();
                // Each provider tab opens the same fragment type, with its provider name as the
                // argument.
                assertEquals(providers[i], ProviderFragmentArgs.fromBundle(shown(main).getArguments()).getProvider());
            }
            main.findViewById(R.id.preferenceFragment).performClick();
            assertTrue(shown(main) instanceof PreferenceFragment);

            // The consent dialog is up on the first launch.
            AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.cookie_title), ((TextView) consent.findViewById(R.id.alertTitle)).getText().toString());
            assertEquals(main.getString(R.string.cookie_message), ((TextView) consent.findViewById(android.R.id.message)).getText().toString());
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // A second MainActivity is opened after acceptance; the shown-dialog count staying at
            // 1 shows that it asks no more.
            Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(getMainLooper()).idle();
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void interstitialLoadedBySplashShowsOnceOnMainAndTellsWhenClosed() throws Exception {
        // One USGS quake lets the splash load succeed and move on to MainActivity.
        try (TestServer server = new TestServer(quake("us1", "USGS", 4.2, 2, "93555", 0))) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Field loaded = AdsManager.class.getDeclaredField("interstitialAd");
            loaded.setAccessible(true);
            // Non-null here means the splash has loaded an ad before it leaves.
            InterstitialAd ad = (InterstitialAd) loaded.get(AdsManager.getInstance());
            assertNotNull(ad);
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            Field callback = InterstitialAd.class.getDeclaredField("fullScreenContentCallback");
            callback.setAccessible(true);
            // A callback set on the ad shows that MainActivity has shown it.
            assertNotNull(callback.get(ad));
            assertNull(loaded.get(AdsManager.getInstance())); // shown, the ad is used up

            boolean[] closed = {false};
            // setSplash is called before showInterstitial, now with no loaded ad.
            AdsManager.getInstance().setSplash();
            AdsManager.getInstance().showInterstitial(main, new AdListener() {
                @Override
                public void onAdClosed() {
                    closed[0] = true;
                }
            });
            // Checked with no looper idling in between, so the listener ran within
            // showInterstitial.
            assertTrue(closed[0]);
        }
    }
}
