/*
 * Binds a list of FoodItem values to RecyclerView rows. It reuses ItemListAdapter's row layout and
 * Holder, so both adapters fill the same row_icon and row_label views.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.List;

/**
 * Shows food rows: the food's image and name.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemListAdapter.Holder> {

    public final Context context;
    public final List<FoodItem> items;

    public ItemAdapter(Context context, List<FoodItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are read.
        return new ItemListAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_icon_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemListAdapter.Holder holder, int position) {
        // No click listener is set here, so these rows show data but report no taps.
        FoodItem item = items.get(position);
        holder.icon.setImageResource(item.getFoodImg());
        holder.label.setText(item.getFoodName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
