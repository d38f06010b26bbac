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
 * Shows food rows: the food's image and name.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    public final Context context;
    public final List<FoodItem> items;

    public ItemAdapter(Context context, List<FoodItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_icon_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FoodItem item = items.get(position);
        holder.icon.setImageResource(item.getFoodImg());
        holder.label.setText(item.getFoodName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
