/*
 * Pairs a formatted day label with the number of events on that day, as built by
 * EarthquakeDetailsLoader.
 */
package com.jaldelix.magnitudo.model;

public class DailyCount {
    private String date;
    private float count;

    public String getDate() {
        return date;
    }

    public float getCount() {
        return count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCount(float count) {
        this.count = count;
    }
}
