package com.aldatix.route

import com.aldatix.R
import com.aldatix.managers.TranslationManager
import com.aldatix.route.model.RouteLineResponse
import com.aldatix.route.model.StatusState

/**
 * Texts and colours of a visit's status, shown in the status pill and the status indicator.
 */
object RouteSummaryFormatter {

    /**
     * The visit's status in words, e.g. "NotVisited" translated.
     */
    @JvmStatic
    fun formatSummary(routeLine: RouteLineResponse): String = TranslationManager.translate(routeLine.status.name)

    /**
     * The colour resource of the visit's status: grey before the visit, orange while it runs,
     * green once checked out.
     */
    @JvmStatic
    fun formatSchedule(routeLine: RouteLineResponse): Int = when (routeLine.status) {
        StatusState.NotVisited -> R.color.grey_default
        StatusState.InProgress -> R.color.orange1
        StatusState.Visited -> R.color.green02
    }
}
