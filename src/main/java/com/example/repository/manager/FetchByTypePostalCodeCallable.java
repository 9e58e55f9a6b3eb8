/*
 * Callable behind getEarthquakesByTypeAndPostalCode; both values are matched with LIKE, so a % in
 * either widens the match, and only the last three days come back, newest first.
 */
package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import java.util.List;
import java.util.concurrent.Callable;

final class FetchByTypePostalCodeCallable<V> implements Callable<List<? extends Terremoti>> {
   final String type;
    final String postalCode;


    @Override
  public   final List<Terremoti> call() {
        return DataBaseRepository.Companion.getDatabase().getEarthquakeDao().getEarthquakesByTypeAndPostalCode(this.type, this.postalCode);
    }

    FetchByTypePostalCodeCallable(String type, String postalCode) {
        this.type = type;
        this.postalCode = postalCode;
    }
}
