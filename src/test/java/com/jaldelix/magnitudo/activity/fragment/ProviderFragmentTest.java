/*
 * Checks the FDSN provider list end to end. A pull-to-refresh loads five quakes from the
 * TestServer; the cards are coloured by magnitude band and dated today, yesterday or by full date;
 * the toolbar menu re-sorts them. A recreated activity keeps one item decoration, and a dropped
 * table gives an empty list. The helpers bind every adapter position into a fresh holder, so
 * checks do not depend on which rows the RecyclerView has laid out.
 */
package com.jaldelix.magnitudo.activity.fragment;

import static com.jaldelix.magnitudo.TestServer.quake;
import static com.jaldelix.magnitudo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.repository.manager.DataBaseRepository;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProviderFragmentTest {

    @Test
    public void pullToRefreshShowsColouredDatedCardsThatTheMenuSorts() throws Exception {
        // Each magnitude band at its lower boundary, dated today, yesterday and before.
        try (TestServer server = new TestServer(quake("f1", "FDSN", 3.0, 0, "1", 0), quake("f2", "FDSN", 2.9, 24, "1", 0),
                quake("f3", "FDSN", 7.0, 50, "1", 0), quake("f4", "FDSN", 4.0, 51, "1", 0), quake("f5", "FDSN", 5.0, 52, "1", 0))) {
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the framework's clock, read by DateUtils.isToday
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.fdsnFragment);
            // The list belongs to the fragment's view, which exists only after navigation has run.
            waitFor(() -> main.findViewById(R.id.providerList) != null);
            RecyclerView list = main.findViewById(R.id.providerList);
            waitFor(() -> list.getAdapter() != null); // the first load, from the empty database
            assertEquals(0, list.getAdapter().getItemCount());

            SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
            // Refreshing is set first so that the later assertFalse shows the fragment itself
            // clears the spinner when loading ends.
            swipe.setRefreshing(true);
            // The refresh listener is read from the private mListener field by reflection, and
            // calling onRefresh directly stands in for a swipe gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitFor(() -> cards(list).size() == 5);
            assertFalse(swipe.isRefreshing());

            List<View> cards = cards(list);
            // Expected colours follow card order f1..f5: 3.0 gives step2, 2.9 gives step1, 7.0
            // gives step5, 4.0 gives step3 and 5.0 gives step4, so each value sits at the lower
            // edge of its band.
            int[] colours = {R.color.earthquake_step2, R.color.earthquake_step1, R.color.earthquake_step5,
                    R.color.earthquake_step3, R.color.earthquake_step4};
            for (int i = 0; i < 5; i++) {
                assertEquals(ContextCompat.getColor(main, colours[i]),
                        ((CardView) cards.get(i)).getCardBackgroundColor().getDefaultColor());
            }
            // Cards 0, 1 and 2 come from quakes built with 0, 24 and 50, giving the "Today",
            // "Yesterday" and full-date forms.
            assertTrue(text(cards.get(0), R.id.date).matches("Today, \\d\\d:\\d\\d"));
            assertTrue(text(cards.get(1), R.id.date).matches("Yesterday, \\d\\d:\\d\\d"));
            assertTrue(text(cards.get(2), R.id.date).matches("\\d\\d-\\d\\d-\\d{4}, \\d\\d:\\d\\d"));

            MaterialToolbar toolbar = main.findViewById(R.id.materialToolbar);
            // sort_up lists the largest magnitude first and sort_down the smallest first;
            // sort_date gives f1..f5 in order. Each string ends with a space because magnitudes()
            // appends one after every card.
            String[] sorts = {"7° 5° 4° 3° 2.9° ", "2.9° 3° 4° 5° 7° ", "3° 2.9° 7° 4° 5° "};
            int[] items = {R.id.sort_up, R.id.sort_down, R.id.sort_date};
            for (int i = 0; i < 3; i++) {
                // Each sort installs a new adapter, so waiting on adapter identity shows the sort
                // has completed.
                RecyclerView.Adapter<?> before = list.getAdapter();
                toolbar.getMenu().performIdentifierAction(items[i], 0);
                waitFor(() -> list.getAdapter() != before);
                assertEquals(sorts[i], magnitudes(list));
            }

            // Turned: the new list shows the last load, then the fresh one, with one spacing throughout.
            controller.recreate();
            RecyclerView turned = controller.get().findViewById(R.id.providerList);
            waitFor(() -> turned.getAdapter() != null && turned.getAdapter().getItemCount() == 5);
            assertEquals(1, turned.getItemDecorationCount());

            // A store that fails to read gives an empty list.
            DataBaseRepository.Companion.getDatabase().getOpenHelper().getWritableDatabase().execSQL("DROP TABLE Terremoti");
            RecyclerView.Adapter<?> shown = turned.getAdapter();
            ((MaterialToolbar) controller.get().findViewById(R.id.materialToolbar)).getMenu().performIdentifierAction(R.id.sort_date, 0);
            waitFor(() -> turned.getAdapter() != shown);
            assertEquals(0, turned.getAdapter().getItemCount());
        }
    }

    /**
     * Binds each position into a newly created holder, so every item is returned even when it is
     * off screen; a null adapter gives an empty list.
     */
    private static List<View> cards(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> cards = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            cards.add(holder.itemView);
        }
        return cards;
    }

    /**
     * Joins each card's magnitude text with a trailing space, in the same form as the expected
     * sort strings.
     */
    private static String magnitudes(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (View card : cards(list)) s.append(text(card, R.id.eartquake_size)).append(' ');
        return s.toString();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
