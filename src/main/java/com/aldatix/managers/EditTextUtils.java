/*
 * Makes an EditText select all of its text, either once through the view's message queue or on
 * every touch.
 */
package com.aldatix.managers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public abstract class EditTextUtils {
    /**
     * Selects all text once the view has processed its pending work.
     */
    public static final void selectAllDeferred(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        // Posting defers the selection until the work already queued on the view has run.
        editText.post(() -> selectAllNow(editText));
    }

    private static final void selectAllNow(EditText editText) {
        editText.setSelectAllOnFocus(true);
        editText.selectAll();
    }

    /**
     * Selects all text on touch.
     */
    public static final void enableSelectAllOnTouch(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        editText.setOnTouchListener((view, event) -> onTouchSelectAll(editText, view, event));
    }

    private static final boolean onTouchSelectAll(EditText editText, View _view, MotionEvent _event) {
        selectAllDeferred(editText);
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and
        // cursor placement. The posted selection runs after that.
        return false;
    }
}
