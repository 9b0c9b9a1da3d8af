/*
 * Combines a number input, an action button, a right-hand label, an optional icon and an embedded
 * single-line row. Its string properties read and write those views directly. When XML attributes
 * are present, init shrinks the row's right image and restyles the row's title and subtitle.
 * Callers fill the values with prepareText and use prepareButtonClickListener to receive the typed
 * input whenever the button is pressed.
 */
package com.aldatix.libraries.ui.components.symbols

import com.aldatix.R.color as AppColors
import com.aldatix.R.styleable as StyleableResources
import com.aldatix.R.style as TextStyles
import com.aldatix.libraries.ui.helpers.ViewUtils
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel
import com.aldatix.libraries.ui.components.listItems.EdfSingleLineLayout

class EdfInputActionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The getter reads the input on every access, so callers always get the current typed value
     * rather than the last one assigned.
     */
    var numberInputText: String = ""
        get() = edtNumberInput.text
        set(value) {
            edtNumberInput.setText(value)
            field = value
        }

    var actionButtonText: String = ""
        get() = btnAction.text.toString()
        set(value) {
            btnAction.setText(value)
            field = value
        }

    var rightText: String = ""
        get() = tvRightText.text.toString()
        set(value) {
            tvRightText.setText(value)
            field = value
        }

    /**
     * A null value hides the icon and clears its drawable. A resource id is resolved through
     * ContextCompat and shown. There is no custom getter, so reading this returns the last
     * assigned id.
     */
    var iconResource: Int? = null
        set(value) {
            if (value == null) {
                imgIcon.visibility = GONE
            } else {
                imgIcon.visibility = VISIBLE
            }
	        imgIcon.setImageDrawable(value?.let { ContextCompat.getDrawable(context, it) })
            field = value
        }

    /**
     * It is declared before init, so the child views already exist when init resizes and restyles
     * them.
     */
    private val binding: InputActionLayoutBinding =
        InputActionLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val imgIcon: AppCompatImageView get() = binding.imgIcon

    private val tvRightText: AppCompatTextView get() = binding.tvRightText

    val edtNumberInput: EdfInputWithoutLabel get() = binding.edtNumberInput

    val btnAction: Button get() = binding.btnAction

    val singleLineLayout: EdfSingleLineLayout get() = binding.singleLineLayout

    val linearLayout: LinearLayout get() = binding.linearLayout

    init {

        context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfInputActionLayout, 0, 0).recycle()

        // These adjustments run only when attributes are supplied. A view built in code keeps the
        // inflated sizes and styles of the single-line row.
        attrs?.let {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, StyleableResources.EdfInputActionLayout, 0, 0)

            // Both dimensions are written into the existing layout params, which sizes the row's
            // right image by ViewUtils.dpToPx(16f) in each direction.
            singleLineLayout.imgRight.layoutParams.width =
                ViewUtils.dpToPx(16f, context)

            singleLineLayout.imgRight.layoutParams.height =
                ViewUtils.dpToPx(16f, context)

            singleLineLayout.tvSubtitle.setTextColor(
                ContextCompat.getColor(
                    context, AppColors.subtitleText
                )
            )

            // The one-argument setTextAppearance exists only from API 23 (M), so older devices use
            // the deprecated form that takes a Context.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                singleLineLayout.tvTitle.setTextAppearance(context, TextStyles.singleLineText)
                singleLineLayout.tvSubtitle.setTextAppearance(context, TextStyles.singleLineText)
            } else {
                singleLineLayout.tvTitle.setTextAppearance(TextStyles.singleLineText)
                singleLineLayout.tvSubtitle.setTextAppearance(TextStyles.singleLineText)
            }

            typedArray.recycle()
        }
    }

    /**
     * numberInputText is read when the click happens, not when the listener is registered, so the
     * callback receives whatever is typed at that moment.
     */
    fun prepareButtonClickListener(actionButtonClickListener: (String) -> Unit) {
        btnAction.setOnClickListener { actionButtonClickListener(numberInputText) }
    }

    /**
     * Null text arguments leave their views unchanged. iconResource is always assigned, so passing
     * null hides an icon that an earlier call set.
     */
    fun prepareText(
        rightText: String?, buttonText: String?, inputText: String?, iconResource: Int?
    ) {
        rightText?.let {
            this.rightText = it
        }
        buttonText?.let {
            actionButtonText = it
        }
        inputText?.let {
            this.numberInputText = it
        }
        this.iconResource = iconResource
    }
}
