/*
 * One day's magnitude span with a display label. The minimum is stored negated, so a day whose
 * smallest magnitude is 1.5 holds -1.5 here, and an empty day holds 1.0 with a maximum of -1.0.
 */
package com.jaldelix.magnitudo.model;

public class MagnitudeRange {
    private String label;
    private float negatedMinMagnitude;
    private float maxMagnitude;

    public String getLabel() {
        return label;
    }

    public float getMaxMagnitude() {
        return maxMagnitude;
    }

    public float getNegatedMinMagnitude() {
        return negatedMinMagnitude;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMaxMagnitude(float maxMagnitude) {
        this.maxMagnitude = maxMagnitude;
    }

    public void setNegatedMinMagnitude(float negatedMinMagnitude) {
        this.negatedMinMagnitude = negatedMinMagnitude;
    }
}
