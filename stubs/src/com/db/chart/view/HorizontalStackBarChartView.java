/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): a chart of horizontal
 * stacked bars, one row per entry, the first at the top. Each set's value is stacked on those of the
 * sets added before it, positive values rightwards from zero and negative ones leftwards; barSpacing is
 * the room left between rows and setRoundCorners rounds the bars. A bar's area is the bar.
 */
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.db.chart.model.BarSet;
import com.db.chart.model.ChartSet;

import java.util.ArrayList;

public class HorizontalStackBarChartView extends ChartView {

    private float barSpacing;
    private float cornerRadius;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalStackBarChartView(Context context) {
        this(context, null);
    }

    public HorizontalStackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setBarSpacing(float spacing) {
        barSpacing = spacing;
    }

    public void setRoundCorners(float radius) {
        cornerRadius = radius;
    }

    @Override
    ArrayList<Rect> defineAreas(int setIndex) {
        ArrayList<Rect> areas = new ArrayList<>();
        ChartSet set = data.get(setIndex);
        for (int i = 0; i < set.size(); i++) {
            float value = set.getValue(i);
            float offset = 0;
            for (int k = 0; k < setIndex; k++) {
                float below = data.get(k).getValue(i);
                if ((below < 0) == (value < 0)) {
                    offset += below;
                }
            }
            float from = valuePosition(offset);
            float to = valuePosition(offset + value);
            float top = slotStart(i, set.size()) + barSpacing / 2;
            areas.add(new Rect((int) Math.min(from, to), (int) top,
                    (int) Math.max(from, to), (int) (top + slotSize(set.size()) - barSpacing)));
        }
        return areas;
    }

    @Override
    void onDrawChart(Canvas canvas) {
        for (int i = 0; i < data.size(); i++) {
            barPaint.setColor(((BarSet) data.get(i)).getColor());
            for (Rect rect : getEntriesArea(i)) {
                canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, barPaint);
            }
        }
    }
}
