package com.aldatix.models

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

/**
 * A rule the server checks an order against before it is sent, e.g. "RequestedShipmentDate" with
 * the earliest allowed date in threshold ("dd-MM-yyyy") and the text to show in note.
 */
class OrderChallenge(
    var name: String? = null,
    var note: String? = null,
    var threshold: String? = null
) {
    companion object {
        @JvmStatic
        fun parseAsList(responseBody: JsonArray): List<OrderChallenge> {
            return Gson().fromJson(responseBody, object : TypeToken<List<OrderChallenge>>() {}.type)
        }
    }
}
