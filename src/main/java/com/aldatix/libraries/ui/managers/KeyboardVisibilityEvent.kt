package com.aldatix.libraries.ui.managers

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Reports when the soft keyboard of an activity opens or closes. The keyboard counts as open
 * while the visible frame of the window leaves more than 15 % of the root view's height uncovered
 * below it. The listener is removed when the activity is destroyed.
 */
object KeyboardVisibilityEvent {

    private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

    /**
     * Registers listener for activity; it is called on each change, not for the initial state.
     */
    @JvmStatic
    fun setEventListener(activity: Activity, listener: KeyboardVisibilityListener): Unregistrable {
        val registration = registerEventListener(activity, listener)
        activity.application.registerActivityLifecycleCallbacks(object : ActivityDestroyWatcher(activity) {
            override fun onTargetDestroyed() {
                registration.unregister()
            }
        })
        return registration
    }

    /**
     * The returned registration removes the layout listener again; it holds the activity weakly.
     */
    @JvmStatic
    fun registerEventListener(activity: Activity, listener: KeyboardVisibilityListener): Unregistrable {
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var wasOpened = false

            override fun onGlobalLayout() {
                val isOpen = isKeyboardVisible(activity)
                if (isOpen == wasOpened) {
                    return
                }
                wasOpened = isOpen
                listener.onVisibilityChanged(isOpen)
            }
        }
        getActivityRoot(activity).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return WeakLayoutListenerRegistration(activity, layoutListener)
    }

    @JvmStatic
    fun isKeyboardVisible(activity: Activity): Boolean {
        val visibleFrame = Rect()
        val activityRoot = getActivityRoot(activity)
        activityRoot.getWindowVisibleDisplayFrame(visibleFrame)
        val location = IntArray(2)
        getContentRoot(activity).getLocationOnScreen(location)
        val screenHeight = activityRoot.rootView.height
        val heightDiff = screenHeight - visibleFrame.height() - location[1]
        return heightDiff > screenHeight * KEYBOARD_MIN_HEIGHT_RATIO
    }

    /**
     * The root of the activity's own layout: the first child of android.R.id.content.
     */
    @JvmStatic
    fun getActivityRoot(activity: Activity): View = getContentRoot(activity).getChildAt(0)

    private fun getContentRoot(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)
}
