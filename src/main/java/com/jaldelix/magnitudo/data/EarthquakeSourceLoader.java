/*
 * Loads earthquake lists from the repository on the io scheduler, either filtered by source type
 * or sorted by magnitude.
 */
package com.jaldelix.magnitudo.data;

import com.example.repository.manager.EarthquakeRepository;
import com.example.repository.model.Terremoti;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class EarthquakeSourceLoader {
    private static final EarthquakeSourceLoader instance = new EarthquakeSourceLoader();

    private EarthquakeSourceLoader() {}

    public static EarthquakeSourceLoader getInstance() {
        return instance;
    }

    public Single<List<Terremoti>> loadFromSource(String source) {
        // Only the three known source names reach a query, each passing that same name as the
        // type. Any other string yields an empty list, and a null source throws
        // NullPointerException from the switch.
        switch (source) {
            case "USGS":
                return EarthquakeRepository.getInstance().getEarthquakesByType("USGS").subscribeOn(Schedulers.io());
            case "FDSN":
                return EarthquakeRepository.getInstance().getEarthquakesByType("FDSN").subscribeOn(Schedulers.io());
            case "INGV":
                return EarthquakeRepository.getInstance().getEarthquakesByType("INGV").subscribeOn(Schedulers.io());
            default:
                return Single.just(new ArrayList<>());
        }
    }

    /**
     * Passes the type straight through without the name check of loadFromSource; the ordering
     * comes from the repository query.
     */
    public Single<List<Terremoti>> loadSortedByMagnitudeDesc(String type) {
        return EarthquakeRepository.getInstance().getEarthquakesByTypeSortedByMagnitudeDesc(type).subscribeOn(Schedulers.io());
    }

    public Single<List<Terremoti>> loadSortedByMagnitudeAsc(String type) {
        return EarthquakeRepository.getInstance().getEarthquakesByTypeSortedByMagnitudeAsc(type).subscribeOn(Schedulers.io());
    }
}
