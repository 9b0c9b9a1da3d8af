/*
 * Grid layout manager whose smooth scrolls end with the target item aligned to the start of the
 * list. smoothScrollToPosition builds a FastGridSmoothScroller aimed at the position and passes
 * it, with the value 100, to the smoothScrollTo helper.
 */
package com.aldatix.shared.extensions

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.smoothScrollTo

class FastSmoothScrollGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val context: Context = recyclerView.context
        val scroller: FastGridSmoothScroller =
            FastGridSmoothScroller(context)
        scroller.setTargetPosition(position)
        recyclerView.smoothScrollTo(scroller, position, 100)
    }

    class FastGridSmoothScroller internal constructor(context: Context) :
        LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // Aligning to start puts the target's top edge at the list's top in vertical
            // scrolling.
            return SNAP_TO_START
        }
    }
}
