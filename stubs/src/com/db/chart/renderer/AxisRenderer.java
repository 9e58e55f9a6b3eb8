/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): holds where an axis draws
 * its labels. The chart view draws the axes and labels itself.
 */
package com.db.chart.renderer;

public abstract class AxisRenderer {

    public enum LabelPosition {
        NONE, OUTSIDE, INSIDE
    }
}
