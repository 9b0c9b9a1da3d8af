/*
 * Lists posted order headers in a RecyclerView, one row per PostedHeader, and reports taps to an
 * optional listener. setHeaders stores the list and redraws. For each row, bindHeader looks up the
 * header's customer by id in the shared Realm, has HeaderViewHolder fill the status, number, date,
 * address, description and amounts, then attaches a click handler that dispatchHeaderClick
 * forwards. Which fields show depends on whether the current user is a salesperson and whether
 * that user may see prices.
 */
package com.aldatix.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.R;
import com.aldatix.managers.TranslationManager;
import com.aldatix.models.Customer;
import com.aldatix.models.PostedHeader;
import com.aldatix.models.User;
import com.aldatix.shared.utils.Utils;
import com.aldatix.shared.utils.WHFormatter;

import io.realm.Realm;

import java.util.List;

/**
 * RecyclerView adapter for posted order headers in the sent orders flow.
 */
public final class PostedHeaderAdapter extends RecyclerView.Adapter<PostedHeaderAdapter.HeaderViewHolder> {
/**
 * Holds the seven text views of one header row, looked up once when the row is created so bind can
 * reuse them.
 */
public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView numberView;
        private final AppCompatTextView dateView;
        private final AppCompatTextView amountView;
        private final AppCompatTextView grossAmountView;
        private final AppCompatTextView statusView;
        private final AppCompatTextView addressView;
        private final AppCompatTextView descriptionView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.tvOrderState);
            statusView = (AppCompatTextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tvOrderNumber);
            numberView = (AppCompatTextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tvDate);
            dateView = (AppCompatTextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tvAmount);
            amountView = (AppCompatTextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.tvGAmount);
            grossAmountView = (AppCompatTextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.tvAddress);
            addressView = (AppCompatTextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.tvDescription);
            descriptionView = (AppCompatTextView) findViewById7;
        }

        public final void bind(PostedHeader order, Customer customer) {
            // The status text is the translation of the header's status key, not the raw key.
            statusView.setText(TranslationManager.companion.lookup(order.getStatusDescriptionKey()));
            // The number shows "#" and the first ten characters of the header id, so
            // "ABCDEFGHIJKL" shows as "#ABCDEFGHIJ"; an id under ten characters makes substring
            // throw here.
            numberView.setText("#" + order.getPostedHeaderId().substring(0, 10));
            dateView.setText(WHFormatter.dateToString(order.getDate(), "dd/MM/yyy"));
            AppCompatTextView appCompatTextView = addressView;
            String shipToAddress = order.getShipToAddress();
            String address = order.getAddress();
            // The ship-to address and the plain address both go to Utils.Companion.safe, with an
            // empty string passed when address is null.
            appCompatTextView.setText(Utils.Companion.safe(shipToAddress, address != null ? address : ""));
            descriptionView.setText(order.getHeaderDescription());
            // 0 and 8 are View.VISIBLE and View.GONE, so the address and description appear only
            // for salespersons.
            appCompatTextView.setVisibility(Utils.Companion.isSalesPerson() ? 0 : 8);
            descriptionView.setVisibility(Utils.Companion.isSalesPerson() ? 0 : 8);

            User user = Utils.Companion.getUser();
            Boolean showPrices = user != null ? user.getShowPrices() : null;
            // Prices show only when a user exists and showPrices is exactly TRUE; a missing user
            // or a null flag falls through to the dashes below.
            if (Boolean.TRUE.equals(showPrices)) {
                amountView.setText(Utils.Companion.getMoneyWith2Digits(order.getAmount().doubleValue()));
                grossAmountView.setText(Utils.Companion.getMoneyWith2Digits(order.getGrossAmount().doubleValue()));
                // Returning here keeps the dash placeholders below from overwriting the prices.
                return;
            }

            AppCompatTextView appCompatTextView2 = amountView;
            appCompatTextView2.setText("-");
            grossAmountView.setText("-");
        }
    }

        public interface OnHeaderClickListener {

        void onHeaderClicked(PostedHeader header);
    }

        /**
         * Realm used for the per-row customer lookup in bindHeader.
         */
        private final Realm realm;
    private List headers;
    private OnHeaderClickListener listener;

    public PostedHeaderAdapter(Realm realm) {
        this.realm = realm;
    }

    public final List getHeaders() {
        return this.headers;
    }

    public final void setListener(OnHeaderClickListener onHeaderClickListener) {
        this.listener = onHeaderClickListener;
    }

    /**
     * Stores the caller's list as it is and redraws all rows; SentOrdersFragment passes an empty
     * list here to clear the screen.
     */
    public final void setHeaders(List list) {
        this.headers = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.headers;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        bindHeader(holder, position);
    }

    /**
     * Skips binding when the list is unset or the entry is null, which leaves a recycled row as it
     * was.
     */
    public void bindHeader(HeaderViewHolder holder, int position) {
        List list = this.headers;
        if (list != null) {
            PostedHeader header = (PostedHeader) list.get(position);
            if (header != null) {
                // findFirst yields null when no customer matches, and that null is passed on to
                // bind.
                Customer customer = (Customer) this.realm.where(Customer.class).equalTo("id", header.getCustomerId()).findFirst();
                holder.bind(header, customer);
                // The click handler is replaced on each bind so a recycled row always reports its
                // current header.
                holder.itemView.setOnClickListener(v -> dispatchHeaderClick(this, header, v));
            }
        }
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_orders_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Reads the listener at tap time; with no listener set, the tap is ignored.
     */
    private static final void dispatchHeaderClick(PostedHeaderAdapter this_, PostedHeader posted_header, View view) {
        OnHeaderClickListener onHeaderClickListener = this_.listener;
        if (onHeaderClickListener != null) {
            onHeaderClickListener.onHeaderClicked(posted_header);
        }
    }
}
