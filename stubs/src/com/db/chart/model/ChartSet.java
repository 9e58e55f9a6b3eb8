/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): the base of the data sets,
 * one label and one value per entry.
 */
package com.db.chart.model;

public abstract class ChartSet {

    private final String[] labels;
    private final float[] values;

    ChartSet(String[] labels, float[] values) {
        this.labels = labels;
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public String getLabel(int index) {
        return labels[index];
    }

    public float getValue(int index) {
        return values[index];
    }
}
