/*
 * Bundles one earthquake with the report EarthquakeDetailsLoader builds for it; both fields stay
 * null until their setters run.
 */
package com.jaldelix.magnitudo.model;

import com.example.repository.model.Terremoti;

public class EarthquakeDetails {
    private Terremoti earthquake;
    private EarthquakeReport details;

    public EarthquakeReport getDetails() {
        return details;
    }

    public Terremoti getEarthquake() {
        return earthquake;
    }

    public void setDetails(EarthquakeReport details) {
        this.details = details;
    }

    public void setEarthquake(Terremoti earthquake) {
        this.earthquake = earthquake;
    }
}
