/*
 * Wraps the same inflated input layout as a label-less text field whose background and start icon
 * tint follow three looks: default, focused and filled. Init reads XML attributes for the hint,
 * icons, input type, IME options, text appearance and end button behaviour, then applies the first
 * look. It then registers a text watcher and a focus listener that both go through updateLayout.
 * updateLayout chooses the look and the end icon visibility from the current text, focus and
 * endButtonType. Focus changes are also forwarded to focusChangedListener after restyling.
 */
package com.aldatix.libraries.ui.components.inputs

import com.aldatix.R.color as AppColors
import com.aldatix.R.attr as AttrResources
import com.aldatix.R.drawable as DrawableResources
import com.aldatix.R.styleable as StyleableResources
import com.aldatix.R.style as TextAppearanceResources
import com.aldatix.libraries.ui.helpers.ViewUtils
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates

class EdfInputWithoutLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var binding: InputLayoutBinding
    /**
     * Holds the endButtonType attribute, or 0 when it is absent. In updateLayout, -1 is the only
     * value that does not hide the end icon on empty text.
     */
    private var endButtonType: Int = 0
    private var defaultColorPrimary: Int by Delegates.notNull()
    /**
     * Called with the new focus state after updateLayout has run for the change;
     * setFocusChangeListener assigns this same property.
     */
    var focusChangedListener: ((Boolean) -> Unit)? = null

    private val backgroundLayout: RelativeLayout get() = binding.backgroundLayout
    val startIcon: AppCompatImageView get() = binding.imgStartIcon
    val editText: AppCompatEditText get() = binding.editText
    val endIcon: AppCompatImageView get() = binding.imgEndIcon
    /**
     * A new string from the edit text on every read; updateLayout uses it to choose between the
     * filled and empty looks.
     */
    val text: String get() = editText.text.toString()
    var hint: CharSequence?
    get() = editText.hint
    set(value) {
        editText.hint = value
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = InputLayoutBinding.inflate(inflater, this, true)
        context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfInputWithoutLabel, 0, 0).recycle()
        run {
            context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfInputWithoutLabel, 0, 0).apply {
                backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputWithoutLabel)
                ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputHint))

                val value = TypedValue()
                context.theme.resolveAttribute(AttrResources.colorPrimary, value, true)
                defaultColorPrimary = ContextCompat.getColor(context, value.resourceId)

                editText.hint = getString(StyleableResources.EdfInputWithoutLabel_hint)
                // let returns the Unit from setImageDrawable, so the elvis branch runs only when
                // no startIcon drawable is given. In that case the icon is hidden rather than left
                // as empty space.
                getDrawable(StyleableResources.EdfInputWithoutLabel_startIcon)?.let {
                    startIcon.visibility = VISIBLE
                    startIcon.setImageDrawable(it)
                } ?: run {
                    startIcon.visibility = GONE
                }

                getDrawable(StyleableResources.EdfInputWithoutLabel_endIcon)?.let {
                    endIcon.setImageDrawable(it)
                }

                // Attribute values go straight to the EditText; they default to plain text input
                // and the Next IME action.
                editText.inputType = getInt(StyleableResources.EdfInputWithoutLabel_inputType, InputType.TYPE_CLASS_TEXT)
                editText.imeOptions = getInt(StyleableResources.EdfInputWithoutLabel_imeOptions, EditorInfo.IME_ACTION_NEXT)

                // Below API 23 only the Context overload of setTextAppearance exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    editText.setTextAppearance(context, TextAppearanceResources.inputTextAppearance)
                } else {
                    editText.setTextAppearance(TextAppearanceResources.inputTextAppearance)
                }

                // Override custom style if exists
                getResourceId(StyleableResources.EdfInputWithoutLabel_textAppearance, -1).also {
                    // -1 marks an absent attribute. Any real style resource replaces the default
                    // appearance applied just above, so the order of these two calls matters.
                    if (it != -1) {
                        editText.setTextAppearance(context, it)
                    }
                }

                endButtonType = getInt(StyleableResources.EdfInputWithoutLabel_endButtonType, 0)
                // Values other than 0, 1 and 2 match no branch and leave the end icon without a
                // click handler.
                when (getInt(StyleableResources.EdfInputWithoutLabel_endButtonType, 0)) {
                    // default
                    0 -> {
                        // nothing to add here
                    }
                    // show/hide password
                    1 -> {
                        endIcon.setOnClickListener { v: View ->
                            togglePasswordVisibility(v)
                        }
                    }
                    // clear text
                    2 -> {
                        endIcon.setOnClickListener { v: View -> clearTextAndFocus(v) }
                    }
                }

                // Runs once here so that the initial look and end icon visibility match the
                // starting text before the listeners exist. Later calls come from the watcher and
                // the focus listener.
                updateLayout()

                recycle()

                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        updateLayout()
                    }

                    override fun afterTextChanged(p0: Editable?) = Unit
                })

                editText.setOnFocusChangeListener { v, hasFocus ->
                    handleFocusChange(v, hasFocus)
                }
            }
        }
    }

    /**
     * Switches between the input type values 129 and 1. Any other current value, including one set
     * from the inputType attribute, becomes 129 on the first click.
     */
    private fun togglePasswordVisibility(v: View) {
        if (editText.inputType == 129) {
            editText.inputType = 1
        } else {
            editText.inputType = 129
        }
    }

    private fun handleFocusChange(v: View, hasFocus: Boolean) {
        updateLayout()
        focusChangedListener?.invoke(hasFocus)
    }

    /**
     * requestFocus is called on this layout itself, not directly on editText.
     */
    private fun clearTextAndFocus(v: View) {
        clearText()
        requestFocus()
    }

    /**
     * Clears only while the edit text is enabled; the resulting change reaches the watcher and
     * updateLayout.
     */
    private fun clearText() {
        if (editText.isEnabled) {
            editText.setText("")
        }
    }

    private fun prepareDefaultLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputWithoutLabel)
        ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputHint))
    }

    /**
     * The filled and focused looks share the active background and differ only in the start icon
     * tint.
     */
    private fun prepareFilledLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputWithoutLabelActive)
        ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputText))
    }

    private fun prepareFocusedLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.bgInputWithoutLabelActive)
        ViewUtils.setTint(startIcon, ContextCompat.getColor(context, AppColors.inputHint))
    }

    /**
     * Example: with endButtonType 0 and text "ab", the filled look is applied and the end icon
     * shows only if it has a drawable. After clearing, the icon is hidden and focused or default
     * is chosen from editText focus. With endButtonType -1 and empty text, an icon with a drawable
     * is shown, while one without a drawable keeps its previous visibility.
     */
    private fun updateLayout() {
        if (text.isNotEmpty()) {
            prepareFilledLayout()
            endIcon.apply {
                if (drawable != null) {
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
        } else {
            if (endButtonType != -1) {
                endIcon.visibility = GONE
            } else {
                if (endIcon.drawable != null) {
                    endIcon.visibility = VISIBLE
                }
            }
            if (editText.isFocused) {
                prepareFocusedLayout()
            } else {
                prepareDefaultLayout()
            }
        }
    }

    fun setFocusChangeListener(func: (Boolean) -> Unit) {
        focusChangedListener = func
    }

    /**
     * Fires the text watcher, so updateLayout restyles the field for the new value.
     */
    fun setText(value: String) {
        editText.setText(value)
    }
}
