/*
 * Shows price entries with the same row layout and holder as PriceGroupAdapter. It binds through
 * bindPriceGroup with only the base unit name and attaches no click handling.
 */
package com.aldatix.item.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.R;

import java.util.ArrayList;

public final class PriceListAdapter extends RecyclerView.Adapter {
    private Activity context;
    private String baseUnitOfMeasureName;
    /**
     * Held by reference and never replaced, so the row count follows this list's size.
     */
    private ArrayList prices;

    public PriceListAdapter(ArrayList prices, Activity context, String baseUnitOfMeasureName) {
        this.prices = prices;
        this.context = context;
        this.baseUnitOfMeasureName = baseUnitOfMeasureName;
    }

    public void bindPrice(PriceGroupViewHolder holder, int position) {
        // Passes the full list and the position; the holder selects the entry itself.
        holder.bindPriceGroup(this.prices, this.baseUnitOfMeasureName, position);
    }

    @Override
    public PriceGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_price_screen, parent, false);
        // The activity is handed to each holder.
        return new PriceGroupViewHolder(view, this.context);
    }

    @Override
    public int getItemCount() {
        return this.prices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPrice((PriceGroupViewHolder) holder, position);
    }

}
