/*
 * Item decoration that spaces grid cells evenly across spanCount columns. Positions below
 * headerOffset get no spacing at all.
 */
package com.aldatix.shared.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int headerOffset;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerOffset) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerOffset = headerOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Removing headerOffset makes the first grid item column 0 of row 0. Headers, and views
        // without an adapter position (-1), fall to negative values.
        int position = parent.getChildAdapterPosition(view) - this.headerOffset;
        if (position >= 0) {
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // Each cell's left and right add up to spacing plus spacing/spanCount, including
                // the outer edges. With spanCount 3 and spacing 12, columns 0, 1 and 2 get left
                // 12, 8, 4 and right 4, 8, 12, so every gap and edge is 12.
                outRect.left = this.spacing - column * this.spacing / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                // Only the first row gets a top margin, and bottom applies to every row, so
                // vertical gaps equal spacing without doubling.
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }

                outRect.bottom = this.spacing;
            } else {
                // Outer edges get no margin: with spanCount 3 and spacing 12, the columns get left
                // 0, 4, 8 and right 8, 4, 0, leaving inner gaps of 12. Integer division can drop a
                // pixel when spacing is not a multiple of spanCount.
                outRect.left = column * this.spacing / this.spanCount;
                outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
                // Rows after the first get a top margin, so the first row sits flush with the top.
                if (position >= this.spanCount) {
                    outRect.top = this.spacing;
                }
            }
        } else {
            // Resets all sides explicitly, because the Rect may carry values from an earlier call.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }

    }
}
