package com.aldatix.models

import com.aldatix.shared.utils.gson.DateSerializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * A sent order or a posted document (invoice, credit memo, payment) as the server lists it.
 * postedHeaderType tells which list it came from; the caller sets it after parsing.
 */
class PostedHeader(
    @SerializedName("id")
    var postedHeaderId: String = "",
    var customerId: String = "",
    var type: Int = 0,
    var amount: BigDecimal = BigDecimal.ZERO,
    var grossAmount: BigDecimal = BigDecimal.ZERO,
    var remainingAmount: BigDecimal = BigDecimal.ZERO,
    var date: Date? = null,
    var requiredPaymentDate: Date? = null,
    var shipToAddress: String? = null,
    var address: String? = null,
    var headerDescription: String? = null,
    var statusDescriptionKey: String = ""
) : Serializable {

    var postedHeaderType: PostedHeaderType = PostedHeaderType.TypeOrder

    companion object {
        @JvmStatic
        fun parseAsList(responseBody: JsonArray): List<PostedHeader>? {
            val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateSerializer()).create()
            return gson.fromJson(responseBody, object : TypeToken<List<PostedHeader>>() {}.type)
        }
    }
}
