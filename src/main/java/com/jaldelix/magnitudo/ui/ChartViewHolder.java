package com.jaldelix.magnitudo.ui;

import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.view.View;

import com.db.chart.tooltip.Tooltip;
import com.db.chart.view.BarChartView;
import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ChartViewHolder extends BaseViewHolder {

    private BarChartView chart;

    public ChartViewHolder(View itemView, List<Terremoti> terremotiList) {
        super(itemView);
        chart = (BarChartView) itemView.findViewById(R.id.chart6);
        // hh is a 12-hour clock with no AM/PM marker, so 13:05 prints as 01:05.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
        final Tooltip tip = new Tooltip(itemView.getContext());
        tip.setBackgroundColor(Color.parseColor("#CC7B1F"));
        tip.j(PropertyValuesHolder.ofFloat(View.ALPHA, 1f))
                .setDuration(150);
        tip.k(PropertyValuesHolder.ofFloat(View.ALPHA, 0f))
                .setDuration(150);
        chart.W(tip);

        final String labels[] = new String[terremotiList.size()];
        final float values[] = new float[terremotiList.size()];

        // indexOf returns the first equal element. Equal entries therefore share one slot, and the
        // later slots stay null and 0.
        for (Terremoti terremoto : terremotiList) {
            final int index = terremotiList.indexOf(terremoto);
            labels[index] = sdf.format(getDate(index));
            values[index] = (float) terremoto.getMagnitude();
        }
        // Both arrays have the same length, so an empty list leaves the chart unconfigured.
        if (labels.length > 0 || values.length > 0) {
            final d.a.a.c.b set = new d.a.a.c.b(labels, values);
            set.o(Color.parseColor("#eb993b"));
            chart.w(set);

            // customize
            chart.setBarSpacing(d.a.a.e.b.b(1.5f));
            chart.Z(d.a.a.d.a.a_2.NONE);
            chart.b0(d.a.a.d.a.a_2.OUTSIDE);
            chart.U(-1);
            chart.Y(false);
            chart.a0(false);
            d.a.a.a.a anim = new d.a.a.a.a();
            anim.p(new Runnable() {
                @Override
                public void run() {

                }
            });
            chart.d0(anim);
        }
    }
}
