package com.jaldelix.magnitudo.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.repository.model.Terremoti;

/**
 * Base of the list's view holders. The chart holders fill their views in the constructor, so only
 * the earthquake card overrides bind.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Terremoti item) {
    }
}
