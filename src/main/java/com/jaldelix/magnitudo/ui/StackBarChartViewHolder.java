/*
 * Builds a horizontal stacked bar chart from up to seven magnitude ranges. The constructor copies
 * each range's label into a shared label array. Its max magnitude goes into one bar set and its
 * negated min value into a second set over the same labels; the chart is then styled and animated
 * on a fixed axis. The work runs inside one try block, so a list longer than seven throws in the
 * loop, is caught and logged, and the chart gets no data and is never shown.
 */
package com.jaldelix.magnitudo.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.db.chart.view.HorizontalStackBarChartView;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.model.MagnitudeRange;

import java.util.List;

public class StackBarChartViewHolder extends BaseViewHolder {

    private final HorizontalStackBarChartView stackChart;


    public StackBarChartViewHolder(View itemView, List<MagnitudeRange> magnitudeRanges) {
        super(itemView);

        stackChart = itemView.findViewById(R.id.chart4);


        String[] labels = new String[7];
        final float[] valuesMaxs = new float[7];
        final float[] valuesMins = new float[7];
        try {
            // The slot is found with indexOf, which returns the first equal element, so a range
            // equal to an earlier one overwrites that range's slot in all three arrays.
            for (MagnitudeRange magnitudeRange : magnitudeRanges) {
                labels[magnitudeRanges.indexOf(magnitudeRange)] = magnitudeRange.getLabel();
                valuesMaxs[magnitudeRanges.indexOf(magnitudeRange)] = magnitudeRange.getMaxMagnitude();
                valuesMins[magnitudeRanges.indexOf(magnitudeRange)] = magnitudeRange.getNegatedMinMagnitude();
            }
            com.db.chart.model.BarSet barSetMax = new com.db.chart.model.BarSet(labels, valuesMaxs);

            barSetMax.setColor(Color.parseColor("#687E8E"));


            stackChart.addData(barSetMax);

            // Both sets share the labels, so each label's max bar and min bar stack on the same
            // entry.
            com.db.chart.model.BarSet barSetMin = new com.db.chart.model.BarSet(labels, valuesMins);

            barSetMin.setColor(Color.parseColor("#FF5C8E67"));
            stackChart.addData(barSetMin);


            stackChart
                    .setRoundCorners(com.db.chart.util.Tools.fromDpToPx(5.0F));
            stackChart.setBarSpacing(com.db.chart.util.Tools.fromDpToPx(5.0F));


            stackChart.setBorderSpacing((int) com.db.chart.util.Tools.fromDpToPx(5.0F));
            stackChart.setYLabels(com.db.chart.renderer.AxisRenderer.LabelPosition.INSIDE);
            stackChart.setXLabels(com.db.chart.renderer.AxisRenderer.LabelPosition.NONE);
            stackChart.setXAxis(false);
            stackChart.setYAxis(false);
            // The axis is fixed at -10 to 10 in steps of 2 and is not derived from the data.
            stackChart.setAxisBorderValues(-10.0F, 10.0F, 2.0F);
            com.db.chart.animation.Animation animation = new com.db.chart.animation.Animation();
            // The end action is empty, so the animation only plays the bars in, and no tooltip or
            // follow-up runs after it.
            animation.setEndAction(new Runnable() {
                @Override
                public void run() {

                }
            });

            stackChart.show(animation);
        } catch (IndexOutOfBoundsException e) {
            Log.e("RangeViewHolder", "out of range");
        }

    }

}
