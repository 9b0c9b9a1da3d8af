/*
 * Paging load-state adapter whose holders are built by LoadStateViewHolder's companion with the
 * retry callback given at construction. Binding forwards the current LoadState to the holder.
 */
package com.aldatix.shared.adapters;

import android.view.ViewGroup;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class RetryLoadStateAdapter extends LoadStateAdapter {
    private final Function0 retry;

    public RetryLoadStateAdapter(Function0 retry) {
        super();
        this.retry = retry;
    }

    public void bindLoadState(LoadStateViewHolder holder, LoadState loadState) {
        holder.bindTo(loadState);
    }

    @Override
    public LoadStateViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        // Every created holder shares the same retry callback.
        return LoadStateViewHolder.Companion.create(parent, this.retry);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState loadState) {
        this.bindLoadState((LoadStateViewHolder) holder, loadState);
    }
}
