/*
 * Two-way data binding for android:text on EdfBasicTextField, always acting on its inner editText.
 * The setter pushes model values in, the text watcher reports each edit, and the inverse adapter
 * reads the current text back into the model.
 */
package com.aldatix.shared.adapters

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.aldatix.libraries.ui.components.inputs.EdfBasicTextField

@BindingAdapter("android:text")
fun EdfBasicTextField.setText(value: String?) {
    // Skipping an equal value keeps the text and cursor in place. It also stops a loop: setText
    // would fire the watcher, binding would read the text back, and then write it again.
    if (this.editText.text.toString() != value) {
        this.editText.setText(value)
    }
}

@InverseBindingAdapter(attribute = "android:text")
fun EdfBasicTextField.getText(): String {
    return this.editText.text.toString()
}

@BindingAdapter("android:textAttrChanged")
fun EdfBasicTextField.setListeners(attrChange: InverseBindingListener) {
    this.editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            attrChange.onChange()
        }
    })
}
