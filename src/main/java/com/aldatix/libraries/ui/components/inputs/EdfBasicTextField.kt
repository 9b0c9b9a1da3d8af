/*
 * A compound text input that inflates a binding holding a background container, an edit text, a
 * start image and an end button. When XML attributes are supplied, construction sets the hint,
 * icons, input type and IME options, and reads a field type that makes the end button a
 * password-visibility toggle or a clear button. The text-change and focus listeners both lead to
 * the layout methods, which choose a default, filled, focused or disabled background and text
 * color. All but the disabled state then decide end-button visibility. An optional mask attaches a
 * watcher, and getText then returns the unmasked value that every empty check relies on.
 */
package com.aldatix.libraries.ui.components.inputs

import com.aldatix.R.color as AppColors
import com.aldatix.R.attr as AttrResources
import com.aldatix.R.drawable as DrawableResources
import com.aldatix.R.styleable as StyleableResources
import com.aldatix.R.style as TextAppearances


import android.text.method.PasswordTransformationMethod as PasswordTransformation
import com.aldatix.libraries.ui.helpers.ViewUtils

import android.content.Context
import android.content.res.TypedArray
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

import com.aldatix.libraries.ui.helpers.mask.MaskedFormatter

import com.aldatix.libraries.ui.components.buttons.edf_button.EdfButton
import com.aldatix.libraries.ui.components.buttons.edf_button.EdfButtonIconPosition
import com.aldatix.libraries.ui.helpers.mask.MaskedWatcher

import kotlin.properties.Delegates

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML as well as built in code.
 */
class EdfBasicTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Inicialización de ViewBinding
    private val binding: EdfBasicTextFieldBinding =
        EdfBasicTextFieldBinding.inflate(LayoutInflater.from(context), this, true)

    // Propiedades accesibles desde los bindings
    private val backgroundLayout: RelativeLayout get() = binding.backgroundLayout
    /**
     * These getters read the binding on each access, so they always return the views inflated into
     * this layout.
     */
    val editText: AppCompatEditText get() = binding.editText
    val endIcon: EdfButton get() = binding.imgEndIcon
    private val startIcon: AppCompatImageView get() = binding.imgStartIcon

    // Variables de color dinámicas
    private var defaultColorPrimary by Delegates.notNull<Int>()

    // Variables de máscara
    private var mMaskedFormatter: MaskedFormatter? = null
    /**
     * The current watcher is kept so that setMask can detach it before attaching a new one,
     * leaving at most one mask watcher on the edit text.
     */
    private var mMaskedWatcher: MaskedWatcher? = null

    init {
        // Inicializar atributos desde XML
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableResources.EdfBasicTextField, 0, 0
        ).recycle()
        // Attributes are applied only when attrs is non-null; a view built in code skips both
        // setup steps, so no hint, icons or password and clear click handling are configured here.
        attrs?.let {
            // with makes the TypedArray the receiver for both extension setups. setupLayout runs
            // first so that setupEditText can replace its end icon in password mode, and the array
            // is recycled only after both have read it.
            with(context.theme.obtainStyledAttributes(it, StyleableResources.EdfBasicTextField, 0, 0)) {
                setupLayout()
                setupEditText(context)
                recycle()
            }
        }

            // Configurar listener de cambios de texto
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Every change re-evaluates the layout, including changes from setText, from
                // clearText and from the mask watcher's own edits.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateOnTextChanged()
                }
            })

            // Configurar listener de foco
            editText.setOnFocusChangeListener { _, _ -> handleFocusChange() }
    }

    /**
     * As a TypedArray extension, the getString and getDrawable calls here read this view's styled
     * attributes directly.
     */
    private fun TypedArray.setupLayout() {
        // Configurar el fondo y colores predeterminados
        backgroundLayout.background = ContextCompat.getDrawable(
            context,
            DrawableResources.backgroundDefault
        )

        ViewUtils.tint(
            startIcon,
            ContextCompat.getColor(
                context,
                AppColors.primaryText
               )
        )

        val value = TypedValue()
        context.theme.resolveAttribute(AttrResources.colorPrimary, value, true)
        // The theme's colorPrimary attribute is resolved to a resource id and the color is stored
        // in defaultColorPrimary.
        defaultColorPrimary = ContextCompat.getColor(context, value.resourceId)

        // Configurar el texto de hint desde los atributos
        editText.hint = getString(StyleableResources.EdfBasicTextField_hint)

        // Configurar el ícono de inicio si se proporciona
        getDrawable(StyleableResources.EdfBasicTextField_startIcon)?.let {
            startIcon.apply {
                visibility = VISIBLE
                setImageDrawable(it)
            }
        } ?: run{
            // Without a startIcon attribute the start image is removed from the layout instead of
            // being left empty.
            startIcon.visibility = GONE
        }


        // Configurar el ícono de fin predeterminado (puede ser sobrescrito más adelante si es password)
        getDrawable(StyleableResources.EdfBasicTextField_endIcon)?.let {
            // Setting a drawable does not show the button; checkEndIconVisibility shows it later,
            // and only once there is text.
            endIcon.setIcon(
                EdfButtonIconPosition.IconOnly,
                it
            )
        }

        // Actualizar el layout inicialmente
        updateLayout()
    }
    /**
     * Input type defaults to TYPE_CLASS_TEXT and IME options default to IME_ACTION_NEXT when the
     * attributes are absent.
     */
    private fun TypedArray.setupEditText(context: Context) {
        // Configurar el tipo de entrada (por ejemplo, texto normal, número, contraseña, etc.)
        editText.inputType = getInt(StyleableResources.EdfBasicTextField_inputType, InputType.TYPE_CLASS_TEXT)
        editText.imeOptions = getInt(StyleableResources.EdfBasicTextField_imeOptions, EditorInfo.IME_ACTION_NEXT)

        // Apariencia del texto para compatibilidad con versiones antiguas
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 only the deprecated overload that takes a Context is available.
            editText.setTextAppearance(context, TextAppearances.textFieldInput)
        } else {
            editText.setTextAppearance(TextAppearances.textFieldInput)
        }

        // Ocultar el texto en caso de ser campo de contraseña
        if (editText.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // The check needs the exact combined value, TYPE_CLASS_TEXT (0x1) or
            // TYPE_TEXT_VARIATION_PASSWORD (0x80), which is 0x81. Any extra flag in the attribute
            // makes the comparison fail.
            editText.transformationMethod = PasswordTransformation()
        }

        // Configuración según el tipo de campo
        when (getInt(StyleableResources.EdfBasicTextField_type, 0)) {
            // Password type forces the password input type whatever the inputType attribute said,
            // starts with the hidden icon and makes the end button toggle visibility. Type 0, the
            // default, adds no click behavior.
            1 -> { // Password
                editText.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                ContextCompat.getDrawable(context, DrawableResources.iconPasswordHidden)?.let {
                    endIcon.setIcon(EdfButtonIconPosition.IconOnly, it)
                }
                endIcon.setOnClickListener { togglePasswordVisibility(context, it) }
            }
            2 -> { // Clear
                // Clear type leaves the end icon from the attributes and only adds a click handler
                // that empties the field.
                endIcon.setOnClickListener { onClearIconClicked(it) }
            }
        }
    }

    /**
     * The method switches between plain text and the password input type and swaps the icon to
     * match the new state.
     */
    private fun togglePasswordVisibility(context: Context, view: View) {
        if (editText.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.inputType = InputType.TYPE_CLASS_TEXT
            ContextCompat.getDrawable(context, DrawableResources.iconPasswordVisible)?.let {
                endIcon.setIcon(
                    EdfButtonIconPosition.IconOnly,
                    it
                )
            }
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ContextCompat.getDrawable(context, DrawableResources.iconPasswordHidden)?.let {
                endIcon.setIcon(
                    EdfButtonIconPosition.IconOnly,
                    it
                )
            }
        }
        // Changing inputType can move the cursor, so it is placed at the index equal to getText's
        // length, which is the end of the field when no mask is set.
        editText.setSelection(getText().length)
    }

    private fun handleFocusChange() {
        updateLayout()
    }

    private fun onClearIconClicked(view: View) {
        // clearText triggers the text listener, which resets the layout. Focus is then requested
        // on this container, not directly on the edit text.
        clearText()
        requestFocus()
    }

    /**
     * The end button appears only when it has a drawable and getText is non-empty, so the clear
     * and password buttons stay hidden on an empty field.
     */
    private fun checkEndIconVisibility() {
        // Verificar si el icono tiene una imagen
        val isIconSet = endIcon.centerImage.drawable != null
        // Verificar si el texto no está vacío
        val hasText = getText().isNotEmpty()

        // Si el ícono tiene una imagen y hay texto, hacerlo visible
        endIcon.visibility = if (isIconSet && hasText) VISIBLE else GONE
    }

    // Funciones de utilidad
    fun enabled(enabled: Boolean) {
        editText.isEnabled = enabled
        // Clearing focus means that an enabled field takes the filled or default state, never the
        // focused one. This check uses the raw text, not the unmasked value.
        editText.clearFocus()
        if (enabled) {
            if (editText.text.toString().isNotEmpty()) prepareFilledLayout()
            else prepareDefaultLayout()
        } else {
            // The disabled state hides the end button without checking its drawable or the text.
            prepareDisabledLayout()
        }
    }


    /**
     * Sets hint property
     */
    fun setHint(value: CharSequence?) {
        editText.hint = value
    }

    fun getHint(): CharSequence? {
        return editText.hint
    }

    /**
     * Sets input text
     *
     * @param value Input text
     */
    fun setText(value: String) {
        editText.setText(value)
    }

    /**
     * Gets input text, without the mask if one is set
     *
     * @return String
     */
    fun getText(): String {
        // With a mask, the displayed text is run through the formatter and its unmasked form is
        // returned. If the result or its unmasked value is null, the raw text is returned instead.
        if (editText.text != null && mMaskedFormatter != null) {
            val unmaskedResult = mMaskedFormatter!!.format(editText.text.toString())
            val unmasked = unmaskedResult?.unmasked()
            if (unmasked != null) {
                return unmasked
            }
        }
        return if (editText.text != null) {
            editText.text.toString()
        } else {
            ""
        }
    }

    private fun clearText() {
        editText.setText("")
    }

    private fun prepareDefaultLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.backgroundDefault)
        editText.setTextColor(ContextCompat.getColor(context, AppColors.placeholderText))
        checkEndIconVisibility()  // Chequear el icono según el texto
    }

    /**
     * Same background and text color as the default state, but the end button is always hidden.
     */
    private fun prepareDisabledLayout() {
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.backgroundDefault)
        editText.setTextColor(ContextCompat.getColor(context, AppColors.placeholderText))
        endIcon.visibility = GONE
    }

    private fun prepareFilledLayout() {
        // A filled field gets its own background and the primary text color, which tells it apart
        // from an empty default field.
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.backgroundFilled)
        editText.setTextColor(ContextCompat.getColor(context, AppColors.primaryText))
        checkEndIconVisibility()  // Chequear el icono según el texto
    }

    private fun prepareFocusedLayout(hasText: Boolean) {
        // The focused background is used whether or not there is text, and only the text color
        // follows hasText.
        backgroundLayout.background = ContextCompat.getDrawable(context, DrawableResources.backgroundFocused)
        if (hasText) {
            editText.setTextColor(ContextCompat.getColor(context, AppColors.primaryText))
        } else {
            editText.setTextColor(ContextCompat.getColor(context, AppColors.placeholderText))
        }
        checkEndIconVisibility()  // Chequear el icono según el texto
    }

    /**
     * Text and focus give focused(true), text alone gives filled, focus alone gives
     * focused(false), and neither gives default. For example, a masked field showing only mask
     * characters has empty unmasked text, so it counts as empty.
     */
    private fun updateLayout() {
        if (getText().isNotEmpty()) {
            if (editText.isFocused) {
                prepareFocusedLayout(true)
            } else {
                prepareFilledLayout()
            }
        } else {
            if (editText.isFocused) {
                prepareFocusedLayout(false)
            } else {
                prepareDefaultLayout()
            }
        }
    }

    /**
     * This uses the same four-way mapping as updateLayout, but it calls getText up to four times,
     * and each call runs the formatter when a mask is set.
     */
    private fun updateOnTextChanged() {
        if (getText().isNotEmpty() && editText.isFocused) {
            prepareFocusedLayout(true)
        } else if (getText().isNotEmpty() && !editText.isFocused) {
            prepareFilledLayout()
        } else if (getText().isEmpty() && editText.isFocused) {
            prepareFocusedLayout(false)
        } else {
            prepareDefaultLayout()
        }
    }

    /**
     * Sets mask for input text [AppCompatEditText]
     *
     * @param mask Mask pattern
     */
    fun setMask(mask: String) {
        // Each call replaces the formatter, so getText follows the latest mask pattern.
        mMaskedFormatter = MaskedFormatter(mask)
        if (mMaskedWatcher != null) {
            // The old watcher is removed so that two masks never rewrite the same text; the layout
            // listener added at construction stays attached.
            editText.removeTextChangedListener(mMaskedWatcher)
        }
        mMaskedWatcher = MaskedWatcher(mMaskedFormatter!!, editText)
        editText.addTextChangedListener(mMaskedWatcher)
    }

}
