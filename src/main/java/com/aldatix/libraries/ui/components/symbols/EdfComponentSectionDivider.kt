/*
 * Draws a section divider with an optional icon, a title and a second label, all filled from XML
 * attributes when the view is constructed. The subtitle attribute is written to the seeAll view.
 * The binding is public and mutable, so callers can reach and replace the child views directly.
 */
package com.aldatix.libraries.ui.components.symbols

import com.aldatix.R.styleable as StyleableResources
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class EdfComponentSectionDivider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding : SectionDividerBinding

    init {
        binding = SectionDividerBinding.inflate(LayoutInflater.from(context), this, true)

        context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfComponentSectionDivider, 0, 0).recycle()

        attrs?.let {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfComponentSectionDivider, 0, 0)

            // The icon is visible only when the attribute resolves to a drawable and is GONE
            // otherwise. Without attributes, its inflated visibility is kept.
            typedArray.getDrawable(StyleableResources.EdfComponentSectionDivider_icon)?.let {
                binding.icon.setImageDrawable(it)
                binding.icon.visibility = VISIBLE
            } ?: run {
                binding.icon.visibility = GONE
            }

            // A missing title or subtitle attribute yields null, which leaves that view empty.
            binding.title.text = typedArray.getString(StyleableResources.EdfComponentSectionDivider_title)
            binding.seeAll.text = typedArray.getString(StyleableResources.EdfComponentSectionDivider_subtitle)

            typedArray.recycle()
        }
    }
}
