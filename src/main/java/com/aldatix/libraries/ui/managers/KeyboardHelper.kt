/*
 * Hides the soft keyboard for an activity through the input method service, using the window token
 * of the view that has focus.
 */
package com.aldatix.libraries.ui.managers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

abstract class KeyboardHelper {

    companion object {

        fun hideKeyboard(activity: Activity) {

            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            var view = activity.currentFocus

            // With nothing focused, a new view built on the activity stands in, so the token read
            // below still has a non-null view.
            if (view == null) view = View(activity)

            imm.hideSoftInputFromWindow(view.windowToken, 0)

        }

    }

}
