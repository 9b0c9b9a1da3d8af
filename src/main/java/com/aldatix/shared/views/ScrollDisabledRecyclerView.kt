package com.aldatix.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that measures itself to the full height of its content,
 * so it does not scroll by itself.
 */
class ScrollDisabledRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Int.MAX_VALUE shr 2 is the largest size a MeasureSpec can hold, and AT_MOST lets the
        // list measure to its whole content height.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST
        )
        super.onMeasure(widthSpec, heightSpec)
        super.onMeasure(widthSpec, expandSpec)
        // Pins the height so it does not scroll by itself. layoutParams must already be set, so
        // the view has to be in a parent.
        layoutParams.height = measuredHeight
    }
}
