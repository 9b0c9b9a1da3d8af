/*
 * A labelled text input: a LinearLayout that inflates a bound TextInputLayout, its edit text and a
 * separate end icon, sets them up from XML attributes, and restyles them as text, focus, error and
 * enabled state change. Each visual state is applied by one of the prepare*Layout methods, which
 * set icon tints, hint colours and the edit text background. The text watcher and focus listener
 * choose a state from the current text, focus and error. error() and enabled() set the hasError
 * and isActive flags those listeners read, and each one resets the state the other sets.
 */
package com.aldatix.libraries.ui.components.inputs

import com.aldatix.R.color as AppColors
import com.aldatix.R.attr as AttrResources
import com.aldatix.R.drawable as DrawableResources
import com.aldatix.R.styleable as StyleableResources


import com.aldatix.libraries.ui.helpers.ViewUtils

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.Locale

import kotlin.properties.Delegates

class EdfInputInLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the bound layout becomes this LinearLayout's child;
     * every accessor below reads its views from it.
     */
    private val binding: EdfInputInLabelBinding =
        EdfInputInLabelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved from the theme when the view is created; every prepare*Layout except the disabled
     * one reads them.
     */
    private var defaultColorPrimary: Int = resolveAttrResourceId(AttrResources.colorPrimary)
    private var defaultColorError: Int = resolveAttrResourceId(AttrResources.colorError)

    /**
     * Follows references while resolving and returns the resource id, which the prepare methods
     * pass to ContextCompat as a colour resource.
     */
    private fun resolveAttrResourceId(attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * Set by error() and enabled(); while it is true the text watcher's second block is skipped,
     * so the error style and end icon visibility are left as they are.
     */
    var hasError: Boolean = false
    /**
     * Becomes false after enabled(false), which makes the text watcher finish every change with
     * the disabled style; error() sets it back to true.
     */
    var isActive: Boolean = true

    private val endIcon: AppCompatImageView get() = binding.imgEndIcon

    fun getEditText(): TextInputEditText = binding.input

    fun getLayout(): TextInputLayout = binding.layout

    /**
     * When the view was built with attributes, setting this fires the text watcher registered in
     * init, which restyles the field and toggles the end icon.
     */
    var text: String
        get() = getEditText().text.toString()
        set(value) {
            getEditText().setText(value)
        }

    /**
     * Kept in the layout's hint rather than in a field; it reads as an empty string when no hint
     * is set.
     */
    var titleText: String
        get() = getLayout().hint?.toString() ?: ""
        set(value) {
            getLayout().hint = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableResources.EdfInputInLabel,
            0,
            0
        ).recycle()

        // Everything below, including both listeners, is set up only when attributes are supplied;
        // a view built with null attrs gets neither listener.
        attrs?.let {
            val attributes = context.theme.obtainStyledAttributes(
                it, StyleableResources.EdfInputInLabel, 0, 0
            )

            getEditText().background =
                ContextCompat.getDrawable(context, DrawableResources.inputDefault)

            // Same end icon tint that prepareDefaultLayout applies.
            ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.colorDefault))

            val typedValuePrimary = TypedValue()
            val typedValueError = TypedValue()

            context.theme.resolveAttribute(AttrResources.colorPrimary, typedValuePrimary, true)
            context.theme.resolveAttribute(AttrResources.colorError, typedValueError, true)
            defaultColorPrimary = typedValuePrimary.resourceId
            defaultColorError = typedValueError.resourceId

            attributes.getString(StyleableResources.EdfInputInLabel_titleText)?.let { value ->
                titleText = value
            }
            getLayout().hint = titleText

            attributes.getDrawable(StyleableResources.EdfInputInLabel_startIcon)?.let { value ->
                getLayout().startIconDrawable = value
            }

            // error() here also re-enables the views and sets hasError, so an error given in XML
            // is styled from the start.
            attributes.getString(StyleableResources.EdfInputInLabel_error)?.let { value ->
                error(value)
            }

            // Enables or disables this container; when disabled, enabled() also toggles the inner
            // layout and field.
            isEnabled = attributes.getBoolean(StyleableResources.EdfInputInLabel_enabled, true)
            // enabled(false) also clears any error applied from XML just above, so a false enabled
            // attribute overrides an error attribute.
            if (!isEnabled) enabled(false)
            // This check runs only at inflation; after that the text watcher shows or hides the
            // icon.
            if (this.text.isEmpty()) {
                endIcon.visibility = GONE
            }

            getEditText().inputType = attributes.getInt(
                StyleableResources.EdfInputInLabel_inputType,
                InputType.TYPE_CLASS_TEXT
            )

            // End icon mode 2 makes the end icon clear the input
            val endIconMode = attributes.getInt(StyleableResources.EdfInputInLabel_endIconMode, 0)
            if (endIconMode == 2) {
                // clearText fires the text watcher, which then hides the icon because the text is
                // empty, unless hasError is set.
                endIcon.setOnClickListener {
                    clearText()
                }
            }

            attributes.recycle()

            getEditText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Example: typing the first character into a focused, active field with no error
                // runs prepareFilledLayout in the first block, then shows the end icon and applies
                // the filled style again in the second. After error("x"), the layout error is not
                // blank and hasError is true, so both blocks are skipped and the error style
                // stays.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (getLayout().error.isNullOrBlank()) {
                        if (text.isNullOrEmpty()) {
                            if (getEditText().isFocused) {
                                prepareFocusedLayout()
                            } else {
                                prepareDefaultLayout()
                            }
                        } else {
                            prepareFilledLayout()
                        }
                    }
                    // Runs after the block above; a disabled field is then restyled as disabled. It
                    // is also the only place that toggles the end icon as text changes.
                    if (!hasError) {
                        if (text.isNotEmpty()) {
                            endIcon.visibility = VISIBLE
                            prepareFilledLayout()
                        } else {
                            endIcon.visibility = GONE
                            if (getEditText().isFocused) {
                                prepareFocusedLayout()
                            } else {
                                prepareDefaultLayout()
                            }
                        }
                    }
                    if (!isActive) {
                        prepareDisabledLayout()
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })

            // Returns early while an error message is shown, so focus changes keep the error
            // style. Otherwise non-empty text keeps the filled style whatever the focus, and only
            // an empty field switches between focused and default.
            getEditText().setOnFocusChangeListener { _, isFocused ->
                if (!getLayout().error.isNullOrBlank()) {
                    return@setOnFocusChangeListener
                }
                val content = getEditText().text.toString()
                if (isFocused) {
                    if (content.isNotEmpty()) {
                        prepareFilledLayout()
                    } else {
                        prepareFocusedLayout()
                    }
                } else {
                    if (content.isNotEmpty()) {
                        prepareFilledLayout()
                    } else {
                        prepareDefaultLayout()
                    }
                }
            }
        }
    }

    /**
     * Style for an empty, unfocused field: neutral icon tints and resting hint colour, with the
     * primary colour for the floating hint.
     */
    private fun prepareDefaultLayout() {
        getLayout().setStartIconTintList(
            ContextCompat.getColorStateList(
                context,
                AppColors.colorDefault
            )
        )
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.colorDefault))
        getLayout().setHintTextColor(ContextCompat.getColorStateList(context, defaultColorPrimary))
        getLayout().defaultHintTextColor =
            ContextCompat.getColorStateList(context, AppColors.colorDefault)
        getEditText().background =
            ContextCompat.getDrawable(context, DrawableResources.inputDefault)
    }

    /**
     * Uses the disabled colour for both icons and both hint colours, plus the disabled background.
     */
    private fun prepareDisabledLayout() {
        getLayout().setStartIconTintList(
            ContextCompat.getColorStateList(
                context,
                AppColors.colorDisabled
            )
        )
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.colorDisabled))
        getLayout().setHintTextColor(
            ContextCompat.getColorStateList(
                context,
                AppColors.colorDisabled
            )
        )
        getLayout().defaultHintTextColor =
            ContextCompat.getColorStateList(context, AppColors.colorDisabled)
        getEditText().background =
            ContextCompat.getDrawable(context, DrawableResources.inputDisabled)
    }

    /**
     * Leaves defaultHintTextColor unchanged, so the resting hint colour stays whatever the
     * previous style set.
     */
    private fun prepareErrorLayout() {
        getLayout().setStartIconTintList(
            ContextCompat.getColorStateList(
                context,
                defaultColorError
            )
        )
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, defaultColorError))
        getLayout().setHintTextColor(ContextCompat.getColorStateList(context, defaultColorError))
        getEditText().background = ContextCompat.getDrawable(context, DrawableResources.inputError)
    }

    /**
     * Matches prepareFocusedLayout except that the start icon uses the filled colour.
     */
    private fun prepareFilledLayout() {
        getLayout().setStartIconTintList(
            ContextCompat.getColorStateList(
                context,
                AppColors.colorFilled
            )
        )
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.colorDefault))
        getLayout().setHintTextColor(
            ContextCompat.getColorStateList(
                context,
                defaultColorPrimary
            )
        )
        getLayout().defaultHintTextColor =
            ContextCompat.getColorStateList(context, defaultColorPrimary)
        getEditText().background = ContextCompat.getDrawable(context, DrawableResources.inputFilled)
    }

    /**
     * Shares the filled background with prepareFilledLayout but keeps the start icon neutral, so
     * an empty focused field looks active without looking filled.
     */
    private fun prepareFocusedLayout() {
        getLayout().setStartIconTintList(
            ContextCompat.getColorStateList(
                context,
                AppColors.colorDefault
            )
        )
        ViewUtils.setTint(endIcon, ContextCompat.getColor(context, AppColors.colorDefault))
        getLayout().setHintTextColor(ContextCompat.getColorStateList(context, defaultColorPrimary))
        getLayout().defaultHintTextColor =
            ContextCompat.getColorStateList(context, defaultColorPrimary)
        getEditText().background = ContextCompat.getDrawable(context, DrawableResources.inputFilled)
    }

    /**
     * Upper-cases the title when there is an error, when there is content, or when an enabled
     * field is focused; otherwise it lower-cases it and capitalizes the first letter. Example:
     * title "user NAME" on an empty, unfocused field gives "User name", and on a focused one gives
     * "USER NAME".
     */
    private fun preparePlaceholder() {
        val content = getEditText().text.toString()
        if (getLayout().error.isNullOrEmpty()) {
            if (content.isNotEmpty()) {
                getLayout().hint = titleText.toUpperCase()
            } else {
                if (getEditText().isFocused && getEditText().isEnabled) {
                    getLayout().hint = titleText.toUpperCase()
                } else {
                    getLayout().hint = titleText.toCapitalize()
                }
            }
        } else {
            getLayout().hint = titleText.toUpperCase()
        }
    }

    /**
     * Lower-cases in the default locale, then capitalizes the first character, so "HELLO world"
     * becomes "Hello world".
     */
    private fun String.toCapitalize(): String {
        return this.lowercase(Locale.getDefault()).capitalize()
    }

    /**
     * Uses Locale.ROOT so the result does not depend on the device language; "name" becomes
     * "NAME".
     */
    private fun String.toUpperCase(): String {
        return this.uppercase(java.util.Locale.ROOT)
    }

    /**
     * Goes through error(""), so it also re-enables the field and picks the filled, focused or
     * default style from the current text and focus.
     */
    fun clearError() {
        error("")
    }

    /**
     * Clearing fires the text watcher, which restyles the field and hides the end icon.
     */
    fun clearText() {
        getEditText().text?.clear()
    }

    /**
     * The error text is emptied before focus is cleared, so the focus listener does not return
     * early. Its restyle then runs first, and the explicit prepare call below has the final say.
     * An enabled, empty field therefore ends in the default style rather than the focused one.
     */
    fun enabled(enabled: Boolean) {
        getLayout().isEnabled = enabled
        getEditText().isEnabled = enabled
        this.isActive = enabled
        this.hasError = false
        getLayout().error = ""
        getEditText().clearFocus()
        getLayout().clearFocus()
        if (enabled) {
            if (this.text.isNotEmpty()) {
                prepareFilledLayout()
            } else {
                prepareDefaultLayout()
            }
        } else {
            prepareDisabledLayout()
        }
    }

    /**
     * Always enables both views and sets isActive, so calling this on a disabled field makes it
     * editable again. An empty message clears hasError and picks the filled, focused or default
     * style from the current text and focus.
     */
    fun error(error: String) {
        getLayout().error = error
        getLayout().isEnabled = true
        getEditText().isEnabled = true
        this.isActive = true
        if (error.isNotEmpty()) {
            this.hasError = true
            prepareErrorLayout()
        } else {
            this.hasError = false
            if (this.text.isNotEmpty()) {
                prepareFilledLayout()
            } else {
                if (getEditText().isFocused) {
                    prepareFocusedLayout()
                } else {
                    prepareDefaultLayout()
                }
            }
        }
    }
}
