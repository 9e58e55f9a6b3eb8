/*
 * Callable run on subscription to EarthquakeRepository.getEarthquakeByCode; a null from the DAO
 * makes that Single signal an error.
 */
package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import java.util.concurrent.Callable;

final  class FetchByCodeCallable<V> implements Callable<Terremoti> {
    final String code;


    @Override
  public   final Terremoti call() {
        return DataBaseRepository.Companion.getDatabase().getEarthquakeDao().getEarthquakeByCode(this.code);
    }

    FetchByCodeCallable(String code) {
        this.code = code;
    }
}
