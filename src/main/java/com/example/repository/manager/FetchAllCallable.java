/*
 * Callable behind EarthquakeRepository.getAllEarthquakes that returns the DAO's rows from the last
 * three days, newest first, through one stateless shared instance.
 */
package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import java.util.List;
import java.util.concurrent.Callable;

 final  class FetchAllCallable<V> implements Callable<List<? extends Terremoti>> {
    public static final FetchAllCallable instance;


    @Override
   public final List<Terremoti> call() {
        return DataBaseRepository.Companion.getDatabase().getEarthquakeDao().getRecentEarthquakes();
    }


    static {
        instance = new FetchAllCallable();
    }
}
