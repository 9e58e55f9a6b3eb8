/*
 * Carries the four lists that EarthquakeDetailsLoader.buildDetails fills for one earthquake. These
 * are the week's events of its type, the events sharing its type and postal code, and seven
 * per-day counts and magnitude ranges, ordered from today backwards.
 */
package com.jaldelix.magnitudo.model;

import com.example.repository.model.Terremoti;

import java.util.List;

public class EarthquakeReport {
    private List<Terremoti> earthquakesByType;
    /**
     * Holds only the earthquake itself when it has no postal code.
     */
    private List<Terremoti> earthquakesByPostalCode;
    private List<DailyCount> dailyCounts;
    private List<MagnitudeRange> magnitudeRanges;

    public List<Terremoti> getEarthquakesByType() {
        return earthquakesByType;
    }

    public List<Terremoti> getEarthquakesByPostalCode() {
        return earthquakesByPostalCode;
    }

    public List<DailyCount> getDailyCounts() {
        return dailyCounts;
    }

    public List<MagnitudeRange> getMagnitudeRanges() {
        return magnitudeRanges;
    }

    public void setEarthquakesByType(List<Terremoti> earthquakesByType) {
        this.earthquakesByType = earthquakesByType;
    }

    public void setEarthquakesByPostalCode(List<Terremoti> earthquakesByPostalCode) {
        this.earthquakesByPostalCode = earthquakesByPostalCode;
    }

    public void setDailyCounts(List<DailyCount> dailyCounts) {
        this.dailyCounts = dailyCounts;
    }

    public void setMagnitudeRanges(List<MagnitudeRange> magnitudeRanges) {
        this.magnitudeRanges = magnitudeRanges;
    }
}
