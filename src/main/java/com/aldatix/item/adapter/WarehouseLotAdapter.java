/*
 * Lists warehouse lots in rows inflated from lot_list_item, where each lot's list type chooses
 * between a single-warehouse section and a totals section of the same row. getItemViewType reads
 * the type from the lot, and bindLot passes it with the lot to LotViewHolder. The holder shows one
 * container and fills its text views. replaceLots refills the shared list in place and redraws
 * every row.
 */
package com.aldatix.item.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.R;
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout;
import com.aldatix.managers.TranslationManager;
import com.aldatix.models.WarehouseLot;
import com.aldatix.shared.utils.Utils;
import com.aldatix.shared.utils.WHFormatter;

import java.util.ArrayList;

public final class WarehouseLotAdapter extends RecyclerView.Adapter {
    /**
     * Final, so replaceLots mutates this same list; the list passed to the constructor is kept by
     * reference and sees those changes.
     */
    private final ArrayList lots;

    public WarehouseLotAdapter(ArrayList lots) {
        this.lots = lots;
    }

    public final void replaceLots(ArrayList lotList) {
        // Clearing and then adding keeps the same instance, which the final field requires.
        this.lots.clear();
        this.lots.addAll(lotList);
        // Rebinds all rows, since no per-item diff is made.
        this.notifyDataSetChanged();
    }

    public void bindLot(LotViewHolder holder, int position) {
        // The type comes from the lot's getListType, the same value RecyclerView used to pick this
        // holder.
        int type = this.getItemViewType(position);
        Object obj = this.lots.get(position);
        holder.bindLot(type, (WarehouseLot) obj);
    }

    @Override
    public LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // One layout serves every view type; bindLot hides the container that the type doesn't
        // use.
        View view = inflater.inflate(R.layout.lot_list_item, parent, false);
        return new LotViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.lots.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value also keys RecyclerView's recycling, so a holder is reused only for lots of
        // the same list type.
        return ((WarehouseLot) this.lots.get(position)).getListType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLot((LotViewHolder) holder, position);
    }

    public final class LotViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run right after super(itemView) sets itemView, so these lookups see
         * the inflated row.
         */
        private final RelativeLayout singleTypeContainer = (RelativeLayout) this.itemView.findViewById(R.id.singleTypeContainer);
        private final LinearLayout totalTypeContainer = (LinearLayout) this.itemView.findViewById(R.id.totalTypeContainer);

        private final AppCompatTextView warehouseNameText = (AppCompatTextView) this.itemView.findViewById(R.id.warehouseNameText);
        private final AppCompatTextView netQuantityText = (AppCompatTextView) this.itemView.findViewById(R.id.netQuantityText);

        private final EdfSingleLineLayout nameLayout = (EdfSingleLineLayout) this.itemView.findViewById(R.id.nameLayout);
        private final AppCompatTextView quantityText = (AppCompatTextView) this.itemView.findViewById(R.id.quantityText);
        private final AppCompatTextView reservedQuantityText = (AppCompatTextView) this.itemView.findViewById(R.id.reservedQuantityText);
        private final AppCompatTextView totalNetQuantityText = (AppCompatTextView) this.itemView.findViewById(R.id.totalNetQuantityText);

        private final AppCompatTextView unitText = (AppCompatTextView) this.itemView.findViewById(R.id.unitText);

        private final LinearLayout expireContainer = (LinearLayout) this.itemView.findViewById(R.id.expireContainer);


        public LotViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindLot(int listType, WarehouseLot lot) {
            // Type 1 is a single warehouse row; any other type shows the totals row
            if (listType == 1) {
                // Both branches set both containers, so the row's look depends only on listType
                // and not on layout defaults.
                this.singleTypeContainer.setVisibility(View.VISIBLE);
                this.totalTypeContainer.setVisibility(View.GONE);
                this.warehouseNameText.setText(lot.getWarehouseName());

                // Stays empty when net quantity is null, clearing any text left from an earlier
                // bind.
                String unitOfMeasure = "";
                Number netQuantity = lot.getNetQuantity();
                if (netQuantity != null) {
                    double dQty = netQuantity.doubleValue();
                    // Example: net quantity 12 with unit kg gives the formatted 12, a space, then
                    // kg.
                    unitOfMeasure = Utils.companion.getDoubleToShowMax3Digit(dQty) + " " + lot.getUnitOfMeasure();
                }

                netQuantityText.setText(unitOfMeasure);
            }
            else {
                this.singleTypeContainer.setVisibility(View.GONE);
                this.totalTypeContainer.setVisibility(View.VISIBLE);

                // Example: unit kg gives kg followed by the translated word Total in parentheses.
                String unitOfMeasure = lot.getUnitOfMeasure() + " (" + TranslationManager.translate("Total") + ")";
                unitText.setText(unitOfMeasure);

                // Reused as scratch by the three quantity blocks; each block sets its own view.
                String qty = "";
                Number quantity = lot.getQuantity();
                // A null quantity here, or in the two blocks below, clears that text view.
                if (quantity != null) {
                    double dQty = quantity.doubleValue();
                    qty = Utils.companion.getDoubleToShowMax3Digit(dQty);
                    quantityText.setText(qty);
                }
                else
                    quantityText.setText("");

                Number reservedQuantity = lot.getReservedQuantity();
                if (reservedQuantity != null) {
                    double dQty = reservedQuantity.doubleValue();
                    qty = Utils.companion.getDoubleToShowMax3Digit(dQty);
                    reservedQuantityText.setText(qty);
                }
                else
                    reservedQuantityText.setText("");

                Number netQuantity = lot.getNetQuantity();
                if (netQuantity != null) {
                    double dQty = netQuantity.doubleValue();
                    qty = Utils.companion.getDoubleToShowMax3Digit(dQty);
                    totalNetQuantityText.setText(qty);
                }
                else
                    totalNetQuantityText.setText("");

                // && binds tighter than ||, so the lot block shows when the name is non-empty or
                // an expire date is set; for example, an empty name with a date still shows it.
                if (lot.getName() != null && !lot.getName().isEmpty() || lot.getExpireDate() != null) {
                    expireContainer.setVisibility(View.VISIBLE);
                    nameLayout.setTitle(lot.getName());
                    // The date is formatted with the pattern dd/MM/yyyy: two-digit day and month,
                    // then a four-digit year.
                    nameLayout.setSubTitle(WHFormatter.dateToString(lot.getExpireDate(), "dd/MM/yyyy"));
                }
                else
                    expireContainer.setVisibility(View.GONE);
            }



        }
    }
}
