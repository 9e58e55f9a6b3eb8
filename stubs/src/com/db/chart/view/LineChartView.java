/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): a chart of lines. Each set
 * is a line through its entries (from its begin up to its end), in its color, thickness and dashes, with
 * the area under it filled in its fill color and a dot in its dots color at each entry. An entry's area is
 * a square around its point.
 */
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.db.chart.model.ChartSet;
import com.db.chart.model.LineSet;
import com.db.chart.util.Tools;

import java.util.ArrayList;

public class LineChartView extends ChartView {

    private final float clickableRadius = Tools.fromDpToPx(12);
    private final float dotsRadius = Tools.fromDpToPx(4);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    ArrayList<Rect> defineAreas(int setIndex) {
        ArrayList<Rect> areas = new ArrayList<>();
        ChartSet set = data.get(setIndex);
        for (int i = 0; i < set.size(); i++) {
            float x = slotStart(i, set.size()) + slotSize(set.size()) / 2;
            float y = valuePosition(set.getValue(i));
            areas.add(new Rect((int) (x - clickableRadius), (int) (y - clickableRadius),
                    (int) (x + clickableRadius), (int) (y + clickableRadius)));
        }
        return areas;
    }

    @Override
    void onDrawChart(Canvas canvas) {
        for (int i = 0; i < data.size(); i++) {
            LineSet set = (LineSet) data.get(i);
            ArrayList<Rect> areas = getEntriesArea(i);
            if (set.getBegin() >= set.getEnd()) {
                continue;
            }
            Path line = new Path();
            line.moveTo(areas.get(set.getBegin()).exactCenterX(), areas.get(set.getBegin()).exactCenterY());
            for (int j = set.getBegin() + 1; j < set.getEnd(); j++) {
                line.lineTo(areas.get(j).exactCenterX(), areas.get(j).exactCenterY());
            }

            Path fill = new Path(line);
            fill.lineTo(areas.get(set.getEnd() - 1).exactCenterX(), innerBottom);
            fill.lineTo(areas.get(set.getBegin()).exactCenterX(), innerBottom);
            fill.close();
            fillPaint.setColor(set.getFillColor());
            canvas.drawPath(fill, fillPaint);

            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getThickness());
            linePaint.setPathEffect(set.getDashedIntervals() != null
                    ? new DashPathEffect(set.getDashedIntervals(), 0) : null);
            canvas.drawPath(line, linePaint);

            dotsPaint.setColor(set.getDotsColor());
            for (int j = set.getBegin(); j < set.getEnd(); j++) {
                canvas.drawCircle(areas.get(j).exactCenterX(), areas.get(j).exactCenterY(), dotsRadius, dotsPaint);
            }
        }
    }
}
