/*
 * Drives the main screen's map through a Robolectric activity fed by a local TestServer. The first
 * test stores a place and a username and starts the activity. It then checks what the map draws,
 * that a tap opens the analytic screen, that a GPS fix moves the view, and that leaving and
 * returning leaves no extra lifecycle observer. The second test checks that the feedback toast
 * appears on first start, stays away while the stored "time" lies ahead, and returns once that
 * time has passed.
 */
package com.jaldelix.magnitudo.activity.fragment;

import static com.jaldelix.magnitudo.TestServer.quake;
import static com.jaldelix.magnitudo.TestServer.draw;
import static com.jaldelix.magnitudo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.preference.PreferenceManager;

import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.activity.AnalyticActivity;
import com.jaldelix.magnitudo.activity.MainActivity;
import com.jaldelix.magnitudo.data.ServerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void mapShowsStoredQuakesAroundTheStoredPlaceAndFollowsAFix() throws Exception {
        // The stored place is written before the activity is built, so the map's first camera
        // position is 42.8, 13.1.
        App.putFloatPreference("latitude", 42.8f);
        App.putFloatPreference("longitude", 13.1f);
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit().putString("username", "Anna").commit();
        // Without this grant, the simulated fix later in the test would not reach the map.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The two quakes have magnitudes 4.2 and 0; only the first is expected to produce circles.
        try (TestServer server = new TestServer(quake("it1", "INGV", 4.2, 2, "06046", 0), quake("z0", "USGS", 0, 2, "", 0))) {
            // Blocking on the availability check has the client fetch from the test server and
            // store the quakes before the activity reads them.
            ServerClient.obtain().isServerAvailable().blockingGet();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View map = activity.findViewById(R.id.map);
            // Five circles for 4.2 (filled and stroked) and one marker; nothing for magnitude 0.
            waitFor(() -> draw(map).getCirclePaintHistoryCount() == 11);
            assertEquals("Hello Anna", ((TextView) activity.findViewById(R.id.name)).getText().toString());

            // The quake lies on the stored place, in the middle of the map above its bottom padding.
            float centreY = (map.getHeight() - activity.getResources().getDimension(R.dimen.map_bottom)) / 2;
            ShadowCanvas drawn = draw(map);
            // Index 10 is the eleventh and last circle drawn; its centre must match the stored
            // place, horizontally at half the width.
            assertEquals(map.getWidth() / 2f, drawn.getDrawnCircle(10).centerX, 1);
            assertEquals(centreY, drawn.getDrawnCircle(10).centerY, 1);

            // A DOWN and an UP at the same point and time form a tap on the quake's position.
            long t = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, centreY, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, map.getWidth() / 2f, centreY, 0));
            // Peek leaves the intent queued, so the following get can read the extra from the same
            // intent.
            assertEquals(AnalyticActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
            assertEquals("it1", shadowOf(activity).getNextStartedActivity().getStringExtra("terremoto"));

            // A fix one degree north moves the camera there (zoom 5), so the quake drops below the centre.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(43.8);
            fix.setLongitude(13.1);
            shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            // The expected drop is 256 × 32 / 360 per degree, with 32 being 2 to the 5th for zoom
            // 5, scaled by density; at density 1 that is about 22.8 px below centreY.
            float moved = centreY + 256 * activity.getResources().getDisplayMetrics().density * 32 / 360;
            waitFor(() -> Math.abs(draw(map).getDrawnCircle(10).centerY - moved) < 1);

            // Away and back: the new map is drawn the same, and the old view's observer is gone.
            int observers = ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();
            activity.findViewById(R.id.usgsFragment).performClick();
            activity.findViewById(R.id.mapFragment).performClick();
            // Both conditions are needed: a new map view must exist and must have finished its
            // eleven circles.
            waitFor(() -> activity.findViewById(R.id.map) != map && draw(activity.findViewById(R.id.map)).getCirclePaintHistoryCount() == 11);
            assertEquals(observers, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
        }
    }

    @Test
    public void reviewIsAskedOnceInThreeMonths() throws Exception {
        // An empty server is enough; only the start-up feedback prompt is under test.
        try (TestServer server = new TestServer()) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(App.getAppContext().getString(R.string.feedback), ShadowToast.getTextOfLatestToast());
            // "time" holds the earliest moment for the next prompt, in epoch milliseconds.
            long next = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getLong("time", 0);
            // 86_400_000 ms is one day, so the next prompt must fall between 88 and 93 days from
            // now.
            assertTrue(next > System.currentTimeMillis() + 88L * 86_400_000 && next < System.currentTimeMillis() + 93L * 86_400_000);
            Robolectric.buildActivity(MainActivity.class).setup();
            // A second start within that window adds no toast.
            assertEquals(1, ShadowToast.shownToastCount());
            // Moving "time" one millisecond into the past makes the prompt due again, so the third
            // start shows a second toast.
            PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit().putLong("time", System.currentTimeMillis() - 1).commit();
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(2, ShadowToast.shownToastCount());
        }
    }
}
