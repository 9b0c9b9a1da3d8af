package com.aldatix.libraries.ui.components.inputs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Multi-line text field of the dialogs and forms; the number of lines and the input type are set
 * by whoever uses it.
 */
class EdfTextArea @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs)
