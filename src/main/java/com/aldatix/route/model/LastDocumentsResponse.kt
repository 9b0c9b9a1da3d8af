/*
 * Turns a JSON object into an optional pair of a posted order header and a payment header, either
 * of which may be null, using Gson configured for snake_case keys and a custom Date adapter.
 */
package com.aldatix.route.model

import com.aldatix.models.PaymentHeader
import com.aldatix.models.PostedHeader
import com.aldatix.shared.utils.gson.DateSerializer
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.Date

data class LastDocumentsResponse(
    val order: PostedHeader?,
    val payment: PaymentHeader?
){
    companion object {
        @JvmStatic
        fun parse(responseBody: JsonObject): LastDocumentsResponse? {
            // A new Gson is built on each call, and its naming policy maps a field such as
            // someField to the JSON key some_field.
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateSerializer())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
            return gson.fromJson(
                responseBody,
                object : TypeToken<LastDocumentsResponse?>() {}.type
            ) as LastDocumentsResponse?
        }
    }
}
