/*
 * Callable behind getEarthquakesByTypeSortedByMagnitudeDesc; it fetches the last three days of a
 * type, newest first, then returns a new list sorted by falling magnitude.
 */
package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import kotlin.collections.CollectionsKt;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

final  class FetchByTypeMagnitudeDescCallable<V> implements Callable<List<? extends Terremoti>> {

   final String type;


    @Override
    public final List<Terremoti> call() {
        List earthquakes = DataBaseRepository.Companion.getDatabase().getEarthquakeDao().getRecentEarthquakesByType(type);
        // Stable sort: magnitudes 2.0, 4.5, 2.0 in date order become 4.5, then the newer 2.0, then
        // the older 2.0.
        return CollectionsKt.sortedWith(earthquakes, (Comparator) (new MagnitudeDescComparator()));
    }

    FetchByTypeMagnitudeDescCallable(String type) {
        this.type = type;
    }
}
