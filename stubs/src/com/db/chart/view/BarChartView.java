/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): a chart of vertical bars.
 * Each entry's bars (one per set, side by side) stand from zero (or the lowest value shown) to the value;
 * barSpacing is the room left between neighbouring entries. A bar's area is the bar.
 */
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.db.chart.model.BarSet;
import com.db.chart.model.ChartSet;

import java.util.ArrayList;

public class BarChartView extends ChartView {

    private float barSpacing;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setBarSpacing(float spacing) {
        barSpacing = spacing;
    }

    @Override
    ArrayList<Rect> defineAreas(int setIndex) {
        ArrayList<Rect> areas = new ArrayList<>();
        ChartSet set = data.get(setIndex);
        float barWidth = (slotSize(set.size()) - barSpacing) / data.size();
        float base = valuePosition(Math.max(0, bottomValue));
        for (int i = 0; i < set.size(); i++) {
            float left = slotStart(i, set.size()) + barSpacing / 2 + setIndex * barWidth;
            float top = valuePosition(set.getValue(i));
            areas.add(new Rect((int) left, (int) Math.min(top, base),
                    (int) (left + barWidth), (int) Math.max(top, base)));
        }
        return areas;
    }

    @Override
    void onDrawChart(Canvas canvas) {
        for (int i = 0; i < data.size(); i++) {
            barPaint.setColor(((BarSet) data.get(i)).getColor());
            for (Rect rect : getEntriesArea(i)) {
                canvas.drawRect(rect, barPaint);
            }
        }
    }
}
