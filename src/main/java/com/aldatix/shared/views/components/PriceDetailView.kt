/*
 * Builds its two children in code instead of inflating a layout: a 16dp square icon, then a 13sp
 * text 8dp after it, both centred vertically in a horizontal row. Callers fill it through
 * setTitleText and setIconDrawable, or reach imgIcon and tvTitle directly.
 */
package com.aldatix.shared.views.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.aldatix.R

/**
 * One line of price detail under a unit of measure (a minimum quantity price, a deposit): an icon
 * and a text.
 */
class PriceDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val imgIcon = AppCompatImageView(context)
    val tvTitle = AppCompatTextView(context)

    init {
        // Density turns dp into pixels, and toInt drops any fraction; at density 2.0 the icon is
        // 32 px square and the text margin 16 px.
        val density = resources.displayMetrics.density
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = (16 * density).toInt()
        addView(imgIcon, LayoutParams(iconSize, iconSize))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.textTitleColor))
        val textParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textParams.marginStart = (8 * density).toInt()
        addView(tvTitle, textParams)
    }

    fun setTitleText(title: String) {
        tvTitle.text = title
    }

    /**
     * A null drawable clears the picture, but the icon keeps its fixed 16dp slot, so the text does
     * not move left.
     */
    fun setIconDrawable(drawable: Drawable?) {
        imgIcon.setImageDrawable(drawable)
    }
}
