/*
 * Callable behind getEarthquakesByTypeSortedByMagnitudeAsc; it fetches the last three days of a
 * type, newest first, then returns a new list sorted by magnitude.
 */
package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import kotlin.collections.CollectionsKt;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

 final class FetchByTypeMagnitudeAscCallable<V> implements Callable<List<? extends Terremoti>> {

    final String type;


    @Override
   public final List<Terremoti> call() {
        List earthquakes = DataBaseRepository.Companion.getDatabase().getEarthquakeDao().getRecentEarthquakesByType(type);
        // The sort is stable, so equal magnitudes keep newest-first order: magnitudes 3.1, 2.0,
        // 3.1 become 2.0, the newer 3.1, then the older 3.1.
        return CollectionsKt.sortedWith(earthquakes, (Comparator) (new MagnitudeAscComparator()));
    }

    FetchByTypeMagnitudeAscCallable(String type) {
        this.type = type;
    }
}
