/*
 * Wraps InputMethodManager to hide and show the soft keyboard, and turns the app's quantity
 * settings into numeric input types. It keeps no state: each call fetches the manager from the
 * context it is given. Hiding needs a window token taken from a focused view, a field or any view,
 * while showing either runs at once or is posted to the view after a delay.
 */
package com.aldatix.shared.utils

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboardFromField(context: Context, field: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(field.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboardFromView(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val windowToken = view.windowToken
        // A view that is not attached to a window has no token, so nothing is hidden in that case.
        if (windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    @JvmStatic
    fun isKeyboardActive(activity: Activity): Boolean {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isActive(activity.currentFocus)
    }

    @JvmStatic
    fun applyInputType(edtBasketCount: AppCompatEditText){
        // A missing appSetting counts as false for both flags. For example, decimals allowed and
        // negatives not gives TYPE_CLASS_NUMBER or TYPE_NUMBER_FLAG_DECIMAL, and neither flag
        // gives plain TYPE_CLASS_NUMBER.
        if (Utils.appSetting?.doubleQuantitiesAllowed == true){
            if (Utils.appSetting?.negativeQuantitiesAllowed == true) edtBasketCount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL else edtBasketCount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            if (Utils.appSetting?.negativeQuantitiesAllowed == true) edtBasketCount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED else edtBasketCount.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    @JvmStatic
    fun getInputType() : Int{
        // This is the same flag table as applyInputType, returned instead of set so callers can
        // apply it to any field; the two must be changed together.
        return if (Utils.appSetting?.doubleQuantitiesAllowed == true){
            if (Utils.appSetting?.negativeQuantitiesAllowed == true) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            if (Utils.appSetting?.negativeQuantitiesAllowed == true) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED else InputType.TYPE_CLASS_NUMBER
        }
    }

    // 方法 1: 显示键盘（带 100 毫秒延迟）
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        showKeyboardAfterDelay(context, view, 100)
    }

    // 方法 2: 延迟显示键盘
    @JvmStatic
    fun showKeyboardAfterDelay(context: Context, view: View, delayMs: Long) {
        // The request goes onto the view's message queue and runs after delayMs, so it comes after
        // messages already waiting on the view's thread.
        view.postDelayed({
            showKeyboardNow(context, view)
        }, delayMs)
    }

    // 方法 3: 立即显示键盘
    private fun showKeyboardNow(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // 方法 4: 请求焦点并显示键盘
    @JvmStatic
    fun focusAndShowKeyboard(context: Context, view: EditText) {
        // 1. 请求焦点
        view.requestFocus()

        // 2. 显示键盘
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Unlike showKeyboard, this asks right after requestFocus, with no delay.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
