package com.aldatix.shared.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.aldatix.managers.TranslationManager

/**
 * This AppCompatTextView subclass uses the view's "tag" attribute as a key
 * for TranslationManager's lookup function.
 * We use this so we can translate strings in views without using the "text" attribute,
 * so that the translation takes place only at runtime.
 * In edit mode, the tag itself is shown when the view has no text.
 * If we get no result on the translation, the current text is kept.
 */
class TranslatableTextView(context: Context?, attrs: AttributeSet?) :
    AppCompatTextView(context!!, attrs) {

    /**
     * Runs in the constructor, after the XML tag has been applied.
     */
    init {
        translateTag()
    }

    private fun translateTag() {
        if (tag != null) {
            if (isInEditMode) {
                // In edit mode, existing text wins and the tag is shown only when the text is
                // empty.
                if (text != null && text.toString().length != 0) {
                    return
                }
                this.text = tag.toString()
            } else {
                val tempText = tag.toString()
                val translatedValue = TranslationManager.lookup(tempText)
                // A missing translation, including the literal string "null", leaves the current
                // text unchanged.
                if (translatedValue != null && !translatedValue.contentEquals("null")) {
                    this.text = translatedValue
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
