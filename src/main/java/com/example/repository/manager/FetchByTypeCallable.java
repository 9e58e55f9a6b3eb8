/*
 * Callable behind EarthquakeRepository.getEarthquakesByType: on each subscription it queries the
 * last three days of the given type, newest first, matching type with LIKE.
 */
package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import java.util.List;
import java.util.concurrent.Callable;

final  class FetchByTypeCallable<V> implements Callable<List<? extends Terremoti>> {

 final String type;


    @Override
   public final List<Terremoti> call() {
        return DataBaseRepository.Companion.getDatabase().getEarthquakeDao().getRecentEarthquakesByType(this.type);
    }

    FetchByTypeCallable(String type) {
        this.type = type;
    }
}
