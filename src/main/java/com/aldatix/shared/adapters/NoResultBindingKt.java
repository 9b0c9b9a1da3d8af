/*
 * Binding helper that writes a title into the no-result component's text view.
 */
package com.aldatix.shared.adapters;

import com.aldatix.libraries.ui.components.symbols.EdfComponentContentNoResult;

public abstract class NoResultBindingKt {
    public static final void setTitle(EdfComponentContentNoResult result, String title) {
        result.getTvText().setText(title);
    }
}
