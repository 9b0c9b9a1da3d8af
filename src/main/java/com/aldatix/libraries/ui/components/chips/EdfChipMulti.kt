package com.aldatix.libraries.ui.components.chips

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A chip of a horizontal strip where several can be highlighted (the caller colours them): the
 * inner layout carries the background, with the title and an end icon in it.
 */
class EdfChipMulti @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val layout = LinearLayout(context)
    val tvTitle = AppCompatTextView(context)
    val imgEndIcon = AppCompatImageView(context)

    init {
        val density = resources.displayMetrics.density
        val horizontal = (12 * density).toInt()
        val vertical = (6 * density).toInt()
        layout.orientation = HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.setPadding(horizontal, vertical, horizontal, vertical)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        layout.addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val iconParams = LayoutParams((16 * density).toInt(), (16 * density).toInt())
        iconParams.marginStart = (4 * density).toInt()
        layout.addView(imgEndIcon, iconParams)
        addView(layout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitleText(title: String) {
        tvTitle.text = title
    }
}
