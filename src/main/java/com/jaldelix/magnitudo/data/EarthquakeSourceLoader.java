package com.jaldelix.magnitudo.data;

import com.example.repository.manager.EarthquakeRepository;
import com.example.repository.model.Terremoti;

import e.a.e0.a;
import e.a.t;

import java.util.ArrayList;
import java.util.List;

public class EarthquakeSourceLoader {
    private static final EarthquakeSourceLoader instance = new EarthquakeSourceLoader();

    private EarthquakeSourceLoader() {}

    public static EarthquakeSourceLoader getInstance() {
        return instance;
    }

    /**
     * Only "USGS", "FDSN" and "INGV" query the repository. Any other string gives an empty list,
     * and a null source throws NullPointerException at the switch.
     */
    public t<List<Terremoti>> loadFromSource(String source) {
        switch (source) {
            case "USGS":
                return EarthquakeRepository.getSharedInstance().getEarthquakesByType("USGS").p(a.c());
            case "FDSN":
                return EarthquakeRepository.getSharedInstance().getEarthquakesByType("FDSN");
            case "INGV":
                return EarthquakeRepository.getSharedInstance().getEarthquakesByType("INGV").p(a.c());
            default:
                return t.h(new ArrayList<>());
        }
    }

    /**
     * Uses the repository query sorted by magnitude descending.
     */
    public t<List<Terremoti>> loadByRegion(String type) {
        return EarthquakeRepository.getSharedInstance().getEarthquakesByTypeSortedByMagnitudeDesc(type).p(a.c());
    }

    /**
     * Uses the repository query sorted by magnitude ascending.
     */
    public t<List<Terremoti>> loadByArea(String type) {
        return EarthquakeRepository.getSharedInstance().getEarthquakesByTypeSortedByMagnitudeAsc(type).p(a.c());
    }
}
