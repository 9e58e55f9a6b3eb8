/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): told by a chart view which
 * entry was tapped: the set's index, the entry's index and the entry's area in the chart.
 */
package com.db.chart.listener;

import android.graphics.Rect;

public interface OnEntryClickListener {

    void onClick(int setIndex, int entryIndex, Rect rect);
}
