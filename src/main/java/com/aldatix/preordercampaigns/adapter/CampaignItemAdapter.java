/*
 * Shows a horizontal row of preorder product images in a RecyclerView, one inflated
 * product_preorder view per Item. onCreateViewHolder inflates the layout and wraps it in an
 * ItemViewHolder, which finds the container once. onBindViewHolder hands each position to
 * bindItem, which loads the item's image and then sets the container's left margin by position.
 * The first item sits flush and each later one overlaps its neighbour.
 */
package com.aldatix.preordercampaigns.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.aldatix.R;
import com.aldatix.managers.ImageCacheManager;
import com.aldatix.models.Item;

import java.util.List;

public final class CampaignItemAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept as passed in, so getItemCount and bindItem see any change the caller makes
     * to it.
     */
    private final List<Item> items;

    public CampaignItemAdapter(List<Item> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    /**
     * Position must be inside the items list; an out-of-range index throws from List.get.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(items.get(position));
        if (position != 0) {
            // Every item after the first overlaps the previous one slightly
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.getContainer().getLayoutParams().width, holder.getContainer().getLayoutParams().height);
            // Margins on LayoutParams are in pixels, so the overlap is 16 pixels whatever the
            // screen density. The new params copy only width and height, so any other attribute of
            // the inflated params is dropped.
            layoutParams.setMargins(-16, 0, 0, 0);
            holder.getContainer().setLayoutParams(layoutParams);
        } else if (holder.getContainer().getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // A recycled holder may still carry the overlap from an earlier position
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.getContainer().getLayoutParams();
            marginParams.leftMargin = 0;
            holder.getContainer().setLayoutParams(marginParams);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the layout's own params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_preorder, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final LinearLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.itemView = itemView;
            // The container is found once per holder and reused across every bind.
            View viewById = itemView.findViewById(R.id.llItemPreorder);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.container = (LinearLayout) viewById;
        }

        public final void bind(Item item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The image view is looked up again on each bind, unlike the container.
            View viewById = this.itemView.findViewById(R.id.ivItemImagePreorder);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            AppCompatImageView appCompatImageView = (AppCompatImageView) viewById;
            // Zero is View.VISIBLE.
            this.container.setVisibility(0);
            ImageCacheManager.Companion.loadImage(appCompatImageView, item.getVisual());
        }

        public final LinearLayout getContainer() {
            return this.container;
        }
    }
}
