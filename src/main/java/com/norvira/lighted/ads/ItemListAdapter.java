/*
 * Binds ListItem values to icon-and-label rows and passes row taps to an optional
 * OnItemClickListener. The list is held by reference, so changes to it show only after the caller
 * notifies the adapter. Holder looks up the two child views once per inflated row, so binding does
 * no view lookups.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.List;

/**
 * Shows icon and label rows and reports a row click by its position.
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.Holder> {

    public final Context context;
    public final List<ListItem> items;
    /**
     * May stay null, and clicks are then ignored. It is read when the click happens, so a listener
     * set later also serves rows that were bound earlier.
     */
    public OnItemClickListener itemClickListener;

    public ItemListAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_icon_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ListItem item = items.get(position);
        holder.icon.setImageResource(item.getImageRes());
        holder.label.setText(item.getLabel());
        // A new listener is attached on every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // right after items move; it can be RecyclerView.NO_POSITION for a row that is
                    // being removed.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Also used by ItemAdapter, which shares the same row layout.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.row_icon);
            label = view.findViewById(R.id.row_label);
        }
    }
}
