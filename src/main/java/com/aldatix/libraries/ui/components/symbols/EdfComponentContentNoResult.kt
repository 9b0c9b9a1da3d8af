/*
 * Shows an empty-result message made of an icon and a line of text, both filled once from XML
 * attributes when the view is constructed. The icon is shown only when its attribute resolves to a
 * drawable. tvText and imgIcon are public so callers can change them afterwards.
 */
package com.aldatix.libraries.ui.components.symbols

import com.aldatix.R.styleable as StyleableResources
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView

class EdfComponentContentNoResult @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ContentNoResultBinding.inflate(LayoutInflater.from(context), this, true)

    val tvText: AppCompatTextView get() = binding.tvText

    val imgIcon: ImageView get() = binding.imgIcon


    init {

        context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfComponentContentNoResult, 0, 0).recycle()

        attrs?.let {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfComponentContentNoResult, 0, 0)

            // A missing icon attribute hides the image with GONE. Without any attributes, neither
            // branch runs and the image keeps its inflated visibility.
            typedArray.getDrawable(StyleableResources.EdfComponentContentNoResult_icon)?.let {
                binding.imgIcon.setImageDrawable(it)
                binding.imgIcon.visibility = VISIBLE
            } ?: run {
                binding.imgIcon.visibility = GONE
            }

            // A missing text attribute yields null, which leaves the text view empty.
            binding.tvText.text = typedArray.getString(StyleableResources.EdfComponentContentNoResult_text)

            typedArray.recycle()
        }
    }
}
