/*
 * Opens the details sheet from the first USGS card and checks its rows and its share action. The
 * first share attaches the stored icon as an image, using a stream registered for media-store row
 * 1. The second share has no stream for the next row, so the link is sent alone as plain text.
 * Both shares read the chooser's inner send intent.
 */
package com.jaldelix.magnitudo.ui;

import static com.jaldelix.magnitudo.TestServer.quake;
import static com.jaldelix.magnitudo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.activity.MainActivity;
import com.jaldelix.magnitudo.data.ServerClient;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsBottomSheetTest {

    @Test
    public void cardDetailsShowTheEarthquakesRowsAndShareSendsTheLinkWithTheIconOnceStored() throws Exception {
        try (TestServer server = new TestServer(quake("us1", "USGS", 4.5, 1, "1", 1))) {
            ServerClient.obtain().isServerAvailable().blockingGet(); // stores the earthquakes, as the splash does
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.usgsFragment);
            // The provider list exists only after navigation, and its first row only after
            // loading, so both are awaited.
            waitFor(() -> main.findViewById(R.id.providerList) != null);
            RecyclerView list = main.findViewById(R.id.providerList);
            waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
            // Clicking the card's bottom menu opens the sheet, tagged with the quake's id.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottomMenu).performClick();
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("us1") != null);

            DetailsBottomSheet sheet = (DetailsBottomSheet) main.getSupportFragmentManager().findFragmentByTag("us1");
            RecyclerView rows = sheet.requireView().findViewById(R.id.listDetails);
            StringBuilder shown = new StringBuilder();
            // Rows are bound into fresh holders so every row is read whether laid out or not; each
            // line is title, ": " and description.
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
                ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(row, i);
                shown.append(text(row.itemView, R.id.itemTitle)).append(": ").append(text(row.itemView, R.id.desc)).append('\n');
            }
            assertEquals("Tsunami: Tsunami alert\nDepth: 10.5 km\nSignificance: 300\nStations: 12 stations\n"
                    + "Magnitude type: ML\nAzimuth: 45.0°\n", shown.toString());

            // Robolectric's media store inserts the icon as row 1, whose image is kept in memory.
            Uri image = Uri.parse("content://media/external/images/media/1");
            // Registering a stream for the row-1 Uri gives the icon write somewhere to go.
            shadowOf(main.getContentResolver()).registerOutputStream(image, new ByteArrayOutputStream());
            // Sharing starts a chooser wrapping the send intent, which is read back from
            // EXTRA_INTENT.
            sheet.requireView().findViewById(R.id.share).performClick();
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The shared text ends with the app's package id.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.jaldelix.magnitudo"));
            // The stored icon's Uri is attached as data with an image type.
            assertEquals(image, send.getData());
            assertEquals("image/*", send.getType());
            // The sheet is expected to close after sharing.
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("us1") == null);

            // The media store takes no second copy (row 2 has no storage), so the link goes alone, as text.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottomMenu).performClick();
            // The sheet is reopened under the same tag before the second share.
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("us1") != null);
            main.getSupportFragmentManager().findFragmentByTag("us1").requireView().findViewById(R.id.share).performClick();
            send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // Without the image, the type falls back to text/plain and no data Uri is set.
            assertEquals("text/plain", send.getType());
            assertNull(send.getData());
        }
    }

    /**
     * Reads the text of the TextView with that id inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
