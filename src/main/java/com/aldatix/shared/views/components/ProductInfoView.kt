/*
 * Builds its children in code: a 48dp picture, a column with the name (15sp) above the id (13sp,
 * grey), and a 24dp end icon preset to an arrow, all inside 12dp padding. bind fills the two texts
 * and sets both click listeners. The picture is never set here; callers load it through
 * imgItemImage.
 */
package com.aldatix.shared.views.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.aldatix.R
import iteminfo.ItemInfoHolder

/**
 * A product row: the picture, the name over the "#id", and an end icon. A tap on the row and a
 * tap on the end icon each have their own callback.
 */
class ProductInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val imgItemImage = AppCompatImageView(context)
    val tvName = AppCompatTextView(context)
    val tvId = AppCompatTextView(context)
    val imgEndIcon = AppCompatImageView(context)

    init {
        val density = resources.displayMetrics.density
        val padding = (12 * density).toInt()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding, padding)
        // These parameters apply when a parent adds the view without passing its own; parameters
        // passed to addView replace them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val imageSize = (48 * density).toInt()
        addView(imgItemImage, LayoutParams(imageSize, imageSize))

        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tvName.setTextColor(ContextCompat.getColor(context, R.color.textTitleColor))
        tvId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvId.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrey1))
        texts.addView(tvName)
        texts.addView(tvId)
        // Width 0 with weight 1 gives the text column all the width left after the picture and the
        // end icon, so a long name wraps instead of pushing the icon out of the row.
        val textParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        textParams.marginStart = padding
        addView(texts, textParams)

        val iconSize = (24 * density).toInt()
        imgEndIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_go_to))
        addView(imgEndIcon, LayoutParams(iconSize, iconSize))
    }

    /**
     * Each call replaces both listeners, so rebinding a reused row drops its earlier callbacks; a
     * null itemId shows as "#null", since the template prints null as text.
     */
    fun bind(data: ItemInfoHolder.ItemInfo, onClick: () -> Unit, onEndIconClick: () -> Unit) {
        tvName.text = data.itemName
        tvId.text = "#${data.itemId}"
        setOnClickListener { onClick() }
        imgEndIcon.setOnClickListener { onEndIconClick() }
    }
}
