/*
 * Exercises the settings screen reached from the bottom navigation, backed by a TestServer that
 * records each subscription post. The test changes the username and checks the greeting, flips the
 * USGS update switch and counts the posts it causes, then reopens settings and checks that the
 * shared ad banner is placed there. openSettings is the shared step that navigates and returns the
 * live fragment.
 */
package com.jaldelix.magnitudo.activity.fragment;

import static android.os.Looper.getMainLooper;
import static com.jaldelix.magnitudo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.activity.MainActivity;
import com.jaldelix.magnitudo.manager.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreferenceFragmentTest {

    /**
     * The click queues a navigation, and idling the main looper runs it, so the returned fragment
     * is the one now shown in the nav host.
     */
    static PreferenceFragment openSettings(MainActivity main) {
        main.findViewById(R.id.preferenceFragment).performClick();
        shadowOf(getMainLooper()).idle();
        return (PreferenceFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void greetingFollowsUsernameOtherChangesResendSubscriptionAndBannerIsPlaced() throws Exception {
        try (TestServer server = new TestServer()) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            // The first post comes from the app's start-up, before any setting changes.
            waitFor(() -> server.subscriptions.size() == 1);
            PreferenceFragment settings = openSettings(main);
            // The pause and resume come before any change, so the checks below show the listeners
            // still act after the fragment resumes.
            controller.pause().resume(); // the user leaves the app and comes back
            ((EditTextPreference) settings.findPreference("username")).setText("Ada");
            assertEquals(main.getString(R.string.toolbar_welcome, " Ada"),
                    ((TextView) settings.requireView().findViewById(R.id.name)).getText().toString());

            ((SwitchPreferenceCompat) settings.findPreference("updateusgs")).setChecked(true);
            // Waiting for at least three and then asserting exactly three catches any extra post
            // already received; the switch is expected to cause two, both with the new value.
            waitFor(() -> server.subscriptions.size() >= 3);
            assertEquals(3, server.subscriptions.size());
            assertTrue(server.subscriptions.get(1).contains("\"updateUsgs\":true") && server.subscriptions.get(2).contains("\"updateUsgs\":true"));

            // Leaving for the map and reopening settings builds a new view, which must again hold
            // the same banner instance as its first child.
            main.findViewById(R.id.mapFragment).performClick();
            FrameLayout adv = openSettings(main).requireView().findViewById(R.id.adv);
            assertEquals(AdsManager.getInstance().getBanner(), adv.getChildAt(0));
        }
    }
}
