/*
 * Loads the detail report for one stored quake and checks its groupings. The test checks the
 * counts by type and by postal code, the seven daily counts from today backwards, and the per-day
 * magnitude ranges.
 */
package com.jaldelix.magnitudo.data;

import static com.jaldelix.magnitudo.TestServer.quake;
import static org.junit.Assert.assertEquals;

import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.model.EarthquakeReport;
import com.jaldelix.magnitudo.model.MagnitudeRange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarthquakeDetailsLoaderTest {

    @Test
    public void reportCountsEachOfSevenDaysWithItsMagnitudeRangeAndPostalCodeNeighbours() throws Exception {
        // Quakes a and b are at 0, c at 48 and u comes from USGS with the same postal code as a.
        try (TestServer server = new TestServer(quake("a", "INGV", 4.5, 0, "06046", 0), quake("b", "INGV", 2.0, 0, "06046", 0),
                quake("c", "INGV", 3.0, 48, "", 0), quake("u", "USGS", 5.0, 0, "06046", 0))) {
            // The availability check fetches and stores the quakes before the loader reads them.
            ServerClient.obtain().isServerAvailable().blockingGet();
            EarthquakeReport report = EarthquakeDetailsLoader.getInstance().loadDetails("a").blockingGet().getDetails();
            // Three matches the INGV entries a, b and c; for the postal code 06046 only a and b
            // are counted, though u shares that code.
            assertEquals(3, report.getEarthquakesByType().size());
            assertEquals(2, report.getEarthquakesByPostalCode().size());
            assertEquals(7, report.getDailyCounts().size());
            assertEquals(new SimpleDateFormat("dd,MMM", Locale.ENGLISH).format(new Date()), report.getDailyCounts().get(0).getDate());
            // Index i is i days back: today holds a and b, and index 2 holds c, built with 48.
            float[] counts = {2, 0, 1, 0, 0, 0, 0};
            // Ranges follow the first three days: today spans 2.0 to 4.5, the empty day gives -1.0
            // at both ends, and the third day's single quake gives 3.0 to 3.0; the minimum is
            // checked in negated form.
            String[] labels = {"2.0 - 4.5", "-1.0 - -1.0", "3.0 - 3.0"};
            float[][] bounds = {{-2, 4.5f}, {1, -1}, {-3, 3}};
            for (int i = 0; i < 7; i++) {
                assertEquals(counts[i], report.getDailyCounts().get(i).getCount(), 0);
            }
            for (int i = 0; i < 3; i++) {
                MagnitudeRange range = report.getMagnitudeRanges().get(i);
                assertEquals(labels[i], range.getLabel());
                assertEquals(bounds[i][0], range.getNegatedMinMagnitude(), 0);
                assertEquals(bounds[i][1], range.getMaxMagnitude(), 0);
            }
            // Without a postal code the earthquake is its own only neighbour.
            assertEquals("c", EarthquakeDetailsLoader.getInstance().loadDetails("c").blockingGet()
                    .getDetails().getEarthquakesByPostalCode().get(0).getCode());
        }
    }
}
