package com.aldatix.shared.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Tells a collapsing app bar's state and how far it is collapsed (0 expanded, 100 collapsed) on
 * every offset change: EXPANDED at the top, COLLAPSED at the full scroll range, IDLE1 while nearer
 * to expanded and IDLE2 while nearer to collapsed.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE1,
        IDLE2
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val percentage = if (range > 0) abs(verticalOffset) * 100 / range else 0
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= range -> State.COLLAPSED
            percentage < 50 -> State.IDLE1
            else -> State.IDLE2
        }
        onStateChanged(appBarLayout, state, percentage)
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?, percentage: Int)
}

/**
 * Colours the status bar of the activity; on a white bar the icons turn dark.
 */
fun setStatusBar(activity: Activity, context: Context, @ColorRes color: Int) {
    val window = activity.window
    window.statusBarColor = ContextCompat.getColor(context, color)
    @Suppress("DEPRECATION")
    val flags = window.decorView.systemUiVisibility
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = if (window.statusBarColor == Color.WHITE)
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    else
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}
