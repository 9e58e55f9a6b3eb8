package com.jaldelix.magnitudo.ui.decoration;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.model.EarthquakeReport;
import com.jaldelix.magnitudo.ui.BaseViewHolder;
import com.jaldelix.magnitudo.ui.ChartViewHolder;
import com.jaldelix.magnitudo.ui.EarthquakeViewHolder;
import com.jaldelix.magnitudo.ui.LineChartViewHolder;
import com.jaldelix.magnitudo.ui.StackBarChartViewHolder;

/**
 * The detail screen's rows: the earthquake's card (only when there is an earthquake), then the
 * report's charts. Each row has its own view type, because the chart holders take their data in
 * the constructor.
 */
public final class TerremotoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_EARTHQUAKE = 0;
    private static final int TYPE_BY_TYPE = 1;
    private static final int TYPE_BY_POSTAL_CODE = 2;
    private static final int TYPE_DAILY_COUNTS = 3;
    private static final int TYPE_MAGNITUDE_RANGES = 4;

    private final Terremoti terremoto;
    private final EarthquakeReport report;

    public TerremotoListAdapter(Terremoti terremoto, EarthquakeReport report) {
        this.terremoto = terremoto;
        this.report = report;
    }

    @Override
    public int getItemCount() {
        return terremoto != null ? 5 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Without an earthquake the card row is left out and the charts move up by one.
        return terremoto != null ? position : position + 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_EARTHQUAKE:
                return new EarthquakeViewHolder(inflater.inflate(R.layout.item_earthquake, parent, false));
            case TYPE_BY_TYPE:
                return new ChartViewHolder(inflater.inflate(R.layout.item_chart_bar, parent, false), report.getEarthquakesByType());
            case TYPE_BY_POSTAL_CODE:
                return new ChartViewHolder(inflater.inflate(R.layout.item_chart_bar, parent, false), report.getEarthquakesByPostalCode());
            case TYPE_DAILY_COUNTS:
                return new LineChartViewHolder(inflater.inflate(R.layout.item_chart_line, parent, false), report.getDailyCounts());
            default:
                return new StackBarChartViewHolder(inflater.inflate(R.layout.item_chart_stack, parent, false), report.getMagnitudeRanges());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only the card binds; the charts were filled when their holders were created.
        if (getItemViewType(position) == TYPE_EARTHQUAKE) {
            holder.bind(terremoto);
        }
    }
}
