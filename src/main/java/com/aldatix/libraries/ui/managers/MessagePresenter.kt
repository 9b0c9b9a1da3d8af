package com.aldatix.libraries.ui.managers

import com.aldatix.R.color as AppColors
import com.aldatix.R.id as ResourceIds
import com.aldatix.R.layout as ResourceLayouts
import com.aldatix.R.style as ResourceStyles

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

/**
 * [MessagePresenter] has methods for showing a custom [DialogManager.CustomAlertDialog] and a custom [Toast]
 */
class MessagePresenter(private val activity: Context) {

    /**
     * The [DialogManager.CustomAlertDialog] instance, uses for cancel, dismiss and/or hide the dialog
     */
    private var alertDialog: DialogManager.CustomAlertDialog? = null

    private fun showAlertDialog(
        view: View,
        cancelable: Boolean,
        canceledOnTouch: Boolean
    ) {

        // Closes any dialog still showing before the field is overwritten, so the earlier one is
        // not left on screen with no reference to dismiss it.
        dismiss()

        alertDialog = DialogManager.CustomAlertDialog(activity, ResourceStyles.dialogStyle)

        alertDialog?.setView(view)
        alertDialog?.window?.attributes?.windowAnimations = ResourceStyles.dialogAnimation

        val wmLp = WindowManager.LayoutParams()

        // Starts from the dialog's current attributes so the animation set just above is kept,
        // then overrides only the size and gravity.
        wmLp.copyFrom(alertDialog?.window?.attributes)

        wmLp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Full width, sized to the content and pinned to the top edge, like the toast below.
        wmLp.gravity = Gravity.TOP

        alertDialog?.window?.attributes = wmLp

        // Transparent window background, so only the inflated layout's own background shows.
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alertDialog?.setCancelable(cancelable)
        alertDialog?.setCanceledOnTouchOutside(canceledOnTouch)

        // Context.getColor(int) needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alertDialog?.window?.statusBarColor =
                activity.getColor(AppColors.dialogStatusBar)

        alertDialog?.show()

    }

    /**
     * Presenter method for show custom [Toast] instance
     * @param message The text view message
     */
    fun showToast(message: String) {

        val view = LayoutInflater.from(activity).inflate(
            ResourceLayouts.toast_message,
            null,
            false
        )

        val txtMessage = view.findViewById<AppCompatTextView>(ResourceIds.tvMessage)
        val txtButton = view.findViewById<AppCompatTextView>(ResourceIds.tvClose)

        // The toast has no close action, so its button is hidden and only the message shows.
        txtButton.visibility = View.GONE
        txtMessage.text = message

        val toast = Toast(activity)
        toast.view = view
        toast.setMargin(0f, 0f)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.TOP, 0, 0)

        toast.show()

    }

    /**
     * Presenter method for show custom [DialogManager.CustomAlertDialog] instance
     * @param message The message [String] for the text view message
     * @param buttonTitle The button title [String] for the text view button
     * @param cancelable Can you cancel the dialog by back press?
     * @param canceledOnTouch Can you cancel the dialog by touch outside of the dialog?
     * @param messageActions The instance of [MessageActions] contains [MessageActions.onMessageClick] and [MessageActions.onButtonClick] methods
     */
    fun showMessage(
        message: String,
        buttonTitle: String,
        cancelable: Boolean,
        canceledOnTouch: Boolean,
        messageActions: MessageActions?
    ) {

        val view = LayoutInflater.from(activity).inflate(
            ResourceLayouts.toast_message,
            null,
            true
        )

        val txtMessage = view.findViewById<AppCompatTextView>(ResourceIds.tvMessage)
        val txtButton = view.findViewById<AppCompatTextView>(ResourceIds.tvClose)

        txtMessage.text = message
        txtButton.text = buttonTitle

        txtMessage.setOnClickListener {
            messageActions?.onMessageClick()
        }

        txtButton.setOnClickListener {
            // Dismisses first so the callback can open a new message without it being closed
            // straight away.
            dismiss()
            messageActions?.onButtonClick()
        }


        showAlertDialog(view, cancelable, canceledOnTouch)

    }

    /**
     * Presenter method for dismiss [DialogManager.CustomAlertDialog] instance
     */
    fun dismiss() {
        // Does nothing when no dialog exists or it is already hidden, so repeated calls are
        // harmless.
        if (alertDialog?.isShowing == true) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(alertDialog?.window!!.decorView.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
            alertDialog?.cancel()
            alertDialog?.dismiss()
        }
    }


    /**
     * An interface for handling click message and/or button
     */
    interface MessageActions {
        /**
         * This method starts when clicked on the text view button
         */
        fun onButtonClick()

        /**
         * This method starts when clicked on the text view message
         */
        fun onMessageClick()
    }

}
