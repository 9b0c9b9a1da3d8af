package analytics

import android.util.Log

/**
 * Usage events of the screens (button presses, screen lifecycle). They are written to the
 * device log only: no analytics service is reached from this build.
 */
object AnalyticsLogger {

    enum class ScreenLifecycleEvent {
        DidLoad,
        DidAppear
    }

    private const val TAG = "Analytics"

    @JvmStatic
    fun logEvent(event: String, pageName: String) {
        Log.d(TAG, "$pageName: $event")
    }

    @JvmStatic
    fun logScreenEvent(event: ScreenLifecycleEvent, pageName: String) {
        logEvent(event.name, pageName)
    }
}
