/*
 * Binding adapters for TextView. One colours the first occurrence of a substring inside the full
 * text. The other sets the text colour from a theme attribute resolved by ColorUtils.
 */
package com.aldatix.shared.extensions.data_binding

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.aldatix.libraries.ui.helpers.ColorUtils

@BindingAdapter("highlight_text", "highlight_to", "highlight_color")
fun TextView.highlightText(fullText: String, highlightText: String, color: Int) {
    // A colour of 0 leaves the view untouched; even the text is not set.
    if(color == 0) return

    setText(fullText, TextView.BufferType.SPANNABLE)
    // Only the first match is coloured. For example, with "Total: 5" and "5", idx is 7 and the
    // span covers 7 to 8.
    val idx = fullText.indexOf(highlightText)
    if(idx < 0) return
    val str = text
    SpannableString.valueOf(str).setSpan(
        ForegroundColorSpan(color),
        idx,
        idx + highlightText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

@BindingAdapter("textTintColorWithAttr")
fun TextView.setTextTintColorWithAttr(color: Int) {
    if(color == 0) return

    this.setTextColor(ColorUtils.resolveAttrColor(context, color))
}
