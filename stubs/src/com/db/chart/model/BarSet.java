/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): a set of bars, drawn in
 * one color.
 */
package com.db.chart.model;

import android.graphics.Color;

public class BarSet extends ChartSet {

    private int color = Color.BLACK;

    public BarSet(String[] labels, float[] values) {
        super(labels, values);
    }

    public BarSet setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }
}
