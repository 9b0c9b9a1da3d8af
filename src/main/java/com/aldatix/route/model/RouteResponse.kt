/*
 * Route plan from the server, with its lines and its start and end times, built from a JSON object
 * by Gson.
 */
package com.aldatix.route.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.UUID

data class RouteResponse(
        val systemId: UUID,
        val userId: UUID,
        val description: String,
        val routePlanLines: List<RouteLineResponse>,
        val startsAt: Long,
        val endsAt: Long?
) {


    companion object {
        /**
         * Gson maps JSON keys onto the property names exactly as written.
         */
        @JvmStatic
        fun parse(responseBody: JsonObject): RouteResponse? = Gson().fromJson(responseBody, object : TypeToken<RouteResponse>() {}.type)
    }
}
