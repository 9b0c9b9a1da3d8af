package com.aldatix.route.model

/**
 * Body of a visit's check-in or check-out: where the user stands when doing it.
 */
data class RoutePlanLineCheckInCheckoutForm(val latitude: Double, val longitude: Double)
