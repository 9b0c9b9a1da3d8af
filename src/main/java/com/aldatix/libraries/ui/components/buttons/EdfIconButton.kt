/*
 * A themed icon button: a LinearLayout that inflates its own layout and icon, then tints them.
 * Construction first reads three default colour resource ids from the theme. When XML attributes
 * are present, it then sets the icon and runs the stateEnabled, backgroundTint and iconTint
 * setters in that order. Each setter writes straight to the inflated views, and the tint setters
 * fall back to ViewUtils when a colour lookup throws.
 */
package com.aldatix.libraries.ui.components.buttons

import com.aldatix.R.attr as AttrResources
import com.aldatix.R.styleable as StyleableResources
import com.aldatix.libraries.ui.helpers.ViewUtils

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import kotlin.properties.Delegates

class EdfIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These are assigned in init from the theme. Reading them before that, e.g.
     * through the stateEnabled setter, throws IllegalStateException.
     */
    private var defaultColorPrimary by Delegates.notNull<Int>()
    private var defaultColorDisabled by Delegates.notNull<Int>()
    private var defaultColorSurface by Delegates.notNull<Int>()

    /**
     * Inflated and attached while the properties are initialised, before init runs, so the icon
     * and layout getters used by the setters in init already return views.
     */
    private val binding: EdfIconButtonBinding = EdfIconButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Assigning null keeps the current tint and only clears the stored value; a non-null value is
     * applied at once.
     */
    var backgroundTint: Int? = null
        set(value) {
            value?.also {
                // The value is first treated as a colour resource id; if getColorStateList throws,
                // the same value is passed to ViewUtils.setBackgroundTint instead.
                try {
                    layout.backgroundTintList = ContextCompat.getColorStateList(
                        this.context,
                        it,
                    )
                } catch (e: Exception) {
                    Log.d("my_test", " ${e.localizedMessage}")
                    ViewUtils.setBackgroundTint(layout, it)
                }
            }
            field = value
        }

    var iconTint: Int? = null
        set(value) {
            // Resolved the same way as backgroundTint, but applied to the icon's image tint.
            value?.also {
                try {
                    icon.imageTintList = ContextCompat.getColorStateList(
                        this.context,
                        it,
                    )
                } catch (e: Exception) {
                    ViewUtils.setImageTint(icon, it)
                }
            }
            field = value
        }

    /**
     * Switches the background tint between the theme's primary and disabled colours. It changes
     * only the tint, not clickability, and it needs the defaults that init assigns.
     */
    var stateEnabled: Boolean = true
        set(value) {
            if (value) {
                layout.backgroundTintList = ContextCompat.getColorStateList(
                    this.context,
                    defaultColorPrimary,
                )
            } else {
                layout.backgroundTintList = ContextCompat.getColorStateList(
                    this.context,
                    defaultColorDisabled,
                )
            }
            field = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableResources.EdfIconButton,
            0,
            0,
        ).recycle()

        // One TypedValue is reused, so each resourceId is read right after its resolveAttribute
        // call, before the next call overwrites it.
        val typedValue = TypedValue()

        context.theme.resolveAttribute(AttrResources.colorPrimary, typedValue, true)
        defaultColorPrimary = typedValue.resourceId
        context.theme.resolveAttribute(AttrResources.colorDisabled, typedValue, true)
        defaultColorDisabled = typedValue.resourceId
        context.theme.resolveAttribute(AttrResources.colorSurface, typedValue, true)
        defaultColorSurface = typedValue.resourceId

        // Without XML attributes none of the setters run, so no icon or tint is applied and the
        // properties keep their initial values.
        attrs?.let {
            val preBackgroundStyledAttributes = context.theme.obtainStyledAttributes(
                attrs,
                StyleableResources.EdfIconButton,
                0,
                0,
            )

            preBackgroundStyledAttributes.getDrawable(StyleableResources.EdfIconButton_icon)?.also { icon ->
                this.icon.setImageDrawable(icon)
            }

            stateEnabled = preBackgroundStyledAttributes.getBoolean(StyleableResources.EdfIconButton_stateEnabled, true)
            // This runs after stateEnabled, so the tint from this attribute, or from its default,
            // replaces the one that stateEnabled just set.
            backgroundTint = preBackgroundStyledAttributes.getColor(
                StyleableResources.EdfIconButton_backgroundTint,
                defaultColorPrimary,
            )
            iconTint = preBackgroundStyledAttributes.getColor(
                StyleableResources.EdfIconButton_iconTint,
                defaultColorSurface,
            )
            preBackgroundStyledAttributes.recycle()
        }
    }

    /**
     * Returns the inner [AppCompatImageView] icon object.
     * @return icon
     */
    val icon: AppCompatImageView
        get() = binding.icon

    /**
     * Returns the inner [LinearLayout] layout object.
     * @return layout
     */
    val layout: LinearLayout
        get() = binding.layout
}
