/*
 * Shows stacked, colour-coded message bars over an Activity's content. The constructor finds or
 * creates one full-size vertical LinearLayout with a fixed id under android.R.id.content, so
 * Snackbar instances for the same Activity share one container. showSnack inflates a bar, styles
 * it by SnackType, inserts it at the top and schedules its removal. Tapping the action button
 * removes the bar early.
 */
package app.snackbar

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.aldatix.R.color as AppColors
import com.aldatix.R.attr as AttrResources
import com.aldatix.R.id as ResourceIds
import com.aldatix.R.layout as ResourceLayouts
import com.aldatix.libraries.ui.helpers.ColorUtils

class Snackbar(private val context: Context) {
    enum class SnackType(private val code: Int) {
        Default(0), Warning(1), Success(2), Danger(3)
    }

    /**
     * Construction throws ClassCastException unless the context is an Activity.
     */
    private val activity: Activity = context as Activity
    /**
     * A fixed id lets later instances find the container created by an earlier one.
     */
    private var baseLayoutId = 199191
    private var baseLayout: LinearLayout? = null

    /**
     * Milliseconds a bar stays up when shown through show.
     */
    private var defaultDuration = 3000L

    init {
        baseLayout = activity.findViewById(baseLayoutId)
        if (baseLayout == null) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content);
            baseLayout = (LinearLayout(context).apply {
                id = baseLayoutId
            }).apply {
                baseLayoutId = id

                // Animates bars as they are added and removed.
                layoutTransition = LayoutTransition()
                orientation = LinearLayout.VERTICAL

                bringToFront()

                // Fills the content area so bars can be laid out over the whole screen.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
            content.addView(baseLayout);
        }
    }

    fun show(message: String, actionText: String?) {
        showSnack(message, actionText, defaultDuration)
    }

    fun showSnack(
        message: String,
        actionText: String?,
        duration: Long,
        snackType: SnackType = SnackType.Default
    ) {
        // baseLayout is passed only so the bar gets proper layout params. The bar is attached
        // later, after it has been styled.
        val view = LayoutInflater.from(context).inflate(ResourceLayouts.snackbar, baseLayout, false)

        // A null actionText hides the button and leaves it without a click listener.
        view.findViewById<Button>(ResourceIds.actionButton).visibility = if (actionText == null) View.GONE else View.VISIBLE


        if (actionText != null) {
            view.findViewById<Button>(ResourceIds.actionButton).text = actionText
            // Removes this bar at once. When the delayed removal runs later, removeView finds no
            // such child and does nothing.
            view.findViewById<Button>(ResourceIds.actionButton).setOnClickListener { onActionClick(view, it) }
        }

        // Each type tints the container and colours the message and action text. Default takes its
        // action colour from a theme attribute, while the others reuse their text colour.
        when (snackType) {
            SnackType.Default -> {
                view.findViewById<LinearLayout>(ResourceIds.snackbarContainer).backgroundTintList =
                    ContextCompat.getColorStateList(context, AppColors.defaultBackground)
                view.findViewById<AppCompatTextView>(ResourceIds.messageText)
                    .setTextColor(
                        ContextCompat.getColorStateList(
                            context, AppColors.defaultText
                        )
                    )
                view.findViewById<Button>(ResourceIds.actionButton)
                    .setTextColor(
                        ColorUtils.resolveAttrColor(
                            context, AttrResources.actionTextColor
                        )
                    )
            }

            SnackType.Warning -> {
                view.findViewById<LinearLayout>(ResourceIds.snackbarContainer).backgroundTintList =
                    ContextCompat.getColorStateList(context, AppColors.warningBackground)
                view.findViewById<AppCompatTextView>(ResourceIds.messageText)
                    .setTextColor(ContextCompat.getColorStateList(context, AppColors.warningText))
                view.findViewById<Button>(ResourceIds.actionButton)
                    .setTextColor(ContextCompat.getColorStateList(context, AppColors.warningText))
            }

            SnackType.Success -> {
                view.findViewById<LinearLayout>(ResourceIds.snackbarContainer).backgroundTintList =
                    ContextCompat.getColorStateList(context, AppColors.successBackground)
                view.findViewById<AppCompatTextView>(ResourceIds.messageText)
                    .setTextColor(ContextCompat.getColorStateList(context, AppColors.successText))
                view.findViewById<Button>(ResourceIds.actionButton)
                    .setTextColor(ContextCompat.getColorStateList(context, AppColors.successText))
            }

            SnackType.Danger -> {
                view.findViewById<LinearLayout>(ResourceIds.snackbarContainer).backgroundTintList =
                    ContextCompat.getColorStateList(context, AppColors.dangerBackground)
                view.findViewById<AppCompatTextView>(ResourceIds.messageText)
                    .setTextColor(ContextCompat.getColorStateList(context, AppColors.dangerText))
                view.findViewById<Button>(ResourceIds.actionButton)
                    .setTextColor(ContextCompat.getColorStateList(context, AppColors.dangerText))
            }
        }

        view.findViewById<AppCompatTextView>(ResourceIds.messageText).text = message

        // A duration of zero or less leaves the bar up until its action is tapped. With no action
        // text, nothing here removes it.
        if (duration > 0) {
            view.postDelayed({ dismissAfterDelay(view) }, duration)
        }

        // Index 0 places the newest bar at the top, above older ones.
        baseLayout?.addView(view, 0)
    }

    private fun onActionClick(view: View, view2: View) {
        baseLayout?.removeView(view)
    }

    /**
     * Runs on the main thread through the bar's own postDelayed, so it can touch the view
     * hierarchy directly.
     */
    private fun dismissAfterDelay(view: View) {
        baseLayout?.removeView(view)
    }
}
