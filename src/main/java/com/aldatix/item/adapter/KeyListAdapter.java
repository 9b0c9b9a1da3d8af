/*
 * Shows a list of string keys in a RecyclerView, one inflated row per key, and forwards row taps
 * to a single listener. setKeys swaps the backing list and redraws every row. bindKey wires three
 * click handlers per row: two report a selection and one reports a delete. The listener field is
 * read at tap time, so setListener may be called before or after binding.
 */
package com.aldatix.item.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.R;

import java.util.ArrayList;

public final class KeyListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of String entries, held by reference; getItemCount treats null as an empty list.
     */
    private ArrayList keys;
    /**
     * May stay null; each click handler checks it and then does nothing.
     */
    private KeyListAdapter.OnKeyActionListener listener;

    /**
     * Both callbacks receive the key string captured when the row was bound.
     */
    public interface OnKeyActionListener {
        void onKeySelected(String key);
        void onDeletePressed(String key);
    }

    /**
     * Resolves the three row views once per inflated row, so binding does no view lookups.
     */
    public static final class KeyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView keyText;
        private final AppCompatImageView selectIcon;
        private final AppCompatImageView deleteIcon;

        public KeyViewHolder(View itemView) {
            super(itemView);
            View keyTextView = itemView.findViewById(R.id.keyText);
            this.keyText = (AppCompatTextView) keyTextView;

            View selectIconView = itemView.findViewById(R.id.selectIcon);
            this.selectIcon = (AppCompatImageView) selectIconView;

            View deleteIconView = itemView.findViewById(R.id.deleteIcon);
            this.deleteIcon = (AppCompatImageView) deleteIconView;
        }

        public final void setKey(String key) {
            this.keyText.setText(key);
        }

        public final AppCompatImageView getDeleteButton() {
            return this.deleteIcon;
        }

        public final AppCompatImageView getSelectButton() {
            return this.selectIcon;
        }

        public final AppCompatTextView getKeyText() {
            return this.keyText;
        }
    }

    /**
     * The key at position is captured by all three lambdas, so a tap reports the key the row
     * showed at its last bind.
     */
    public void bindKey(KeyViewHolder holder, int position) {
        ArrayList localKeys = this.keys;
        // Nothing is bound when keys is null or the entry at position is null.
        if (localKeys != null) {
            String key = (String) localKeys.get(position);
            if (key != null) {
                // Tapping the text and tapping the select icon both call onKeySelected.
                holder.getKeyText().setOnClickListener((v) -> {
                    // Reading the field into a local at tap time picks up any listener set after
                    // binding.
                    KeyListAdapter.OnKeyActionListener localListener = this.listener;
                    if (localListener != null) {
                        localListener.onKeySelected(key);
                    }
                });
                holder.getSelectButton().setOnClickListener((v) -> {
                    KeyListAdapter.OnKeyActionListener localListener = this.listener;
                    if (localListener != null) {
                        localListener.onKeySelected(key);
                    }
                });
                // Only the delete icon calls onDeletePressed.
                holder.getDeleteButton().setOnClickListener((v) -> {
                    KeyListAdapter.OnKeyActionListener localListener = this.listener;
                    if (localListener != null) {
                        localListener.onDeletePressed(key);
                    }
                });
                holder.setKey(key);
            }
        }
    }

    @Override
    public int getItemCount() {
        ArrayList localKeys = this.keys;
        // Example: null keys give 0 rows; a list of 3 keys gives 3.
        return localKeys != null ? localKeys.size() : 0;
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.list_item_keys, parent, false);
        return new KeyViewHolder(view);
    }

    public final void setListener(KeyListAdapter.OnKeyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public final void setKeys(ArrayList keys) {
        this.keys = keys;
        // Rebinds all rows, since no per-item change is computed.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates KeyViewHolder.
        bindKey((KeyViewHolder) holder, position);
    }
}
