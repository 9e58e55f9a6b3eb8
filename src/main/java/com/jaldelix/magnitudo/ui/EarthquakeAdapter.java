/*
 * Adapts a list of DetailsItem to a RecyclerView, one row per item. Each row is inflated from
 * bottomsheet_item, wrapped in a DetailViewHolder, and given its item through bind. The list is
 * kept by reference, so the row count follows its current size.
 */
package com.jaldelix.magnitudo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.model.DetailsItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EarthquakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<DetailsItem> earthquakes;

    @Override
    public int getItemCount() {
        return this.earthquakes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder returns a DetailViewHolder for every view
        // type.
        DetailViewHolder detailHolder = (DetailViewHolder) holder;
        DetailsItem item = earthquakes.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "earthquakes[position]");
        detailHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bottomsheet_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026heet_item, parent, false)");
        return new DetailViewHolder(view);
    }

    public EarthquakeAdapter(ArrayList<DetailsItem> earthquakes) {
        super();
        // A null list throws here, so getItemCount can size it without a check.
        Intrinsics.checkNotNullParameter(earthquakes, "earthquakes");
        this.earthquakes = earthquakes;
    }
}
