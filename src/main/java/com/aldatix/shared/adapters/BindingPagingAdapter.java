/*
 * Paged RecyclerView adapter that inflates a single data-binding layout for every row and binds
 * each item after passing it through a caller-supplied converter. The constructor gets the diff
 * callback from the comparator supplier. onCreateViewHolder inflates the layout into a
 * BindingViewHolder. onBindViewHolder then delegates to bindItem, which fetches the paged item and
 * hands it to the holder. The holder writes the converted model into the binding and attaches the
 * lifecycle owner found in the row's view tree.
 */
package com.aldatix.shared.adapters;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class BindingPagingAdapter extends PagingDataAdapter {
    
    private final int layoutId;
    private final Function1 modelConverter;
    
    // Callback para transformar modelo en datos mapeables, inicializado en el constructor
    public BindingPagingAdapter(int layoutId, Function1 modelConverter, Function0 comparator) {
        // The comparator supplier is invoked once here, and its result must be a
        // DiffUtil.ItemCallback. Page updates are delivered on the main dispatcher while diffs are
        // computed on the default dispatcher.
        super((DiffUtil.ItemCallback) comparator.invoke(), Dispatchers.getMain(), Dispatchers.getDefault());
        this.layoutId = layoutId;
        this.modelConverter = modelConverter;
    }

    public final Function1 getModelConverter() {
        return this.modelConverter;
    }

    public void bindItem(BindingPagingAdapter.BindingViewHolder holder, int position) {
        // A paged adapter returns null for a position whose item is not loaded yet. requireNonNull
        // turns that into a NullPointerException instead of binding an empty model.
        Object item = this.getItem(position);
        Objects.requireNonNull(item);
        holder.bind(item);
    }

    @Override
    public BindingPagingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself.
        return new BindingPagingAdapter.BindingViewHolder(DataBindingUtil.inflate(inflater, this.layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BindingPagingAdapter.BindingViewHolder) holder, position);
    }

    public final class BindingViewHolder extends RecyclerView.ViewHolder {
        
        private final ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Object item) {
            // The converted model is written to the fixed binding variable id 11, which must match
            // the variable declared in the inflated layout.
            this.binding.setVariable(11, getModelConverter().invoke(item));

            ViewDataBinding binding = BindingViewHolder.this.binding;
            View itemView = BindingViewHolder.this.itemView;
            // The owner is looked up on every bind and is null when no ancestor of the row has one
            // registered, leaving the binding without lifecycle-aware updates.
            binding.setLifecycleOwner(ViewTreeLifecycleOwner.get(itemView));
        }
    }
}
