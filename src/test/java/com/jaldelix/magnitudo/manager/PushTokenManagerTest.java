/*
 * Checks that the push subscription is posted to the TestServer at app start, after settings
 * change and init runs again, and after a token refresh. request builds each expected body from
 * the settings and the Firebase install id and token.
 */
package com.jaldelix.magnitudo.manager;

import static com.jaldelix.magnitudo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.preference.PreferenceManager;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.service.FirebaseMsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTokenManagerTest {

    /**
     * The expected body is compared as an exact string, so field order, quoting and the magnitude
     * text must match what the app posts.
     */
    private static String request(boolean usgs, String usgsMin, boolean ingv, String ingvMin) {
        return "{\"updateUsgs\":" + usgs + ",\"usgsMinMagnitude\":" + usgsMin + ",\"updateIngv\":" + ingv
                + ",\"ingvMinMagnitude\":" + ingvMin + ",\"packageName\":\"com.jaldelix.magnitudo\",\"fcmId\":\""
                + FirebaseInstallations.getInstance().getId().getResult() + "\",\"fcmToken\":\""
                + FirebaseMessaging.getInstance().getToken().getResult() + "\"}";
    }

    @Test
    public void appStartSettingsAndEveryTokenRefreshPostTheSubscription() throws Exception {
        try (TestServer server = new TestServer()) {
            // App.onCreate's init: its token arrives once the main looper runs
            waitFor(() -> server.subscriptions.size() == 1);
            // With no settings stored, both updates are off and both minimums are 4.0.
            assertEquals(request(false, "4.0", false, "4.0"), server.subscriptions.get(0));

            // "3" is stored for INGV, but the post below carries 3.0, so the minimum is sent with
            // one decimal.
            PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit()
                    .putString("list_usgs", "5.5").putString("list_ingv", "3")
                    .putBoolean("updateusgs", true).putBoolean("updateingv", false).commit();
            // Changed preferences reach the server only once init runs again here.
            PushTokenManager.getInstance().init(App.getAppContext());
            waitFor(() -> server.subscriptions.size() == 2);
            assertEquals(request(true, "5.5", false, "3.0"), server.subscriptions.get(1));

            // A new token alone causes another post, carrying the same settings as the previous
            // one.
            Robolectric.setupService(FirebaseMsgService.class).onNewToken("refreshed");
            waitFor(() -> server.subscriptions.size() == 3);
            assertEquals(request(true, "5.5", false, "3.0"), server.subscriptions.get(2));
        }
    }
}
