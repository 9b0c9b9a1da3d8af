package analytics

import android.os.Bundle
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

    /**
     * Parameters of the next event, written with it; a new empty set follows each event.
     */
    @JvmStatic
    var parameters: Bundle? = Bundle()

    @JvmStatic
    fun logEvent(event: String, pageName: String) {
        Log.d(TAG, "$pageName: $event" + if (parameters?.isEmpty == false) " $parameters" else "")
        parameters = Bundle()
    }

    @JvmStatic
    fun logScreenEvent(event: ScreenLifecycleEvent, pageName: String) {
        logEvent(event.name, pageName)
    }
}
