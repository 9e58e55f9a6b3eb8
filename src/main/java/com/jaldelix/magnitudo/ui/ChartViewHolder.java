/*
 * Builds a bar chart of earthquake magnitudes for one list row, all in the constructor. Each
 * earthquake becomes one bar, in list order, whose height is its magnitude and whose hidden label
 * is its time as HH:mm. getDate reads that time back from the same list by position. A tooltip
 * that fades in and out over 150 ms is attached before any data is added.
 */
package com.jaldelix.magnitudo.ui;

import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.view.View;

import com.db.chart.tooltip.Tooltip;
import com.db.chart.view.BarChartView;
import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartViewHolder extends BaseViewHolder {

    private BarChartView chart;
    private final List<Terremoti> terremotiList;

    public ChartViewHolder(View itemView, List<Terremoti> terremotiList) {
        super(itemView);
        this.terremotiList = terremotiList;
        chart = itemView.findViewById(R.id.chart6);
        // HH is a 24-hour clock, so 13:05 prints as 13:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        final Tooltip tip = new Tooltip(itemView.getContext());
        tip.setBackgroundColor(Color.parseColor("#CC7B1F"));
        tip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f))
                .setDuration(150);
        tip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f))
                .setDuration(150);
        chart.setTooltips(tip);

        // Both arrays take the list's length, so slot i of each describes the same earthquake.
        final String labels[] = new String[terremotiList.size()];
        final float values[] = new float[terremotiList.size()];

        for (Terremoti terremoto : terremotiList) {
            final int index = terremotiList.indexOf(terremoto);
            labels[index] = sdf.format(getDate(index));
            values[index] = (float) terremoto.getMagnitude();
        }
        // Both lengths equal the list size, so this only rejects an empty list. In that case no
        // set is added and show() never runs, which leaves the chart blank.
        if (labels.length > 0 || values.length > 0) {
            final com.db.chart.model.BarSet set = new com.db.chart.model.BarSet(labels, values);
            set.setColor(Color.parseColor("#eb993b"));
            chart.addData(set);

            // customize
            chart.setBarSpacing(com.db.chart.util.Tools.fromDpToPx(1.5f));
            // Only the Y axis keeps labels, drawn outside the bars in white, and both axis lines
            // are hidden.
            chart.setXLabels(com.db.chart.renderer.AxisRenderer.LabelPosition.NONE);
            chart.setYLabels(com.db.chart.renderer.AxisRenderer.LabelPosition.OUTSIDE);
            chart.setLabelsColor(Color.WHITE);
            chart.setXAxis(false);
            chart.setYAxis(false);
            com.db.chart.animation.Animation anim = new com.db.chart.animation.Animation();
            anim.setEndAction(new Runnable() {
                @Override
                public void run() {

                }
            });
            chart.show(anim);
        }
    }

    // Date of the earthquake in that slot of the list.
    private Date getDate(int index) {
        return terremotiList.get(index).getDate();
    }
}
