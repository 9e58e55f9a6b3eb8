/*
 * Builds and animates a line chart of up to seven daily counts once, while the holder is
 * constructed. The constructor creates the tooltip before calling populateChart, because the
 * animation end action and the click listener both use it. populateChart fills the labels and
 * values and tracks the largest count to set the vertical range. It then adds two line sets, shows
 * the chart, and places the tooltip over the first point, moving it to any point that is tapped.
 */
package com.jaldelix.magnitudo.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.db.chart.tooltip.Tooltip;
import com.db.chart.view.LineChartView;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.model.DailyCount;

import java.util.List;

public class LineChartViewHolder extends BaseViewHolder {

    private LineChartView lineChart;


    public LineChartViewHolder(View itemView, List<DailyCount> dailyCounts) {
        super(itemView);

        lineChart = itemView.findViewById(R.id.chart);
        tooltip = new Tooltip(itemView.getContext(), R.layout.tip, R.id.value);
        tooltip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        tooltip.setDimensions((int) com.db.chart.util.Tools.fromDpToPx(58.0F), (int) com.db.chart.util.Tools.fromDpToPx(25.0F));
        populateChart(dailyCounts);
    }

    private void populateChart(List<DailyCount> dailyCounts) {


        // Both arrays have exactly seven slots. A shorter list leaves the remaining slots as null
        // labels and zero values. An eighth entry throws ArrayIndexOutOfBoundsException out of the
        // constructor.
        String[] dateLabels = new String[7];



        final float[] values = new float[7];

        // Each slot comes from indexOf, which returns the first equal element, so an entry equal
        // to an earlier one overwrites that earlier slot. For example, counts 3, 8 and 5 raise
        // maxValue from 1 to 8.
        for (DailyCount dailyCount : dailyCounts) {
            dateLabels[dailyCounts.indexOf(dailyCount)] = dailyCount.getDate();
            values[dailyCounts.indexOf(dailyCount)] = dailyCount.getCount();
            if (dailyCount.getCount() > maxValue) {
                maxValue = (int) dailyCount.getCount();
            }
        }

        // The same labels and values feed two sets: this dashed guide set and the solid set added
        // after it.
        com.db.chart.model.LineSet guideLine = new com.db.chart.model.LineSet(dateLabels,
                values);

        guideLine.setColor(Color.parseColor("#758cbb"));

        guideLine.setFill(Color.parseColor("#2d374c"));

        guideLine.setDotsColor(Color.parseColor("#758cbb"));
        guideLine.setThickness(4);
        guideLine.setDashed(new float[]{10, 10});
        guideLine.beginAt(0);
        lineChart.addData(guideLine);


        com.db.chart.model.LineSet lineSet = new com.db.chart.model.LineSet(dateLabels, values);

// Customize line
        lineSet.setColor(Color.parseColor("#b3b5bb"));

        lineSet.setFill(Color.parseColor("#2d374c"));

        lineSet.setDotsColor(Color.parseColor("#ffc755"));
        lineSet.setThickness(4);
        lineSet.endAt(7);

        lineChart.addData(lineSet);


        lineChart.setBorderSpacing((int) com.db.chart.util.Tools.fromDpToPx(15.0F));
        // The axis runs from 0 to maxValue. Because maxValue starts at 1, a week of all zeros
        // still gets a range of 0 to 1.
        lineChart.setAxisBorderValues(0.0F, maxValue);
        lineChart.setYLabels(com.db.chart.renderer.AxisRenderer.LabelPosition.NONE);
        lineChart.setLabelsColor(Color.parseColor("#6a84c3"));
        lineChart.setXAxis(false);
        lineChart.setYAxis(false);
        com.db.chart.animation.Animation animation = new com.db.chart.animation.Animation();
        animation.setEndAction(new Runnable() {
            @Override
            public void run() {
                tooltip.prepare(lineChart.getEntriesArea(0).get(0), values[0]);
                lineChart.showTooltip(tooltip, true);
            }
        });
        lineChart.show(animation);


        lineChart.setOnEntryClickListener(new com.db.chart.listener.OnEntryClickListener() {
            @Override
            public void onClick(int setIndex, int entryIndex, Rect rect) {
                lineChart.dismissAllTooltips();
                // The position is always taken from set 0, whatever setIndex was tapped. Both sets
                // share the values array, so values[entryIndex] matches either set.
                tooltip.prepare(lineChart.getEntriesArea(0).get(entryIndex), values[entryIndex]);
                lineChart.showTooltip(tooltip, true);
            }
        });

    }

    /**
     * Field initializers run before the constructor body, so maxValue is already 1 when
     * populateChart reads it.
     */
    private Tooltip tooltip;
    // Highest count seen so far by this holder
    private int maxValue = 1;
}
