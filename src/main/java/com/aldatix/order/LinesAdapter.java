/*
 * Shows a list of PostedLine entries in a RecyclerView, choosing one of two row layouts per line
 * from its parent line number and sending taps to an optional listener. setLines stores the list
 * and redraws. getItemViewType picks the type and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills a SalesLineViewHolder using the shared Realm and attaches a click handler
 * that dispatchLineClick routes to the listener.
 */
package com.aldatix.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.R;
import com.aldatix.models.PostedLine;

import io.realm.Realm;

import java.util.List;

import sales.ui.SalesLineViewHolder;

/**
 * RecyclerView adapter for posted lines with parent/child line handling.
 */
public final class LinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLinePressedListener {
        void onLinePressed(PostedLine line);
    }

    /**
     * Realm handed to each holder's bindPostedLine call; the adapter only passes it along.
     */
    private Realm realm;
    private List<PostedLine> lines;
    private LinesAdapter.OnLinePressedListener listener;

    public LinesAdapter(Realm realm) {
        this.realm = realm;
    }

    public final List<PostedLine> getLines() {
        return this.lines;
    }

    public final void setListener(LinesAdapter.OnLinePressedListener onLinePressedListener) {
        this.listener = onLinePressedListener;
    }

    /**
     * Keeps the caller's list reference and redraws every row, so each change to the set of lines
     * goes through here.
     */
    public final void setLines(List<PostedLine> list) {
        this.lines = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.lines;
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        List<PostedLine> list = this.lines;
        if (list != null) {
            PostedLine posted_line = (PostedLine) list.get(position);
            if (posted_line != null) {
                // parentLineNo 0 maps to the Line index, while 3 or null both map to the Deposit
                // index.
                Integer parentLineNo = posted_line.getParentLineNo();
                // Only lines with parent line number 0 use the plain line layout
                return (parentLineNo == null || parentLineNo != 0) ? SalesLineViewHolder.DocumentLineType.Deposit.getIndex() : SalesLineViewHolder.DocumentLineType.Line.getIndex();
            }
        }
        // With no list or a null entry, this falls back to RecyclerView's default view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<PostedLine> list = this.lines;

        if (list != null) {
            PostedLine posted_line = (PostedLine) list.get(position);
            if (posted_line != null) {
                if (holder instanceof SalesLineViewHolder) {
                    SalesLineViewHolder salesLineViewHolder = (SalesLineViewHolder) holder;
                    // Passing the holder's own view type lets the binding match the layout
                    // inflated for it in onCreateViewHolder.
                    salesLineViewHolder.bindPostedLine(posted_line, this.realm, salesLineViewHolder.getItemViewType());
                }
                LinesAdapter adapter = this;
                // The handler is set anew on each bind because a recycled holder would otherwise
                // keep the handler of an earlier line.
                holder.itemView.setOnClickListener(v -> LinesAdapter.dispatchLineClick(adapter, posted_line, v));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only the Line index gets the detail-item layout; Deposit and any other type use the
        // order detail layout, and both are wrapped in SalesLineViewHolder.
        if (type == SalesLineViewHolder.DocumentLineType.Line.getIndex()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_line_detail_item, parent, false);
            return new SalesLineViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_orders_detail, parent, false);
        return new SalesLineViewHolder(view);
    }

    /**
     * Reads the listener when the tap happens, so a setListener call after binding still takes
     * effect and a null listener makes taps do nothing.
     */
    private static final void dispatchLineClick(LinesAdapter this_, PostedLine posted_line, View view) {
        OnLinePressedListener onLinePressedListener = this_.listener;
        if (onLinePressedListener != null) {
            onLinePressedListener.onLinePressed(posted_line);
        }
    }
}
