/*
 * Models a payment with its allocation lines and converts it both ways. getJson writes the request
 * body from the date and from each line's lineType, targetHeaderId and amount. parseAsList reads a
 * Gson JsonArray into a list of headers and parses Date fields through DateSerializer.
 */
package com.aldatix.models

import com.aldatix.shared.utils.gson.DateSerializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A customer payment and the documents it pays.
 */
class PaymentHeader : Serializable {
    var id: Int = 0
    var customerId: String = ""
    var date: Date? = null
    var paymentLines: MutableList<PaymentLine> = mutableListOf()

    /**
     * The body that creates the payment: its date and, per line, the document it pays and the
     * amount.
     */
    fun getJson(): JSONObject {
        val json = JSONObject()
        // A null date leaves the "date" key out of the body.
        date?.let {
            // Written in GMT with no zone suffix or milliseconds, so a local time of 14:30:05 in a
            // UTC+3 zone is written with the time part 11:30:05.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("GMT")
            json.put("date", format.format(it))
        }
        val lines = JSONArray()
        paymentLines.forEach { line ->
            val lineJson = JSONObject()
            lineJson.put("lineType", line.lineType)
            lineJson.put("targetHeaderId", line.targetHeaderId)
            lineJson.put("amount", line.amount)
            lines.put(lineJson)
        }
        // Written even when there are no lines, as an empty array; id and customerId are not sent.
        json.put("paymentLines", lines)
        return json
    }

    companion object {
        @JvmStatic
        fun parseAsList(responseBody: JsonArray): MutableList<PaymentHeader> {
            val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateSerializer()).create()
            return gson.fromJson(responseBody, object : TypeToken<MutableList<PaymentHeader>>() {}.type)
        }
    }
}
