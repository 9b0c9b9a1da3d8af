/*
 * Lists price entries in rows inflated from list_item_price_screen. Each row is bound through
 * PriceGroupViewHolder.bindPrice with the unit of measure and the base unit name. A tapped row's
 * position is reported to a function supplied by the caller.
 */
package com.aldatix.item.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.R;
import com.aldatix.models.UnitOfMeasure;

import java.util.ArrayList;

public final class PriceGroupAdapter extends RecyclerView.Adapter {
    private Activity context;
    private String baseUnitOfMeasureName;
    /**
     * Called with the tapped row's index; its Unit result is ignored.
     */
    private Function1<Integer, Unit> onSelectPriceGroupPrices;
    private ArrayList prices;
    private UnitOfMeasure unitOfMeasure;

    public PriceGroupAdapter(ArrayList prices, Activity context, UnitOfMeasure unitOfMeasure, String baseUnitOfMeasureName, Function1<Integer, Unit> onSelectPriceGroupPrices) {
        this.prices = prices;
        this.context = context;
        this.unitOfMeasure = unitOfMeasure;
        this.baseUnitOfMeasureName = baseUnitOfMeasureName;
        this.onSelectPriceGroupPrices = onSelectPriceGroupPrices;
    }

    /**
     * The holder gets the whole list plus the position and picks its own entry.
     */
    public void bindPriceGroup(PriceGroupViewHolder holder, int position) {
        holder.bindPrice(this.prices, this.unitOfMeasure, this.baseUnitOfMeasureName, position);
        holder.getContainer().setOnClickListener((view) -> {
            // Captures the position from this bind, so the index sent is the row's position when
            // it was last bound.
            this.onSelectPriceGroupPrices.invoke(position);
        });
    }

    @Override
    public PriceGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_price_screen, parent, false);
        return new PriceGroupViewHolder(view, this.context);
    }

    @Override
    public int getItemCount() {
        // prices must be non-null from construction; an empty list shows no rows.
        return this.prices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPriceGroup((PriceGroupViewHolder) holder, position);
    }

}
