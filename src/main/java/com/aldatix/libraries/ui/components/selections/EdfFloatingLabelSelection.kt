package com.aldatix.libraries.ui.components.selections

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.aldatix.R

/**
 * A read-only field whose value is chosen elsewhere (a dialog or a picker opened on click): the
 * hint sits in the field while it is empty and floats above the value once one is set; the end
 * icon marks it as a selection.
 */
class EdfFloatingLabelSelection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val tvLabel = AppCompatTextView(context)
    val tvValue = AppCompatTextView(context)
    val endIcon = AppCompatImageView(context)

    var hint: CharSequence?
        get() = tvValue.hint
        set(value) {
            tvLabel.text = value
            tvValue.hint = value
            updateLabel()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true

        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvValue.isSingleLine = true
        texts.addView(tvLabel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        texts.addView(tvValue, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        val iconSize = (24 * resources.displayMetrics.density).toInt()
        endIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_go_to))
        addView(endIcon, LayoutParams(iconSize, iconSize))
        updateLabel()
    }

    /**
     * The label floats above the value only while there is one.
     */
    private fun updateLabel() {
        tvLabel.visibility = if (tvValue.text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setTextValue(value: String?) {
        tvValue.text = value
        updateLabel()
    }

    fun getTextValue(): String = tvValue.text.toString()
}
