/*
 * Builds a horizontal chip from the `ActionChipBinding` layout, with add and minus buttons, a
 * shopping cart image and an action text, and lets a caller react to taps on them. The constructor
 * inflates the layout first. Only when XML attributes are present does it tint the cart and the
 * text with a pressed/unpressed color list, and the add button with the success or primary color.
 * Callers reach the inner views through the getters and route clicks through `bindHandlers`, which
 * hands the same three views to every callback.
 */
package com.aldatix.libraries.ui.components.chips

import com.aldatix.R.attr as AttrResources
import com.aldatix.R.styleable as StyleableResources
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates

// `EdfActionChip` es un componente horizontal con dos botones (+/-), un botón de carrito y un texto
class EdfActionChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set first in `init`, before any other member runs, so the getters and `bindHandlers` always
     * read inflated views.
     */
    private var binding: ActionChipBinding

    init {
        binding = ActionChipBinding.inflate(LayoutInflater.from(context), this, true)
        context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfActionChip, 0, 0).recycle()

        // Styling happens only on XML inflation; a chip built in code with null `attrs` keeps the
        // layout's own colors.
        attrs?.let { attrSet ->
            val typedArray = context.theme.obtainStyledAttributes(
                attrSet,
                StyleableResources.EdfActionChip, 0, 0
            )

            val shouldUseSuccessColor = typedArray.getBoolean(
                StyleableResources.EdfActionChip_useSuccessColor, false
            )

            // A `ColorStateList` takes the first state set that matches, so a pressed view gets
            // `colors[0]` and every other view falls through to the negated pressed entry and
            // `colors[1]`.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_pressed)
            )

            val colors = IntArray(2)

            // `notNull` delegates throw if read before assignment; each one is filled from its
            // theme attribute below before it is used.
            var colorSuccess by Delegates.notNull<Int>()
            var colorPrimary by Delegates.notNull<Int>()
            var colorPrimaryPressed by Delegates.notNull<Int>()

            val tvColorSuccess = TypedValue()
            context.theme.resolveAttribute(
                AttrResources.colorSuccess,
                tvColorSuccess,
                true
            )
            // Keeps the resource id that the theme attribute points at, which
            // `ContextCompat.getColor` later turns into a color value.
            colorSuccess = tvColorSuccess.resourceId

            val tvColorPrimary = TypedValue()
            context.theme.resolveAttribute(
                AttrResources.colorPrimary,
                tvColorPrimary,
                true
            )
            colorPrimary = tvColorPrimary.resourceId

            val tvColorPrimaryPressed = TypedValue()
            context.theme.resolveAttribute(
                AttrResources.colorPrimaryPressed,
                tvColorPrimaryPressed,
                true
            )
            colorPrimaryPressed = tvColorPrimaryPressed.resourceId

            colors[0] = ContextCompat.getColor(context, colorPrimaryPressed)
            colors[1] = ContextCompat.getColor(context, colorPrimary)
            val colorStateList = ColorStateList(states, colors)

            binding.btnShoppingCart.backgroundTintList = colorStateList
            binding.tvAction.backgroundTintList = colorStateList
            binding.btnShoppingCart.backgroundTintList = colorStateList
            binding.tvAction.backgroundTintList = colorStateList

            // Only the add button depends on `useSuccessColor`, and it is tinted through its
            // background drawable with one color rather than the state list.
            if (shouldUseSuccessColor) {
                binding.btnAdd.background.setTint(ContextCompat.getColor(context, colorSuccess))
            } else {
                binding.btnAdd.background.setTint(ContextCompat.getColor(context, colorPrimary))
            }
            typedArray.recycle()
        }
    }

    fun getBtnAdd(): Button {
        return binding.btnAdd
    }

    fun getBtnRemove(): Button {
        return binding.btnMinus
    }

    fun getBtnShoppingCart(): AppCompatImageView {
        return binding.btnShoppingCart
    }

    fun getTvAction(): AppCompatTextView {
        return binding.tvAction
    }

    /**
     * Each call replaces the previous listeners. Every callback gets the text, the minus button
     * and the cart image but never the add button, so a handler can change those views directly;
     * tapping the text and tapping the cart both go to `onChange`.
     */
    fun bindHandlers(handlers: ChipActionHandlers) {
        binding.btnAdd.setOnClickListener {
            handlers.onIncrease(
                binding.tvAction,
                binding.btnMinus,
                binding.btnShoppingCart
            )
        }

        binding.btnMinus.setOnClickListener {
            handlers.onDecrease(
                binding.tvAction,
                binding.btnMinus,
                binding.btnShoppingCart
            )
        }

        binding.tvAction.setOnClickListener {
            handlers.onChange(
                binding.tvAction,
                binding.btnMinus,
                binding.btnShoppingCart
            )
        }
        binding.btnShoppingCart.setOnClickListener {
            handlers.onChange(
                binding.tvAction,
                binding.btnMinus,
                binding.btnShoppingCart
            )
        }
    }
}
