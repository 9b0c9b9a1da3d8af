/*
 * Static binding helpers for EdfInputWithoutLabel. They request focus, report focus changes back
 * through an inverse binding listener, read the current focus state, and set text and hint.
 */
package com.aldatix.shared.adapters;

import androidx.databinding.InverseBindingListener;

import com.aldatix.libraries.ui.components.inputs.EdfInputWithoutLabel;

import kotlin.Unit;

public abstract class InputBindingKt {
    public static final void setFocused(EdfInputWithoutLabel input, Boolean requestFocus) {
        // Only an explicit TRUE triggers focus, so null and false are ignored, and hidden inputs
        // never take focus.
        if (Boolean.TRUE.equals(requestFocus) && input.getVisibility() == EdfInputWithoutLabel.VISIBLE) {
            input.getEditText().requestFocus();
        }
    }

    public static final void setFocusListener(EdfInputWithoutLabel input, InverseBindingListener attrChange) {
        // Every focus change, whether gained or lost, calls the listener so the binding can read
        // the new focus state back.
        input.setFocusChangedListener(focused -> onFocusChanged(attrChange, (Boolean) focused));
    }

    public static final void setSelectedText(EdfInputWithoutLabel input, String textValue) {
        // Null is shown as an empty field rather than passed to the input.
        input.setText(textValue != null ? textValue : "");
    }

    public static final boolean isFocused2(EdfInputWithoutLabel input) {
        return input.getEditText().isFocused();
    }

    // Método para establecer el hintText
    public static final void setLabel(EdfInputWithoutLabel input, String hint) {
        input.setHint(hint);
    }

    private static final Unit onFocusChanged(
            InverseBindingListener attrChange,
            boolean isFocused
    ) {
        attrChange.onChange();
        return Unit.INSTANCE;
    }
}
