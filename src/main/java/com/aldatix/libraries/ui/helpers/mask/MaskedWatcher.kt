package com.aldatix.libraries.ui.helpers.mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the text of editText in the form of formatter's mask as it is typed; the cursor goes to
 * the end of the formatted text.
 */
class MaskedWatcher(
    private val formatter: MaskedFormatter,
    private val editText: EditText
) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The replacement below fires this watcher again; that nested call does nothing.
        if (formatting || s == null) {
            return
        }
        val masked = formatter.format(s.toString())?.masked() ?: return
        if (masked != s.toString()) {
            formatting = true
            editText.setText(masked)
            editText.setSelection(masked.length)
            formatting = false
        }
    }
}
