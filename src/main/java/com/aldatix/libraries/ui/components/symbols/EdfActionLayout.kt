/*
 * Shows a header with left and right titles and descriptions plus three buttons, and keeps each
 * text in a string property. Each getter reads the view's current text and each setter writes to
 * it. XML attributes are read once during construction to set the starting texts and to decide
 * which buttons are visible. After that, callers attach click behavior with setActionHandlers and
 * change several texts in one call with updateTexts.
 */
package com.aldatix.libraries.ui.components.symbols

import com.aldatix.R.styleable as StyleableResources
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView

class EdfActionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The getter returns whatever the view currently shows rather than the stored field, so text
     * set on the view by other code is reflected here. The same pattern holds for the six
     * properties below.
     */
    var leftTitle: String = ""
        get() = tvLeftTitle.text.toString()
        set(value) {
            tvLeftTitle.text = value
            field = value
        }

    var rightTitle: String = ""
        get() = tvRightTitle.text.toString()
        set(value) {
            tvRightTitle.text = value
            field = value
        }

    var leftDescription: String = ""
        get() = tvLeftDescription.text.toString()
        set(value) {
            tvLeftDescription.text = value
            field = value
        }

    var rightDescription: String = ""
        get() = tvRightDescription.text.toString()
        set(value) {
            tvRightDescription.text = value
            field = value
        }

    var primaryButtonText: String = ""
        get() = btnPrimary.text.toString()
        set(value) {
            btnPrimary.text = value
            field = value
        }

    var primaryActionButtonText: String = ""
        get() = btnPrimaryAction.text.toString()
        set(value) {
            btnPrimaryAction.text = value
            field = value
        }

    var primaryVariantButtonText: String = ""
        get() = btnPrimaryVariant.text.toString()
        set(value) {
            btnPrimaryVariant.text = value
            field = value
        }


    /**
     * The layout is inflated and attached to this view during construction. It is declared before
     * the init block, so it already exists when init assigns texts through the property setters.
     */
    private val binding = FilterHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private val btnPrimary: Button get() = binding.btnPrimary

    private val btnPrimaryAction: Button get() = binding.btnPrimaryAction

    private val btnPrimaryVariant: Button get() = binding.btnPrimaryVariant

    private val tvLeftDescription: AppCompatTextView get() = binding.tvLeftDescription

    private val tvLeftTitle: AppCompatTextView get() = binding.tvLeftTitle

    private val tvRightDescription: AppCompatTextView get() = binding.tvRightDescription

    private val tvRightTitle: AppCompatTextView get() = binding.tvRightTitle

    init {

        context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfActionLayout, 0, 0).recycle()

        // When the view is built in code without attributes, none of this runs. The texts keep
        // their inflated defaults and the buttons keep their inflated visibility.
        attrs?.let {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfActionLayout, 0, 0)

            // A string attribute only overwrites its text when present. For example, if leftTitle
            // is omitted in XML, tvLeftTitle keeps the text from the inflated layout.
            typedArray.getString(StyleableResources.EdfActionLayout_leftTitle)?.let {
                leftTitle = it
            }

            typedArray.getString(StyleableResources.EdfActionLayout_rightTitle)?.let {
                rightTitle = it
            }

            typedArray.getString(StyleableResources.EdfActionLayout_leftDescription)?.let {
                leftDescription = it
            }

            typedArray.getString(StyleableResources.EdfActionLayout_rightDescription)?.let {
                rightDescription = it
            }

            // A missing flag reads as false, so when attributes are present a button is shown only
            // if its show attribute is explicitly true. Otherwise it is GONE and takes no space.
            if (typedArray.getBoolean(StyleableResources.EdfActionLayout_showPrimaryButton, false)) {
                btnPrimary.visibility = VISIBLE
            } else {
                btnPrimary.visibility = GONE
            }

            if (typedArray.getBoolean(StyleableResources.EdfActionLayout_showPrimaryActionButton, false)) {
                btnPrimaryAction.visibility = VISIBLE
            } else {
                btnPrimaryAction.visibility = GONE
            }

            if (typedArray.getBoolean(StyleableResources.EdfActionLayout_showPrimaryVariantButton, false)) {
                btnPrimaryVariant.visibility = VISIBLE
            } else {
                btnPrimaryVariant.visibility = GONE
            }

            // The array is recycled only after every read, because values cannot be read from it
            // once it is recycled.
            typedArray.recycle()
        }
    }

    /**
     * Each button forwards to its own handler method. Calling this again replaces all three
     * listeners. A handler that overrides only primaryButtonHandler still gives the other two
     * buttons listeners, but those listeners do nothing.
     */
    fun setActionHandlers(handlers: ActionHandlers) {
        btnPrimary.setOnClickListener { handlers.primaryButtonHandler() }
        btnPrimaryVariant.setOnClickListener { handlers.primaryVariantButtonHandler() }
        btnPrimaryAction.setOnClickListener { handlers.primaryActionButtonHandler() }
    }

    /**
     * Applies only the arguments that are non-null. For example, updateTexts("A", null, null,
     * null, null, null, null) changes just the left title. An empty string is not null and clears
     * its view.
     */
    fun updateTexts(
        leftTitle: String?,
        rightTitle: String?,
        leftDescription: String?,
        rightDescription: String?,
        primaryButtonText: String?,
        primaryActionButtonText: String?,
        primaryVariantButtonText: String?
    ) {
        leftTitle?.let {
            this.leftTitle = it
        }
        rightTitle?.let {
            this.rightTitle = it
        }
        leftDescription?.let {
            this.leftDescription = it
        }
        rightDescription?.let {
            this.rightDescription = it
        }
        primaryButtonText?.let {
            this.primaryButtonText = it
        }
        primaryActionButtonText?.let {
            this.primaryActionButtonText = it
        }
        primaryVariantButtonText?.let {
            this.primaryVariantButtonText = it
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the buttons they care
     * about.
     */
    interface ActionHandlers {
        fun primaryButtonHandler() {}
        fun primaryVariantButtonHandler() {}
        fun primaryActionButtonHandler() {}
    }
}
