package com.jaldelix.magnitudo.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.db.chart.tooltip.Tooltip;
import com.db.chart.view.LineChartView;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.model.DailyCount;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Builds the whole chart once, in the constructor. Nothing in this class fills it again later.
 */
public class LineChartViewHolder extends BaseViewHolder {

    private LineChartView lineChart;


    public LineChartViewHolder(View itemView, List<DailyCount> dailyCounts) {
        super(itemView);

        lineChart = (LineChartView) itemView.findViewById(R.id.chart);
        tooltip = new Tooltip(itemView.getContext(), R.layout.tip, R.id.value);
        tooltip.l(Tooltip.b.BOTTOM_TOP);
        tooltip.i((int) d.a.a.e.b.b(58.0F), (int) d.a.a.e.b.b(25.0F));
        populateChart(dailyCounts);
    }

    /**
     * Entries fill slots by list position. More than seven throws ArrayIndexOutOfBoundsException.
     * Fewer leave the remaining labels null and the values 0.
     */
    private void populateChart(List<DailyCount> dailyCounts) {


        String[] dateLabels = new String[7];

        SimpleDateFormat curFormater = new SimpleDateFormat("dd,MMM", Locale.ENGLISH);


        // Final so the animation and click callbacks can read it after this method returns.
        final float[] values = new float[7];

        for (DailyCount dailyCount : dailyCounts) {
            dateLabels[dailyCounts.indexOf(dailyCount)] = dailyCount.getDate();
            values[dailyCounts.indexOf(dailyCount)] = dailyCount.getCount();
            if (dailyCount.getCount() > maxValue) {
                maxValue = (int) dailyCount.getCount();
            }
        }

        // This set and lineSet share the same label and value arrays. This one is added first.
        d.a.a.c.e_2 guideLine = new d.a.a.c.e_2(dateLabels,
                values);

        guideLine.I(Color.parseColor("#758cbb"));

        guideLine.L(Color.parseColor("#2d374c"));

        guideLine.K(Color.parseColor("#758cbb"));
        guideLine.N(Float.valueOf(4));
        guideLine.J(new float[]{10, 10});
        guideLine.o(0);
        lineChart.w(guideLine);


        d.a.a.c.e_2 lineSet = new d.a.a.c.e_2(dateLabels, values);

// Customize line
        lineSet.I(Color.parseColor("#b3b5bb"));

        lineSet.L(Color.parseColor("#2d374c"));

        lineSet.K(Color.parseColor("#ffc755"));
        lineSet.N(Float.valueOf(4));
        lineSet.p(7);

        lineChart.w(lineSet);


        lineChart.S((int) d.a.a.e.b.b(15.0F));
        // The axis top is never below 1, the starting maxValue. So all-zero counts still get the
        // range 0 to 1.
        lineChart.Q(0.0F, maxValue);
        lineChart.b0(d.a.a.d.a.a_2.NONE);
        lineChart.U(Color.parseColor("#6a84c3"));
        lineChart.Y(false);
        lineChart.a0(false);
        d.a.a.a.a animation = new d.a.a.a.a();
        animation.p(new Runnable() {
            @Override
            public void run() {
                // Once the animation ends, the tooltip opens on the first day's value.
                tooltip.h(lineChart.J(0).get(0), values[0]);
                lineChart.e0(tooltip, true);
            }
        });
        lineChart.d0(animation);


        lineChart.setOnEntryClickListener(new d.a.a.b.a() {
            @Override
            public void a(int setIndex, int entryIndex, Rect rect) {
                lineChart.C();
                // entryIndex picks both the drawn entry of set 0 and values[entryIndex], so both
                // must keep the dailyCounts order.
                tooltip.h(lineChart.J(0).get(entryIndex), values[entryIndex]);
                lineChart.e0(tooltip, true);
            }
        });

    }

    private Tooltip tooltip;
    // Highest count seen so far, shared by all instances
    private static int maxValue = 1;
}
