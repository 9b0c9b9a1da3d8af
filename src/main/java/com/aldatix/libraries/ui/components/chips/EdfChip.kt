/*
 * Builds a text chip from the `ChipBinding` layout with an optional tinted icon on the right, and
 * keeps at most one chip selected among sibling chips. XML attributes set the label, the icon
 * drawable and its tint, with the theme's placeholder color as the tint fallback. Tapping the chip
 * or its icon calls `setChipSelection(true)`, which notifies `delegate` only on a real change and
 * then, through `setState`, clears the other `EdfChip` siblings. Those siblings are cleared
 * directly, and their delegates are not called.
 */
package com.aldatix.libraries.ui.components.chips

import com.aldatix.R.attr as AttrResources
import com.aldatix.R.styleable as StyleableResources
import com.aldatix.libraries.ui.helpers.ViewUtils
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import kotlin.properties.Delegates

// `EdfChip` representa un chip sencillo con texto y un icono opcional en la parte derecha
class EdfChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Resource id of the theme's `colorPlaceholder`, resolved in `init` and used as the default
     * icon tint.
     */
    private var defaultColorPlaceHolder by Delegates.notNull<Int>()

    var delegate: SelectionListener? = null

    var binding: ChipBinding

    init {
        binding = ChipBinding.inflate(LayoutInflater.from(context), this, true)

        val tvDefaultTint = TypedValue()
        context.theme.resolveAttribute(
            AttrResources.colorPlaceholder,
            tvDefaultTint,
            true
        )
        defaultColorPlaceHolder = tvDefaultTint.resourceId
        context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfChip, 0, 0).recycle()

        attrs?.let { attrSet ->
            val typedArray = context.theme.obtainStyledAttributes(
                attrSet,
                StyleableResources.EdfChip, 0, 0
            )
            val text = typedArray.getString(
                StyleableResources.EdfChip_text
            )
            binding.label.text = text

            val rightButtonImage = typedArray.getDrawable(
                StyleableResources.EdfChip_rightButtonImage
            )

            // A missing `rightButtonImage` hides the icon with `GONE`, so it takes no space in the
            // row.
            if (rightButtonImage == null) {
                binding.icon.visibility = View.GONE
            } else {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageDrawable(rightButtonImage)
            }

            val rightButtonTint = typedArray.getColor(
                StyleableResources.EdfChip_rightButtonTint,
                ContextCompat.getColor(context, defaultColorPlaceHolder)
            )

            ViewUtils.setTint(binding.icon, rightButtonTint)

            typedArray.recycle()
        }

        // Both listeners only ever select, so tapping an already selected chip changes nothing and
        // no tap deselects it.
        binding.root.setOnClickListener {
            setChipSelection(true)
        }

        binding.icon.setOnClickListener {
            setChipSelection(true)
        }
    }

    /**
     * Looks two levels up from the binding root. When that view is a `LinearLayout`, every other
     * direct `EdfChip` child is forced to unselected; chips nested deeper are not touched.
     */
    private fun checkMultipleSelection() {
        val parent = binding.root.parent.parent
        if (parent is LinearLayout) {
            for (child in parent.children) {
                if (child is EdfChip && child != this) {
                    child.setState(false)
                }
            }
        }
    }

    fun setChipSelection(selected: Boolean) {
        // For example, a call with `true` on an unselected chip fires `onSelectionChanged(true)`
        // and clears its siblings, while `true` on a selected chip is silent.
        if (selected != this.isSelected) {
            this.isSelected = selected
            delegate?.onSelectionChanged(this.isSelected)
            setState()
        } else {
            this.isSelected = selected
        }
    }

    /**
     * A non-null `force` overwrites `isSelected` without notifying `delegate`. Siblings are
     * cleared only when the result is selected, so `setState(false)` never recurses.
     */
    fun setState(force: Boolean? = null) {
        force?.let {
            this.isSelected = force
        }

        if (this.isSelected) {
            checkMultipleSelection()
        }
    }

    fun interface SelectionListener {
        fun onSelectionChanged(isSelected: Boolean)
    }
}
