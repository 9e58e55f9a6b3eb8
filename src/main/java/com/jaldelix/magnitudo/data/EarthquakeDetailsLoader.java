/*
 * Assembles the detail view of one earthquake. It looks the event up by code and gathers events
 * sharing its type and postal code. It then adds the type's weekly list, plus per-day counts and
 * magnitude ranges for the last seven days. Each day window runs from local midnight to
 * 23:59:59.999. The lookups are Singles subscribed on the io scheduler, while the per-day queries
 * inside buildDetails are blocking repository calls, so they run on whichever thread emits the
 * postal-code list.
 */
package com.jaldelix.magnitudo.data;

import android.text.TextUtils;

import com.example.repository.manager.EarthquakeRepository;
import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.model.DailyCount;
import com.jaldelix.magnitudo.model.EarthquakeDetails;
import com.jaldelix.magnitudo.model.EarthquakeReport;
import com.jaldelix.magnitudo.model.MagnitudeRange;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EarthquakeDetailsLoader {
    private static final EarthquakeDetailsLoader instance = new EarthquakeDetailsLoader();

    private EarthquakeDetailsLoader() {}

    /**
     * Keeps the calendar date of the given time and moves it to the last millisecond of that day
     * in the default time zone.
     */
    private static Date endOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static EarthquakeDetailsLoader getInstance() {
        return instance;
    }

    /**
     * Counts back whole days from now, so 0 gives today's midnight and 6 gives midnight six days
     * ago.
     */
    private static Date startOfDay(int daysFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysFromNow);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Runs inside a map lambda, so any exception thrown by the repository queries reaches the
     * subscriber as an error instead of a value.
     */
    private EarthquakeDetails buildDetails(Terremoti earthquake, List<Terremoti> earthquakesByPostalCode) throws Exception {
        EarthquakeDetails earthquakeDetails = new EarthquakeDetails();
        earthquakeDetails.setEarthquake(earthquake);
        EarthquakeReport details = new EarthquakeReport();
        details.setEarthquakesByType(EarthquakeRepository.getInstance().getWeekEarthquakesByType(earthquake.getType()));
        details.setEarthquakesByPostalCode(earthquakesByPostalCode);
        details.setDailyCounts(buildDailyCounts(earthquake.getType()));
        details.setMagnitudeRanges(buildMagnitudeRanges(earthquake.getType()));
        earthquakeDetails.setDetails(details);
        return earthquakeDetails;
    }

    private List<MagnitudeRange> buildMagnitudeRanges(String type) {
        List<MagnitudeRange> ranges = new ArrayList<>();
        // i runs from 0 (today) to 6, so the list goes newest day first, in the same order as
        // buildDailyCounts. Example: magnitudes 2.1, 3.4 and 1.5 give label "1.5 - 3.4", negated
        // minimum -1.5 and maximum 3.4. A day with no events gives "-1.0 - -1.0", 1.0 and -1.0.
        for (int i = 0; i < 7; i++) {
            List<Terremoti> dailyEarthquakes = EarthquakeRepository.getInstance().getEarthquakesByTypeBetween(type, startOfDay(i), endOfDay(startOfDay(i)));
            MagnitudeRange range = new MagnitudeRange();
            range.setLabel(minMagnitude(dailyEarthquakes) + " - " + maxMagnitude(dailyEarthquakes));
            range.setNegatedMinMagnitude(-(float) minMagnitude(dailyEarthquakes));
            range.setMaxMagnitude((float) maxMagnitude(dailyEarthquakes));
            ranges.add(range);
        }
        return ranges;
    }

    private List<DailyCount> buildDailyCounts(String type) {
        // Formats each day as a two-digit day, a comma and the English abbreviated month name; the
        // counts are whole event numbers stored as floats.
        SimpleDateFormat sdf = new SimpleDateFormat("dd,MMM", Locale.ENGLISH);
        List<DailyCount> dailyCounts = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int count = EarthquakeRepository.getInstance().getEarthquakesByTypeBetween(type, startOfDay(i), endOfDay(startOfDay(i))).size();
            DailyCount dailyCount = new DailyCount();
            dailyCount.setDate(sdf.format(startOfDay(i)));
            dailyCount.setCount(count);
            dailyCounts.add(dailyCount);
        }
        return dailyCounts;
    }

    private Single<EarthquakeDetails> loadDetailsFor(Terremoti earthquake) throws Exception {
        return queryByPostalCode(earthquake).map(earthquakes -> buildDetails(earthquake, earthquakes));
    }

    // Returns -1 for an empty list and 0 when no positive magnitude is present.
    private double maxMagnitude(List<Terremoti> dailyEarthquakes) {
        if (dailyEarthquakes.isEmpty()) {
            return -1.0;
        }
        // The first element seeds the running maximum; only positive magnitudes at or above it
        // update the result.
        double max = dailyEarthquakes.get(0).getMagnitude();
        double result = 0.0;
        for (Terremoti quake : dailyEarthquakes) {
            if (quake.getMagnitude() > 0.0 && quake.getMagnitude() >= max) {
                max = quake.getMagnitude();
                result = max;
            }
        }
        return result;
    }

    private Single<List<Terremoti>> queryByPostalCode(Terremoti earthquake) {
        List<Terremoti> singles = new ArrayList<>();
        // With no postal code there is nothing to group by, so the list holds only the earthquake
        // itself and no query is made.
        if (TextUtils.isEmpty(earthquake.getPostalCode())) {
            singles.add(earthquake);
            return Single.just(singles);
        }
        return EarthquakeRepository.getInstance().getEarthquakesByTypeAndPostalCode(earthquake.getType(), earthquake.getPostalCode()).subscribeOn(Schedulers.io());
    }

    // Returns -1 for an empty list and 0 when no positive magnitude is present.
    private double minMagnitude(List<Terremoti> dailyEarthquakes) {
        if (dailyEarthquakes.isEmpty()) {
            return -1.0;
        }
        // The first element seeds the running minimum, and only positive magnitudes at or below it
        // update the result. If the first magnitude is not positive, no later positive value is at
        // or below it, and the result stays 0.
        double min = dailyEarthquakes.get(0).getMagnitude();
        double result = 0.0;
        for (Terremoti quake : dailyEarthquakes) {
            if (quake.getMagnitude() > 0.0 && quake.getMagnitude() <= min) {
                min = quake.getMagnitude();
                result = min;
            }
        }
        return result;
    }

    public Single<EarthquakeDetails> loadDetails(String id) {
        // The lookup's result feeds loadDetailsFor; an error from the lookup skips the detail
        // building entirely.
        return EarthquakeRepository.getInstance().getEarthquakeByCode(id)
                .subscribeOn(Schedulers.io())
                .flatMap(terremoti -> loadDetailsFor(terremoti));
    }

    public Single<Terremoti> loadEarthquake(String id) {
        // Returns only the stored earthquake, without the weekly report that loadDetails builds.
        return EarthquakeRepository.getInstance().getEarthquakeByCode(id).subscribeOn(Schedulers.io());
    }
}
