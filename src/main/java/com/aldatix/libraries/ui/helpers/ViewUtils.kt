package com.aldatix.libraries.ui.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.aldatix.shared.utils.Utils
import kotlin.math.roundToInt

/**
 * View helpers of the component library: tints from colour values (not resource ids), dp to
 * pixels, and the blinking animation of the progress dots.
 */
object ViewUtils {

    /**
     * Tints the image with one colour value for every state.
     */
    @JvmStatic
    fun setTint(imageView: ImageView, color: Int) {
        imageView.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Tints the image with a colour resource (an R.color id), resolved in the view's context.
     */
    @JvmStatic
    fun setTintColor(imageView: ImageView, colorRes: Int) =
        setTint(imageView, androidx.core.content.ContextCompat.getColor(imageView.context, colorRes))

    @JvmStatic
    fun tint(imageView: ImageView, color: Int) = setTint(imageView, color)

    @JvmStatic
    fun setImageTint(imageView: ImageView, color: Int) = setTint(imageView, color)

    @JvmStatic
    fun setBackgroundTint(view: View, color: Int) {
        view.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * dp to whole pixels, rounded; 8 dp at 320 dpi gives 16.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int = Utils.convertDpToPixel(dp, context).roundToInt()

    /**
     * Fades from opaque to faint and back, endlessly, one way taking durationMillis.
     */
    @JvmStatic
    fun createAnimation(durationMillis: Int): Animation = AlphaAnimation(1f, 0.2f).apply {
        duration = durationMillis.toLong()
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    /**
     * Full-screen look of the start screens: a transparent status bar with dark icons over the
     * screen's own background.
     */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * The text underlined, as links on the start screens are shown.
     */
    @JvmStatic
    fun formatText(text: String): CharSequence {
        val span = SpannableString(text)
        span.setSpan(UnderlineSpan(), 0, text.length, 0)
        return span
    }
}

/**
 * The window style of the start screens (see ViewUtils.setupWindow).
 */
fun Window.applyWindowStyle() = ViewUtils.setupWindow(this)
