/*
 * Shows earthquakes in a RecyclerView: the item count is the list's size, and each row inflates
 * item_earthquake and fills it through the holder's bind with the entry at that position.
 */
package com.jaldelix.magnitudo.ui.decoration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.ui.EarthquakeViewHolder;

import java.util.List;

/**
 * One earthquake card per entry. Keeps the given list itself, not a copy.
 */
public final class TerremotiAdapter extends RecyclerView.Adapter<EarthquakeViewHolder> {
    private final List<Terremoti> terremoti;

    public TerremotiAdapter(List<Terremoti> terremoti) {
        this.terremoti = terremoti;
    }

    @Override
    public int getItemCount() {
        // Read on each layout pass, so the shared list must not change size unless the adapter is
        // told.
        return terremoti.size();
    }

    @Override
    public EarthquakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false argument leaves attaching the view to the RecyclerView, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earthquake, parent, false);
        return new EarthquakeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EarthquakeViewHolder holder, int position) {
        holder.bind(terremoti.get(position));
    }
}
