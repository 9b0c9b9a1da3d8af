package com.aldatix.libraries.ui.components.chips

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/**
 * What an EdfActionChip does on its buttons: plus, minus, and a tap on the quantity text or the
 * cart. Each call receives the chip's quantity text, minus button and cart icon, so the handler
 * can update them.
 */
interface ChipActionHandlers {
    fun onIncrease(actionTextView: TextView, removeButton: Button, btnShoppingCart: AppCompatImageView)

    fun onDecrease(actionTextView: TextView, removeButton: Button, btnShoppingCart: AppCompatImageView)

    fun onChange(actionTextView: TextView, removeButton: Button, btnShoppingCart: AppCompatImageView)
}
