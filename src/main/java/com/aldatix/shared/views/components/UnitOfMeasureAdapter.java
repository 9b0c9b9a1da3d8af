/*
 * Shows one row per UnitOfMeasure of a single Item in a RecyclerView, with title, prices, icon,
 * campaign colouring and count controls. The constructor reads splitSalesLinesEnabled once from
 * the shared AppSetting, and each bind passes it, with the item, to ActionButtonDecorator, which
 * sets the state and events of the add, remove, count and cart views. Tapping the count text or
 * the cart icon opens the decorator's count dialog, whose callback redraws a row. A tap on the row
 * layout hands that row's unit to the delegate. The uoms list is kept by reference, so
 * getItemCount and binding read whatever it holds at call time.
 */
package com.aldatix.shared.views.components;

import com.aldatix.libraries.ui.helpers.ViewUtils;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.aldatix.models.AppSetting;
import com.aldatix.models.Campaign;
import com.aldatix.models.Item;
import com.aldatix.models.UnitOfMeasure;
import com.aldatix.shared.ActionButtonDecorator;
import com.aldatix.shared.utils.Utils;

import app.ui.PriceFormatter;

import io.realm.Realm;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Declared against the raw RecyclerView.Adapter type: the typed onBindViewHolder overload does the
 * work, and the raw override casts to it.
 */
public final class UnitOfMeasureAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final Item item;
    /**
     * Row i shows uoms.get(i), and the click handlers index this list with the position captured
     * at bind time.
     */
    private final ArrayList<UnitOfMeasure> uoms;
    /**
     * The adapter draws nothing into this view; it is only passed on to
     * ActionButtonDecorator.addActionsButtonEvents on each bind.
     */
    private final ImageView imgLogo;
    /**
     * Used only to look up the campaign for a unit when the item is a campaign item.
     */
    private final Realm realm;
    /**
     * Receives the UnitOfMeasure of a tapped row; the Unit it returns is ignored.
     */
    private final Function1<UnitOfMeasure, Unit> delegate;
    /**
     * Read once in the constructor, so a later change to the setting does not reach an adapter
     * that already exists.
     */
    private final boolean splitSalesLinesEnabled;

    /**
     * All six arguments are rejected when null before any field is assigned.
     */
    public UnitOfMeasureAdapter(Context context, Item item, ArrayList<UnitOfMeasure> uoms, ImageView imgLogo, Realm realm, Function1<UnitOfMeasure, Unit> delegate) {
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(item, "item");
        Preconditions2.checkNotNullParameter(uoms, "uoms");
        Preconditions2.checkNotNullParameter(imgLogo, "imgLogo");
        Preconditions2.checkNotNullParameter(realm, "realm");
        Preconditions2.checkNotNullParameter(delegate, "delegate");
        this.context = context;
        this.item = item;
        this.uoms = uoms;
        this.imgLogo = imgLogo;
        this.realm = realm;
        this.delegate = delegate;
        Utils.Companion companion = Utils.Companion;
        AppSetting appSetting = companion.getAppSetting();
        // A missing AppSetting and a null flag both leave null here, and the check below then
        // throws, so no adapter can be built before the setting is available.
        Boolean splitSalesLinesEnabled = appSetting != null ? appSetting.getSplitSalesLinesEnabled() : null;
        Preconditions2.checkNotNull(splitSalesLinesEnabled);
        this.splitSalesLinesEnabled = splitSalesLinesEnabled.booleanValue();
    }

    /**
     * Opens the count dialog for the unit at position i; the dialog reports a position back, and
     * the row at that position is redrawn.
     */
    private static final void onAddedCountClick(UnitOfMeasureAdapter unitOfMeasureAdapter, int i, UnitOfMeasureViewHolder unitOfMeasureViewHolder, View view) {
        // The cast unboxes the reported position into the int parameter; a null report would throw
        // NullPointerException at the unboxing.
        ActionButtonDecorator.INSTANCE.changeCountDialogShow(unitOfMeasureAdapter.context, unitOfMeasureAdapter.item, i, unitOfMeasureAdapter.uoms.get(i),
                position -> refreshAfterCountChange(unitOfMeasureAdapter, unitOfMeasureViewHolder, (Integer) position));
    }

    /**
     * notifyItemChanged(i) makes the RecyclerView rebind row i, while invalidate and requestLayout
     * ask the quantity layout of the tapped holder to repaint and re-measure. It returns
     * Unit.INSTANCE because the dialog callback is a Function1.
     */
    private static final Unit refreshAfterCountChange(UnitOfMeasureAdapter unitOfMeasureAdapter, UnitOfMeasureViewHolder unitOfMeasureViewHolder, int i) {
        unitOfMeasureAdapter.notifyItemChanged(i);
        unitOfMeasureViewHolder.getQuantityLayout().invalidate();
        unitOfMeasureViewHolder.getQuantityLayout().requestLayout();
        return Unit.INSTANCE;
    }

    /**
     * Opens the same count dialog as the count text, but from the cart icon; its callback
     * refreshes the rows in the same way.
     */
    private static final void onShoppingCartClick(UnitOfMeasureAdapter unitOfMeasureAdapter, int i, UnitOfMeasureViewHolder unitOfMeasureViewHolder, View view) {
        ActionButtonDecorator.INSTANCE.changeCountDialogShow(unitOfMeasureAdapter.context, unitOfMeasureAdapter.item, i, unitOfMeasureAdapter.uoms.get(i),
                position -> refreshAfterCartChange(unitOfMeasureAdapter, unitOfMeasureViewHolder, (Integer) position));
    }

    private static final Unit refreshAfterCartChange(UnitOfMeasureAdapter unitOfMeasureAdapter, UnitOfMeasureViewHolder unitOfMeasureViewHolder, int i) {
        unitOfMeasureAdapter.notifyItemChanged(i);
        unitOfMeasureViewHolder.getQuantityLayout().invalidate();
        unitOfMeasureViewHolder.getQuantityLayout().requestLayout();
        return Unit.INSTANCE;
    }

    /**
     * Passes uoms.get(i) to the delegate, where i is the position captured when the row was bound.
     */
    private static final void onItemClick(UnitOfMeasureAdapter unitOfMeasureAdapter, int i, View view) {
        unitOfMeasureAdapter.delegate.invoke(unitOfMeasureAdapter.uoms.get(i));
    }

    public final Context getContext() {
        return this.context;
    }

    public final ImageView getImgLogo() {
        return this.imgLogo;
    }

    public final Item getItem() {
        return this.item;
    }

    public final Realm getRealm() {
        return this.realm;
    }

    public final boolean isSplitSalesLinesEnabled() {
        return this.splitSalesLinesEnabled;
    }

    /**
     * Binds the row data first and then sets the three click listeners. setOnClickListener
     * replaces the listener of a recycled holder, so taps never reach the handlers of the row it
     * showed before.
     */
    public void onBindViewHolder(UnitOfMeasureViewHolder holder, int position) {
        Preconditions2.checkNotNullParameter(holder, "holder");
        UnitOfMeasure unitOfMeasure = this.uoms.get(position);
        // A null entry in uoms throws here rather than reaching bindUnitOfMeasure.
        Preconditions2.checkNotNullExpressionValue(unitOfMeasure, "get(...)");
        holder.bindUnitOfMeasure(unitOfMeasure);
        // Each lambda captures this bind's position and holder; the handlers index uoms with that
        // position and refresh that holder.
        holder.getTvAddedItemCount().setOnClickListener(v -> onAddedCountClick(this, position, holder, v));
        holder.getBtnShoppingCart().setOnClickListener(v -> onShoppingCartClick(this, position, holder, v));

        holder.getItemLayout().setOnClickListener(v -> onItemClick(this, position, v));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((UnitOfMeasureViewHolder) viewHolder, i);
    }

    @Override
    public UnitOfMeasureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions2.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout params are resolved against it.
        View root = LayoutInflater.from(parent.getContext()).inflate(2131558590, parent, false);
        Preconditions2.checkNotNull(root);
        return new UnitOfMeasureViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // The count follows the live list size, so an empty list shows no rows.
        return this.uoms.size();
    }

    /**
     * An inner class, so each holder reads context, item and realm from its adapter. It looks up
     * the row's subviews once and rebinds them for every unit it shows.
     */
    public final class UnitOfMeasureViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView btnShoppingCart;
        private TextView tvItemTitle;
        private Button btnAddItem;
        private AppCompatTextView tvAddedItemCount;
        private Button tvRemoveItem;
        private TextView tvSalesPrice;
        private TextView tvItemPrice;
        private AppCompatImageView unitOfMeasureIcon;
        private LinearLayout quantityLayout;
        private LinearLayout itemLayout;
        /**
         * There are two state sets: the attribute present, and its negation, since a minus sign
         * means the state must be absent. ColorStateList takes the first set that matches, so
         * colors[0] applies while the state is on and colors[1] at all other times.
         */
        private final int[][] states = {new int[]{16842919}, new int[]{-16842919}};
        private final int[] colors = {ContextCompat.getColor(UnitOfMeasureAdapter.this.getContext(), 2131100517), ContextCompat.getColor(UnitOfMeasureAdapter.this.getContext(), 2131100516)};
        /**
         * Field initializers run in textual order, so states and colors already exist when this
         * list is built from them. One instance is shared by the cart icon and the count text of
         * this holder.
         */
        private final ColorStateList tintList = new ColorStateList(this.states, this.colors);

        /**
         * Each lookup is null-checked before its cast, so a layout missing one of these ids fails
         * when the holder is created rather than on first use; a view of another type fails at the
         * cast.
         */
        public UnitOfMeasureViewHolder(View itemView) {

            super(itemView);
            Preconditions2.checkNotNullParameter(itemView, "itemView");
            View titleView = itemView.findViewById(2131363197);
            Preconditions2.checkNotNullExpressionValue(titleView, "findViewById(...)");
            this.tvItemTitle = (TextView) titleView;
            View addItemView = itemView.findViewById(2131362340);
            Preconditions2.checkNotNullExpressionValue(addItemView, "findViewById(...)");
            this.btnAddItem = (Button) addItemView;
            View addedItemCountView = itemView.findViewById(2131363079);
            Preconditions2.checkNotNullExpressionValue(addedItemCountView, "findViewById(...)");
            this.tvAddedItemCount = (AppCompatTextView) addedItemCountView;
            View removeItemView = itemView.findViewById(2131362058);
            Preconditions2.checkNotNullExpressionValue(removeItemView, "findViewById(...)");
            this.tvRemoveItem = (Button) removeItemView;
            View salesPriceView = itemView.findViewById(2131363156);
            Preconditions2.checkNotNullExpressionValue(salesPriceView, "findViewById(...)");
            this.tvSalesPrice = (TextView) salesPriceView;
            View itemPriceView = itemView.findViewById(2131363167);
            Preconditions2.checkNotNullExpressionValue(itemPriceView, "findViewById(...)");
            this.tvItemPrice = (TextView) itemPriceView;
            View iconView = itemView.findViewById(2131362405);
            Preconditions2.checkNotNullExpressionValue(iconView, "findViewById(...)");
            this.unitOfMeasureIcon = (AppCompatImageView) iconView;
            View quantityLayoutView = itemView.findViewById(2131361869);
            Preconditions2.checkNotNullExpressionValue(quantityLayoutView, "findViewById(...)");
            this.quantityLayout = (LinearLayout) quantityLayoutView;
            View itemLayoutView = itemView.findViewById(2131362001);
            Preconditions2.checkNotNullExpressionValue(itemLayoutView, "findViewById(...)");
            this.itemLayout = (LinearLayout) itemLayoutView;
            View shoppingCartView = itemView.findViewById(2131362082);
            Preconditions2.checkNotNullExpressionValue(shoppingCartView, "findViewById(...)");
            this.btnShoppingCart = (AppCompatImageView) shoppingCartView;
        }

        public final LinearLayout getQuantityLayout() {
            return this.quantityLayout;
        }


        public final LinearLayout getItemLayout() {
            return this.itemLayout;
        }

        public final AppCompatTextView getTvAddedItemCount() {
            return this.tvAddedItemCount;
        }

        public final AppCompatImageView getBtnShoppingCart() {
            return this.btnShoppingCart;
        }

        /**
         * First resets every style the campaign branch can change, because a recycled holder may
         * have shown a campaign unit before. It then applies this unit's title, price and icon,
         * the campaign colours if any, and finally the decorator's state and events.
         */
        public final void bindUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
            Preconditions2.checkNotNullParameter(unitOfMeasure, "data");
            AppCompatImageView icon = this.unitOfMeasureIcon;
            AppCompatTextView tvAddedItemCount = this.tvAddedItemCount;

            this.tvItemPrice.setTextColor(ContextCompat.getColor(UnitOfMeasureAdapter.this.getContext(), 2131099831));
            this.tvItemTitle.setTextColor(ContextCompat.getColor(UnitOfMeasureAdapter.this.getContext(), 2131099823));
            this.tvSalesPrice.setVisibility(View.GONE);
            // Clears only the strikethrough bit and keeps the other paint flags; without this, a
            // reused row would keep a line drawn during an earlier bind.
            this.tvSalesPrice.setPaintFlags(this.tvSalesPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            this.btnShoppingCart.setBackgroundTintList(this.tintList);
            tvAddedItemCount.setBackgroundTintList(this.tintList);
            ViewUtils.setTint(icon, ContextCompat.getColor(UnitOfMeasureAdapter.this.getContext(), 2131099823));

            // The title is the unit name, a dash, and the text form of whatever Item.getPriceFor
            // returns for this unit.
            this.tvItemTitle.setText(unitOfMeasure.getName() + " - " + UnitOfMeasureAdapter.this.getItem().getPriceFor(unitOfMeasure));
            this.tvItemPrice.setText(PriceFormatter.formatItemUnitPrice(unitOfMeasure, UnitOfMeasureAdapter.this.getItem()));
            icon.setImageDrawable(ContextCompat.getDrawable(UnitOfMeasureAdapter.this.getContext(), unitOfMeasure.getUnitOfMeasureDrawable()));
            // setCompoundDrawableTintList exists only from API 23, so on older devices the add
            // button keeps its default drawable tint.
            if (Build.VERSION.SDK_INT >= 23) {
                this.btnAddItem.setCompoundDrawableTintList(ContextCompat.getColorStateList(UnitOfMeasureAdapter.this.getContext(), 2131100563));
            }

            // Campaign styling applies only when the item is a campaign item and a campaign is
            // found for this unit in realm; otherwise the defaults set above stay.
            if (UnitOfMeasureAdapter.this.getItem().isCampaign()) {
                Campaign campaignByUnitOfMeasure = UnitOfMeasureAdapter.this.getItem().getCampaignByUnitOfMeasure(UnitOfMeasureAdapter.this.getRealm(), unitOfMeasure);
                if (campaignByUnitOfMeasure != null) {
                    int colorCampaign = ContextCompat.getColor(UnitOfMeasureAdapter.this.getContext(), 2131100539);
                    this.tvItemTitle.setTextColor(colorCampaign);
                    this.tvItemPrice.setTextColor(colorCampaign);
                    ViewUtils.setTint(icon, colorCampaign);
                    // The sales price is shown only when the campaign allows it; otherwise the
                    // view stays gone, as in the reset at the top.
                    if (campaignByUnitOfMeasure.isSalesPriceVisible()) {
                        this.tvSalesPrice.setVisibility(View.VISIBLE);
                        this.tvSalesPrice.setText(PriceFormatter.formatMoneyPerUnit(campaignByUnitOfMeasure.getSalesPrice(), unitOfMeasure, false));
                    } else {
                        this.tvSalesPrice.setVisibility(View.GONE);
                    }
                    // Strike through the sales price unless it is the "-" placeholder
                    if (!Preconditions2.areEqual(this.tvSalesPrice.getText(), "-")) {
                        // OR-ing adds only the strikethrough bit; the reset at the top of the next
                        // bind removes it again.
                        TextView textView = this.tvSalesPrice;
                        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }

            ActionButtonDecorator actionButtonDecorator = ActionButtonDecorator.INSTANCE;
            // Sets the state of the count, remove and cart views for this item and unit, passing
            // along the flag read in the constructor.
            actionButtonDecorator.updateItemViewStatus(UnitOfMeasureAdapter.this.getItem(), this.tvAddedItemCount, this.tvRemoveItem, this.btnShoppingCart, UnitOfMeasureAdapter.this.isSplitSalesLinesEnabled(), unitOfMeasure);

            // onBindViewHolder sets click listeners on the count text and the cart icon after this
            // method returns, so any click listener set here on those two views is replaced.
            actionButtonDecorator.addActionsButtonEvents(UnitOfMeasureAdapter.this.getItem(),
                    UnitOfMeasureAdapter.this.getContext(), UnitOfMeasureAdapter.this.getImgLogo(), this.tvRemoveItem, this.btnAddItem,
                    this.btnShoppingCart, tvAddedItemCount, UnitOfMeasureAdapter.this.isSplitSalesLinesEnabled(), unitOfMeasure);
        }
    }

    /** The kotlin.jvm.internal.Intrinsics checks this class makes, under the name it calls them by. */
    private static final class Preconditions2 {
        /**
         * Throws NullPointerException when object is null.
         */
        static void checkNotNull(Object object) {
            Intrinsics.checkNotNull(object);
        }

        /**
         * Throws NullPointerException, with expression in the message, when a call's result is
         * null.
         */
        static void checkNotNullExpressionValue(Object value, String expression) {
            Intrinsics.checkNotNullExpressionValue(value, expression);
        }

        /**
         * Throws NullPointerException naming paramName when a caller passes null for a parameter
         * that must not be null.
         */
        static void checkNotNullParameter(Object value, String paramName) {
            Intrinsics.checkNotNullParameter(value, paramName);
        }

        /**
         * Null-tolerant equality: two nulls are equal, a single null is not, and otherwise the
         * result is first.equals(second).
         */
        static boolean areEqual(Object first, Object second) {
            return Intrinsics.areEqual(first, second);
        }
    }
}
