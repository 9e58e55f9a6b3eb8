/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): the base of the chart views.
 * It keeps the data sets and the axis settings, lays out the entries' areas (where, the subclass says),
 * draws the axes and the labels (the first set's labels along the label axis, the values from the lowest
 * to the highest border value along the value axis), reports a tap on an entry to the OnEntryClickListener
 * and shows tooltips as its children. show(animation) draws the data and runs the animation's end action
 * once the view is laid out.
 */
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.db.chart.animation.Animation;
import com.db.chart.listener.OnEntryClickListener;
import com.db.chart.model.ChartSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.tooltip.Tooltip;
import com.db.chart.util.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class ChartView extends RelativeLayout {

    final ArrayList<ChartSet> data = new ArrayList<>();
    private final ArrayList<ArrayList<Rect>> areas = new ArrayList<>();

    // Values run along the x axis (horizontal charts) or along the y axis; the labels along the other.
    private final boolean horizontal;

    private AxisRenderer.LabelPosition xLabels = AxisRenderer.LabelPosition.OUTSIDE;
    private AxisRenderer.LabelPosition yLabels = AxisRenderer.LabelPosition.OUTSIDE;
    private boolean hasXAxis = true;
    private boolean hasYAxis = true;
    private int borderSpacing;
    private boolean hasBorderValues;
    private float minBorderValue;
    private float maxBorderValue;
    private float borderStep;

    private Tooltip tooltip;
    private OnEntryClickListener entryListener;
    private Runnable pendingEndAction;

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float labelSpacing = Tools.fromDpToPx(4);
    private final DecimalFormat labelFormat = new DecimalFormat("#.#");

    // The area the entries are drawn in, and the values at its ends.
    float innerLeft;
    float innerTop;
    float innerRight;
    float innerBottom;
    float bottomValue;
    float topValue;
    private float step;

    ChartView(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        this.horizontal = horizontal;
        setWillNotDraw(false);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(Tools.fromDpToPx(12));
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeWidth(Tools.fromDpToPx(1));
    }

    /** The areas of one set's entries, in the chart's coordinates. */
    abstract ArrayList<Rect> defineAreas(int setIndex);

    /** Draws the sets' entries at their areas. */
    abstract void onDrawChart(Canvas canvas);

    public void addData(ChartSet set) {
        data.add(set);
    }

    public void setXLabels(AxisRenderer.LabelPosition position) {
        xLabels = position;
    }

    public void setYLabels(AxisRenderer.LabelPosition position) {
        yLabels = position;
    }

    public void setLabelsColor(int color) {
        labelPaint.setColor(color);
    }

    public void setXAxis(boolean hasAxis) {
        hasXAxis = hasAxis;
    }

    public void setYAxis(boolean hasAxis) {
        hasYAxis = hasAxis;
    }

    public void setBorderSpacing(int spacing) {
        borderSpacing = spacing;
    }

    public void setAxisBorderValues(float minValue, float maxValue) {
        setAxisBorderValues(minValue, maxValue, (maxValue - minValue) / 4);
    }

    public void setAxisBorderValues(float minValue, float maxValue, float step) {
        hasBorderValues = true;
        minBorderValue = minValue;
        maxBorderValue = maxValue;
        borderStep = step;
    }

    public void setTooltips(Tooltip tip) {
        tooltip = tip;
    }

    public void setOnEntryClickListener(OnEntryClickListener listener) {
        entryListener = listener;
    }

    /**
     * No entry animation runs here: show only keeps the animation's end action for the next
     * layout, which posts it, whereas WilliamChart animates the entries into place over the
     * animation's duration before running that action.
     */
    public void show(Animation anim) {
        pendingEndAction = anim.getEndAction();
        requestLayout();
        invalidate();
    }

    public ArrayList<Rect> getEntriesArea(int index) {
        return areas.get(index);
    }

    public void showTooltip(Tooltip tip, boolean correctPos) {
        if (correctPos) {
            LayoutParams params = (LayoutParams) tip.getLayoutParams();
            params.leftMargin = Math.max(0, Math.min(params.leftMargin, getWidth() - params.width));
            params.topMargin = Math.max(0, Math.min(params.topMargin, getHeight() - params.height));
        }
        addView(tip);
    }

    public void dismissAllTooltips() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof Tooltip) {
                removeViewAt(i);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutChart();
        if (pendingEndAction != null) {
            // Posted, so that the action may add tooltips outside of the layout pass.
            post(pendingEndAction);
            pendingEndAction = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutChart();
        if (hasXAxis) {
            canvas.drawLine(innerLeft, innerBottom, innerRight, innerBottom, axisPaint);
        }
        if (hasYAxis) {
            canvas.drawLine(innerLeft, innerTop, innerLeft, innerBottom, axisPaint);
        }
        if (!data.isEmpty()) {
            ChartSet first = data.get(0);
            for (int i = 0; i < first.size(); i++) {
                float position = slotStart(i, first.size()) + slotSize(first.size()) / 2;
                drawLabel(canvas, first.getLabel(i), position, !horizontal);
            }
        }
        int steps = Math.round((topValue - bottomValue) / step);
        for (int i = 0; i <= steps; i++) {
            float value = bottomValue + i * step;
            drawLabel(canvas, labelFormat.format(value), valuePosition(value), horizontal);
        }
        onDrawChart(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < areas.size(); i++) {
                for (int j = 0; j < areas.get(i).size(); j++) {
                    Rect rect = areas.get(i).get(j);
                    if (rect.contains((int) event.getX(), (int) event.getY())) {
                        if (entryListener != null) {
                            entryListener.onClick(i, j, rect);
                        }
                        if (tooltip != null) {
                            dismissAllTooltips();
                            tooltip.prepare(rect, data.get(i).getValue(j));
                            showTooltip(tooltip, true);
                        }
                        return true;
                    }
                }
            }
        }
        return entryListener != null || tooltip != null || super.onTouchEvent(event);
    }

    /** Where a value lies along the value axis. */
    float valuePosition(float value) {
        float share = (value - bottomValue) / (topValue - bottomValue);
        return horizontal
                ? innerLeft + share * (innerRight - innerLeft)
                : innerBottom - share * (innerBottom - innerTop);
    }

    /** The room of one entry along the label axis. */
    float slotSize(int count) {
        return (horizontal ? innerBottom - innerTop : innerRight - innerLeft) / count;
    }

    /** Where an entry's room starts along the label axis. */
    float slotStart(int index, int count) {
        return (horizontal ? innerTop : innerLeft) + index * slotSize(count);
    }

    private void layoutChart() {
        if (hasBorderValues) {
            bottomValue = minBorderValue;
            topValue = maxBorderValue;
            step = borderStep;
        } else {
            bottomValue = 0;
            topValue = 0;
            for (ChartSet set : data) {
                for (int i = 0; i < set.size(); i++) {
                    bottomValue = Math.min(bottomValue, set.getValue(i));
                    topValue = Math.max(topValue, set.getValue(i));
                }
            }
            if (topValue == bottomValue) {
                topValue = bottomValue + 1;
            }
            step = (topValue - bottomValue) / 4;
        }

        float labelsWidth = 0;
        if (horizontal) {
            if (!data.isEmpty()) {
                for (int i = 0; i < data.get(0).size(); i++) {
                    if (data.get(0).getLabel(i) != null) {
                        labelsWidth = Math.max(labelsWidth, labelPaint.measureText(data.get(0).getLabel(i)));
                    }
                }
            }
        } else {
            int steps = Math.round((topValue - bottomValue) / step);
            for (int i = 0; i <= steps; i++) {
                labelsWidth = Math.max(labelsWidth, labelPaint.measureText(labelFormat.format(bottomValue + i * step)));
            }
        }
        float labelsHeight = labelPaint.getTextSize() + 2 * labelSpacing;

        innerLeft = getPaddingLeft() + borderSpacing
                + (yLabels == AxisRenderer.LabelPosition.OUTSIDE ? labelsWidth + 2 * labelSpacing : 0);
        innerTop = getPaddingTop() + borderSpacing;
        innerRight = getWidth() - getPaddingRight() - borderSpacing;
        innerBottom = getHeight() - getPaddingBottom() - borderSpacing
                - (xLabels == AxisRenderer.LabelPosition.OUTSIDE ? labelsHeight : 0);

        areas.clear();
        for (int i = 0; i < data.size(); i++) {
            areas.add(defineAreas(i));
        }
    }

    private void drawLabel(Canvas canvas, String text, float position, boolean onXAxis) {
        AxisRenderer.LabelPosition where = onXAxis ? xLabels : yLabels;
        if (text == null || where == AxisRenderer.LabelPosition.NONE) {
            return;
        }
        boolean outside = where == AxisRenderer.LabelPosition.OUTSIDE;
        if (onXAxis) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, position, outside
                    ? innerBottom + labelSpacing + labelPaint.getTextSize()
                    : innerBottom - labelSpacing, labelPaint);
        } else {
            labelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(text, outside ? innerLeft - labelSpacing : innerLeft + labelSpacing,
                    position + labelPaint.getTextSize() / 3, labelPaint);
        }
    }
}
