package com.aldatix.route.view_model

/**
 * The message of a failed route action, as shown to the user.
 */
typealias RouteError = String

/**
 * Why a check-in or check-out did not happen: the message to show and the step that failed
 * (the location or the server call).
 */
data class RouteLoadResult(val error: RouteError, val step: RouteStep)
