/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): a line through the entries,
 * with its color, thickness, optional dashes, the color of the area under it, the color of its dots and
 * the entries it runs between (from beginAt, up to but not including endAt).
 */
package com.db.chart.model;

import android.graphics.Color;

public class LineSet extends ChartSet {

    private int color = Color.BLACK;
    private float thickness = 1;
    private float[] dashedIntervals;
    private int fillColor;
    private int dotsColor;
    private int begin;
    private int end;

    public LineSet(String[] labels, float[] values) {
        super(labels, values);
        end = values.length;
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    public LineSet setDashed(float[] intervals) {
        dashedIntervals = intervals;
        return this;
    }

    public LineSet setFill(int color) {
        fillColor = color;
        return this;
    }

    public LineSet setDotsColor(int color) {
        dotsColor = color;
        return this;
    }

    public LineSet beginAt(int index) {
        begin = index;
        return this;
    }

    public LineSet endAt(int index) {
        end = index;
        return this;
    }

    public int getColor() {
        return color;
    }

    public float getThickness() {
        return thickness;
    }

    public float[] getDashedIntervals() {
        return dashedIntervals;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getDotsColor() {
        return dotsColor;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }
}
