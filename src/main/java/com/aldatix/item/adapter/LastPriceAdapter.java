/*
 * Binds each LastPrice from an ordered Realm collection to a PriceViewHolder inflated from
 * account_summary, and hides the header section on the final row only.
 */
package com.aldatix.item.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.price.PriceViewHolder;
import app.ui.binding.AccountSummaryBinding;

import com.aldatix.R;
import com.aldatix.models.LastPrice;

import io.realm.OrderedRealmCollection;

public final class LastPriceAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; both the row count and the row data come from it.
     */
    private final OrderedRealmCollection lastPrices;
    private AccountSummaryBinding binding;

    public LastPriceAdapter(OrderedRealmCollection lastPrices) {
        this.lastPrices = lastPrices;
    }

    public void bindLastPrice(PriceViewHolder holder, int position) {
        LastPrice itemPrice = (LastPrice) this.lastPrices.get(position);
        holder.bind(itemPrice);
        // The last row has no header; a recycled holder gets its header back elsewhere.
        AccountSummaryBinding binding = AccountSummaryBinding.bind(holder.itemView);
        // Example with 4 prices: positions 0 to 2 get VISIBLE and position 3 gets GONE, so every
        // bind sets the header's visibility explicitly.
        binding.headerBinding.getRoot().setVisibility(position == this.getItemCount() - 1 ? View.GONE : View.VISIBLE);

    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.account_summary, parent, false);
        // Overwritten by every new row, so it refers to the most recently inflated view.
        this.binding = AccountSummaryBinding.bind(view);
        return new PriceViewHolder(view, null);
    }

    @Override
    public int getItemCount() {
        return this.lastPrices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLastPrice((PriceViewHolder) holder, position);
    }
}
