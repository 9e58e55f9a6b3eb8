package com.jaldelix.magnitudo.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.db.chart.view.HorizontalStackBarChartView;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.model.MagnitudeRange;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Horizontal stacked bars built from up to seven ranges. Each range has one value in the max set
 * and one in the min set under the same label.
 */
public class StackBarChartViewHolder extends BaseViewHolder {

    private final HorizontalStackBarChartView stackChart;


    public StackBarChartViewHolder(View itemView, List<MagnitudeRange> magnitudeRanges) {
        super(itemView);

        stackChart = (HorizontalStackBarChartView) itemView.findViewById(R.id.chart4);
        SimpleDateFormat curFormater = new SimpleDateFormat("dd,MMM", Locale.ENGLISH);


        String[] labels = new String[7];
        final float[] valuesMaxs = new float[7];
        final float[] valuesMins = new float[7];
        // More than seven ranges throws ArrayIndexOutOfBoundsException, a subclass of
        // IndexOutOfBoundsException. It is thrown before any set is added, so the chart stays
        // empty and only a log line is written.
        try {
            for (MagnitudeRange magnitudeRange : magnitudeRanges) {
                labels[magnitudeRanges.indexOf(magnitudeRange)] = magnitudeRange.getLabel();
                valuesMaxs[magnitudeRanges.indexOf(magnitudeRange)] = magnitudeRange.getMaxMagnitude();
                valuesMins[magnitudeRanges.indexOf(magnitudeRange)] = magnitudeRange.getNegatedMinMagnitude();
            }
            // Index i in labels, valuesMaxs and valuesMins belongs to the same range. Fewer than
            // seven ranges leave the remaining slots null or 0.
            d.a.a.c.b barSetMax = new d.a.a.c.b(labels, valuesMaxs);

            barSetMax.o(Color.parseColor("#687E8E"));


            stackChart.w(barSetMax);

            d.a.a.c.b barSetMin = new d.a.a.c.b(labels, valuesMins);

            barSetMin.o(Color.parseColor("#FF5C8E67"));
            stackChart.w(barSetMin);


            stackChart
                    .setRoundCorners(d.a.a.e.b.b(5.0F));
            stackChart.setBarSpacing(d.a.a.e.b.b(5.0F));


            stackChart.S((int) d.a.a.e.b.b(5.0F));
            stackChart.b0(d.a.a.d.a.a_2.INSIDE);
            stackChart.Z(d.a.a.d.a.a_2.NONE);
            stackChart.Y(false);
            stackChart.a0(false);
            com.jaldelix.magnitudo.R(-10.0F, 10.0F, 2.0F);
            d.a.a.a.a animation = new d.a.a.a.a();
            animation.p(new Runnable() {
                @Override
                public void run() {

                }
            });

            stackChart.d0(animation);
        } catch (IndexOutOfBoundsException e) {
            Log.e("RangeViewHolder", "out of range");
        }

    }

}
