package com.aldatix.shared.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SimpleBindingBase;

/**
 * Adaptador que muestra un único footer.
 */
public final class LoadingFooterAdapter extends RecyclerView.Adapter {

    /**
     * Crea un ViewHolder vinculado al binding del footer.
     */
    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Layout del footer
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, 2131558462, parent, false);
        // Throws ClassCastException if the inflated binding is not a SimpleBindingBase.
        SimpleBindingBase binding = (SimpleBindingBase) dataBinding;
        return new FooterViewHolder(binding);
    }

    /**
     * Position is unused because the adapter only ever has one row.
     */
    public void bindFooter(FooterViewHolder holder, int position) {
        holder.bind();
    }

    /**
     * Indica que siempre debe mostrarse un footer.
     */
    @Override
    public int getItemCount() {
        // The count is fixed at 1, so the footer stays visible for as long as this adapter is
        // attached.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindFooter((FooterViewHolder) holder, position);
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {

        private final SimpleBindingBase binding;

        public FooterViewHolder(SimpleBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind() {
            // El footer no tiene datos que enlazar.
        }
    }
}
