/*
 * Fills one detail row of a list from a DetailsItem, choosing the icon, title and description by
 * the item's type. The holder keeps no state of its own: bind looks each child view up on itemView
 * at every call and writes into it, so the same holder can be rebound to another item when the
 * list reuses rows. Most descriptions come from format strings filled with the item's decimal or
 * number, while the ML row shows the item's text unchanged.
 */
package com.jaldelix.magnitudo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.ViewIds;
import com.jaldelix.magnitudo.model.DetailsItem;

public final class DetailViewHolder extends RecyclerView.ViewHolder {


    public DetailViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Every case sets all three views, so a rebound row keeps nothing from its previous item. A
     * type with no case here matches nothing, and the row keeps whatever its views last held.
     */
    public final void bind(DetailsItem item) {
        switch (item.getType()) {
            // Depth passes getDecimal() as the format argument of its message resource, so how the
            // value is written is decided by that string resource.
            case Depth:
                ((ImageView) itemView.findViewById(ViewIds.imageIcon)).setImageResource(R.drawable.ic_get_app_white_48dp);
                ((TextView) itemView.findViewById(ViewIds.itemTitle)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_depth_title));
                ((TextView) itemView.findViewById(ViewIds.desc)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_depth_message, item.getDecimal()));
                break;
            // ML is the only case whose description is not built from a resource string: getText()
            // goes straight into the view.
            case ML:
                ((ImageView) itemView.findViewById(ViewIds.imageIcon)).setImageResource(R.drawable.ic_description_white_24dp);
                ((TextView) itemView.findViewById(ViewIds.itemTitle)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_ml_title));
                ((TextView) itemView.findViewById(ViewIds.desc)).setText(item.getText());
                break;
            // Station and Sig both pass getNumber() as their format argument; Tsunami reads the
            // same getter only to choose between two fixed messages.
            case Station:
                ((ImageView) itemView.findViewById(ViewIds.imageIcon)).setImageResource(R.drawable.ic_settings_input_antenna_white_24dp);
                ((TextView) itemView.findViewById(ViewIds.itemTitle)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_station_title));
                ((TextView) itemView.findViewById(ViewIds.desc)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_station_message, item.getNumber()));
                break;
            // Any number other than 1, including 0 or a negative value, selects the flag0 message.
            case Tsunami:
                ((ImageView) itemView.findViewById(ViewIds.imageIcon)).setImageResource(R.drawable.tsunami);
                ((TextView) itemView.findViewById(ViewIds.itemTitle)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_tsunami_title));
                // The number holds the tsunami flag: 1 means a tsunami alert
                if (item.getNumber() == 1) {
                    ((TextView) itemView.findViewById(ViewIds.desc)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_tsunami_message_flag1));
                } else {
                    ((TextView) itemView.findViewById(ViewIds.desc)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_tsunami_message_flag0));
                }
                break;
            // Azimut, like Depth, formats getDecimal() into its message resource.
            case Azimut:
                ((ImageView) itemView.findViewById(ViewIds.imageIcon)).setImageResource(R.drawable.bussola);
                ((TextView) itemView.findViewById(ViewIds.itemTitle)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_azimut_title));
                ((TextView) itemView.findViewById(ViewIds.desc)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_azimut_message, item.getDecimal()));
                break;
            case Sig:
                ((ImageView) itemView.findViewById(ViewIds.imageIcon)).setImageResource(R.drawable.ic_trending_up_white_24dp);
                ((TextView) itemView.findViewById(ViewIds.itemTitle)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_sig_title));
                ((TextView) itemView.findViewById(ViewIds.desc)).setText(itemView.getContext().getResources().getString(R.string.bottomsheet_sig_message, item.getNumber()));
                break;

        }

    }
}
