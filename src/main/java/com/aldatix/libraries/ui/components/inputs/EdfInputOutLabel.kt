/*
 * Wraps an inflated input layout (background, start and end icons, edit text, label and error
 * text) and restyles it through five looks: default, focused, filled, disabled and error. Each
 * look has its own prepare method that swaps the background drawable and recolours icons and text.
 * During init, XML attributes set the label, hint, icons, label colour and the initial enabled or
 * error state. A text watcher and a focus listener then pick a look from the current text, focus,
 * active and hasError. enabled() and error() are the public entry points, and the error look stays
 * until error("") or clearError() runs.
 */
package com.aldatix.libraries.ui.components.inputs

import com.aldatix.R.color as AppColors
import com.aldatix.R.attr as AttrResources
import com.aldatix.R.drawable as DrawableResources
import com.aldatix.R.styleable as StyleableResources
import com.aldatix.libraries.ui.helpers.ViewUtils
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates

class EdfInputOutLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only enabled() writes this, and Java callers read it as isActive(). The text watcher checks
     * it, so a disabled field keeps its disabled look while its text changes.
     */
    @get:JvmName("isActive")
    var active: Boolean = true
        private set
    /**
     * error() sets this to true for a non-empty message and to false for an empty one. While it is
     * true, the text watcher and focus listener return early, so the error look is not
     * overwritten.
     */
    var hasError: Boolean = false
    /**
     * Assigned once in init, and every view getter below reads through it.
     */
    private var binding: InputLayoutBinding
    /**
     * Delegates.notNull throws if read before assignment; these are assigned at the start of init,
     * labelColor again in the attrs branch, and enabled() and error() read labelColor.
     */
    private var labelColor: Int by Delegates.notNull()
    /**
     * Theme colorPrimary, the fallback for labelColor.
     */
    private var defaultColorPrimary: Int by Delegates.notNull()
    /**
     * Theme colorError; prepareErrorLayout paints the icons, hint, text, error message and label
     * with it.
     */
    private var defaultColorError: Int by Delegates.notNull()

    private val backgroundLayout: RelativeLayout get() = binding.backgroundLayout
    private val startIcon: AppCompatImageView get() = binding.imgStartIcon
    val editText: AppCompatEditText get() = binding.editText
    private val endIcon: AppCompatImageView get() = binding.imgEndIcon
    private val label: AppCompatTextView get() = binding.label
    private val tvError: TextView get() = binding.tvError

    /**
     * The message text held by tvError, which error() sets; it is empty after clearError() or
     * enabled(false).
     */
    val error: String get() = tvError.text.toString()

    init {
        // Inflating with attachToRoot true adds the layout's views as children of this
        // LinearLayout.
        binding = InputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        active = true
        context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfInputOutLabel, 0, 0).recycle()
        val value = TypedValue()
        val errorValue = TypedValue()
        // Both attributes are resolved with resolveRefs true and then read through their resource
        // ids, so the theme has to point them at colour resources.
        context.theme.resolveAttribute(AttrResources.colorPrimary, value, true)
        context.theme.resolveAttribute(AttrResources.colorError, errorValue, true)
        defaultColorPrimary = ContextCompat.getColor(context, value.resourceId)
        defaultColorError = ContextCompat.getColor(context, errorValue.resourceId)
        labelColor = defaultColorPrimary
        // All of this block, including both listeners, runs only when attrs is non-null; a view
        // built in code without attributes gets neither the attribute styling nor the text and
        // focus reactions.
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfInputOutLabel, 0, 0).apply {
                backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputOutLabel)
                ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputHint))

                if (getString(StyleableResources.EdfInputOutLabel_label).isNullOrEmpty()) {
                    label.visibility = GONE
                } else {
                    label.visibility = VISIBLE
                    label.text = getString(StyleableResources.EdfInputOutLabel_label)
                }
                editText.hint = getString(StyleableResources.EdfInputOutLabel_hint)
                // Kept so that enabled(true) and error("") can restore this colour after the
                // disabled or error look has recoloured the label.
                labelColor = getColor(StyleableResources.EdfInputOutLabel_labelColor, defaultColorPrimary)
                label.setTextColor(labelColor)
                getDrawable(StyleableResources.EdfInputOutLabel_startIcon)?.let {
                    startIcon.setImageDrawable(it)
                }
                getDrawable(StyleableResources.EdfInputOutLabel_endIcon)?.let {
                    endIcon.setImageDrawable(it)
                }

                // This runs before the error attribute is read, so a given error still applies
                // afterwards. enabled(true) picks default, focused or filled from the current
                // text.
                enabled(getBoolean(StyleableResources.EdfInputOutLabel_enabled, true))
                // error() sets hasError and the error look and enables the field, but the message
                // view is then hidden. An XML error therefore shows only as colours until error()
                // is called again.
                getString(StyleableResources.EdfInputOutLabel_error)?.let {
                    error(it)
                    tvError.visibility = GONE
                }

                if (editText.text.toString().isEmpty()) {
                   endIcon.visibility = GONE
                }

                // Only end button type 2 gets a click handler here. It clears the text, and the
                // text watcher then hides the icon again.
                if(getInt(StyleableResources.EdfInputOutLabel_endButtonType,0) == 2) {
                    endIcon.setOnClickListener { v ->
                        clearText()
                    }
                }

                recycle()

                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    // Example: typing "a" into an empty, enabled, error-free field shows the end
                    // icon and applies the filled look. Deleting it hides the icon and applies
                    // focused if the field still has focus, else default. While hasError is true
                    // nothing changes, not even the icon visibility.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (hasError || s == null) {
                            return
                        }
                        if (s.isNotEmpty()) {
                            endIcon.visibility = VISIBLE
                            if (active) prepareFilledLayout()
                        } else {
                            endIcon.visibility = GONE
                            // When the field is disabled, only the end icon visibility follows the
                            // text, and the disabled look stays in place.
                            if (!active) {
                                return
                            }
                            if (editText.isFocused) {
                                prepareFocusedLayout()
                            } else {
                                prepareDefaultLayout()
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                })

                editText.setOnFocusChangeListener { v, hasFocus ->
                    if (hasError) {
                        return@setOnFocusChangeListener
                    }
                    if (hasFocus) {
                        if (editText.text.toString().isEmpty()) {
                            prepareFocusedLayout()
                        } else {
                            prepareFilledLayout()
                        }
                    } else {
                        if (editText.text.toString().isEmpty()) {
                            prepareDefaultLayout()
                        } else {
                            prepareFilledLayout()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing through the Editable fires the text watcher, which hides the end icon and restyles
     * the field.
     */
    fun clearText() {
       editText.text?.clear()
    }

    private fun prepareDefaultLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputOutLabel)
        ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputHint))
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.inputHint))
        editText.setHintTextColor(ContextCompat.getColor(context, AppColors.inputHint))
        editText.setTextColor(ContextCompat.getColor(context, AppColors.inputText))
    }

    private fun prepareDisabledLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputOutLabelDisabled)
        ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputDisabled))
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.inputDisabled))
        editText.setHintTextColor(ContextCompat.getColor(context, AppColors.inputDisabled))
        editText.setTextColor(ContextCompat.getColor(context, AppColors.inputHint))
    }

    /**
     * The only look that recolours tvError and the label; the other looks leave label colour to
     * enabled() and error().
     */
    private fun prepareErrorLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputOutLabelError)
        ViewUtils.setTint(startIcon, defaultColorError)
        ViewUtils.setTint(endIcon, defaultColorError)
        editText.setHintTextColor(defaultColorError)
        editText.setTextColor(defaultColorError)
        tvError.setTextColor(defaultColorError)
        label.setTextColor(defaultColorError)
    }

    /**
     * Uses the same background as the default look and differs only in tinting the start icon with
     * the text colour.
     */
    private fun prepareFilledLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputOutLabel)
        ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputText))
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.inputHint))
        editText.setHintTextColor(ContextCompat.getColor(context, AppColors.inputHint))
        editText.setTextColor(ContextCompat.getColor(context, AppColors.inputText))
    }

    private fun prepareFocusedLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputOutLabelFocused)
        ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputHint))
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.inputHint))
        editText.setHintTextColor(ContextCompat.getColor(context, AppColors.inputHint))
        editText.setTextColor(ContextCompat.getColor(context, AppColors.inputText))
    }

    fun clearError() = error("")

    /**
     * Example: enabled(true) on a field holding "abc" applies the filled look and restores
     * labelColor; if hasError is true, the error look is applied last and wins. enabled(false)
     * first clears the error through error(""), which applies a normal look, and then
     * prepareDisabledLayout overrides it, so that call has to stay last.
     */
    fun enabled(enabled: Boolean) {
        active = enabled
        editText.isEnabled = enabled
        if (enabled) {
            label.setTextColor(labelColor)
            val text: CharSequence? = editText.text
            // A null text leaves the current look unchanged.
            if (text != null) {
                if (text.isNotEmpty()) {
                    prepareFilledLayout()
                } else {
                    if (editText.isFocused) {
                        prepareFocusedLayout()
                    } else {
                        prepareDefaultLayout()
                    }
                }
            }
            if (hasError) prepareErrorLayout()
        } else {
            error("")
            label.setTextColor(ContextCompat.getColor(context, AppColors.inputDisabled))
            prepareDisabledLayout()
        }
    }

    /**
     * error() and enabled() do not loop: error with text calls enabled(true), whose enabled branch
     * never calls error, and enabled(false) calls error(""), whose clearing branch never calls
     * enabled.
     */
    fun error(errorMessage: String) {
        tvError.text = errorMessage
        if (errorMessage.isEmpty()) {
            hasError = false
            label.setTextColor(labelColor)
            tvError.visibility = GONE
            if (editText.text.toString().isEmpty()) {
                if (editText.isFocused) {
                    prepareFocusedLayout()
                } else {
                    prepareDefaultLayout()
                }
            } else {
                prepareFilledLayout()
            }
        } else {
            // hasError is set before enabled(true) so that call ends in the error look.
            // prepareErrorLayout then runs again after the message becomes visible.
            hasError = true
            enabled(true)
            tvError.visibility = VISIBLE
            prepareErrorLayout()
        }
    }

    fun setText(value: String) {
        editText.setText(value)
    }

    fun getText() = editText.text.toString()
}
