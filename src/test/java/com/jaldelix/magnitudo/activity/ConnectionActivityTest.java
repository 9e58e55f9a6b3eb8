/*
 * Starts MainActivity against an empty TestServer, switches the shadow ConnectivityManager to a
 * disconnected Wi-Fi network and back, and broadcasts the connectivity change each time. It checks
 * that the no_connection snackbar appears and then leaves the view tree.
 */
package com.jaldelix.magnitudo.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.TestServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {

    @Test
    public void redBannerShowsWhileOfflineAndGoesWhenBack() throws Exception {
        try (TestServer server = new TestServer()) {
            // The activity passes through pause and resume before the network is switched.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
            View decor = main.getWindow().getDecorView();
            ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
            // Kept so that the connected state can be restored later.
            NetworkInfo online = manager.getActiveNetworkInfo();
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            // One second of looper time lets posted and delayed work, such as showing the
            // snackbar, run.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView banner = decor.findViewById(R.id.snackbar_text);
            assertEquals(main.getString(R.string.no_connection), banner.getText().toString());
            assertTrue(banner.isShown());

            shadowOf(manager).setActiveNetworkInfo(online);
            main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Null rather than hidden: the snackbar view is gone from the decor view.
            assertNull(decor.findViewById(R.id.snackbar_text));
        }
    }
}
