/*
 * Opens AnalyticActivity for a quake code passed as the "terremoto" extra, after the served quakes
 * are loaded into the repository, and waits until its list shows five items. The first test checks
 * the header texts, the circles and marker drawn on the map, the chart items fed by the quakes,
 * and the card's click, which starts the screen again. The second test checks that a long vertical
 * drag or the home item finishes the screen. Both run on a screen 1600 dp tall, on which the list
 * lays out all five items.
 */
package com.jaldelix.magnitudo.activity;

import static com.jaldelix.magnitudo.TestServer.quake;
import static com.jaldelix.magnitudo.TestServer.draw;
import static com.jaldelix.magnitudo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.chart.view.ChartView;
import com.example.repository.manager.EarthquakeRepository;
import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.data.ServerClient;

import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AnalyticActivityTest {

    private static AnalyticActivity open(String code) throws Exception {
        AnalyticActivity activity = Robolectric.buildActivity(AnalyticActivity.class,
                new Intent(App.getAppContext(), AnalyticActivity.class).putExtra("terremoto", code)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_item);
        // RecyclerView has children only for laid-out items, so five children means every item is
        // bound.
        waitFor(() -> list.getChildCount() == 5);
        return activity;
    }

    @Test
    public void showsHeaderMapAndTheReportCharts() throws Exception {
        try (TestServer server = new TestServer(quake("it1", "INGV", 4.2, 240, "06046", 0),
                quake("it2", "INGV", 3.0, 0, "06046", 0), quake("it3", "INGV", 2.0, 0, "06046", 0))) {
            // Fetching first stores the quakes, which the screen then reads by code.
            ServerClient.obtain().isServerAvailable().blockingGet();
            AnalyticActivity activity = open("it1");
            assertEquals("INGV", ((TextView) activity.findViewById(R.id.agency)).getText().toString());
            assertEquals("Via Roma Norcia", ((TextView) activity.findViewById(R.id.name)).getText().toString());
            Date date = EarthquakeRepository.getInstance().getEarthquakeByCode("it1").subscribeOn(Schedulers.io()).blockingGet().getDate();
            // The expected text uses the same pattern with the default locale and time zone.
            assertEquals(new SimpleDateFormat("dd-MM-yyyy, HH:mm").format(date),
                    ((TextView) activity.findViewById(R.id.date)).getText().toString());

            // Five circles (4.2 down to 2.2, each filled and stroked) and the marker, centred on the quake at zoom 7.
            View map = activity.findViewById(R.id.map);
            waitFor(() -> draw(map).getCirclePaintHistoryCount() == 11);
            ShadowCanvas drawn = draw(map);
            float density = activity.getResources().getDisplayMetrics().density;
            // Circle 0 is the largest, for magnitude 4.2, checked within 0.5 px of the scaled
            // radius.
            assertEquals(4.2 * 22027 / 111320 * 256 * density * 128 / 360, drawn.getDrawnCircle(0).radius, 0.5);
            // Circles come in fill and stroke pairs, so index 8 is the fifth circle, for magnitude
            // 2.2; its radius scales linearly with magnitude.
            assertEquals(2.2 / 4.2, drawn.getDrawnCircle(8).radius / drawn.getDrawnCircle(0).radius, 0.01);
            // Index 10 is the marker, drawn at the view's centre within 1 px.
            assertEquals(map.getWidth() / 2f, drawn.getDrawnCircle(10).centerX, 1);
            assertEquals(map.getHeight() / 2f, drawn.getDrawnCircle(10).centerY, 1);

            RecyclerView list = activity.findViewById(R.id.list_item);
            // The week's INGV quakes and those of postal code 06046 (the last three days) as bars.
            assertEquals(2, ((ChartView) list.getChildAt(1)).getEntriesArea(0).size());
            assertEquals(2, ((ChartView) list.getChildAt(2)).getEntriesArea(0).size());
            // Today's count in the line chart's tooltip.
            TextView tip = list.getChildAt(3).findViewById(R.id.value);
            // it2 and it3 are both dated now, hence a count of 2.
            assertEquals("2", tip.getText().toString());
            // Today's range 2.0 - 3.0: the maximum bar is 1.5 times the minimum one.
            ChartView stack = (ChartView) list.getChildAt(4);
            assertEquals(1.5, stack.getEntriesArea(0).get(0).width() / (double) stack.getEntriesArea(1).get(0).width(), 0.05);

            // The card opens the screen again, for the same quake.
            list.getChildAt(0).performClick();
            // The click's intent is read from the shadow's queue of started activities.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("it1", next.getStringExtra("terremoto"));
        }
    }

    private static void drag(RecyclerView list, float dp) {
        // Ten moves of dp * density / 10 pixels each cover dp in pixels; for 60 dp at density 1,
        // each step is 6 px.
        float step = dp * list.getResources().getDisplayMetrics().density / 10;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // Event 0 presses at y 50, events 1 to 10 move down, and event 11 releases at the last
            // position because min(i, 10) holds y there; the events are 10 ms apart.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 50 + Math.min(i, 10) * step, 0));
        }
    }

    @Test
    public void aLongDragDownOrUpLeavesTheScreen() throws Exception {
        try (TestServer server = new TestServer(quake("it1", "INGV", 4.2, 2, "06046", 0))) {
            ServerClient.obtain().isServerAvailable().blockingGet();
            AnalyticActivity activity = open("it1");
            RecyclerView list = activity.findViewById(R.id.list_item);
            drag(list, 60);
            // A 60 dp drag is not enough to leave the screen.
            assertTrue(!activity.isFinishing());
            drag(list, 300);
            assertTrue(activity.isFinishing());

            // A fresh activity is opened, since the first one is already finishing.
            activity = open("it1");
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
