/*
 * Converts java.util.Date to and from JSON strings for Gson in month/day/year form with a 24-hour
 * clock, read and written in GMT. Both directions use the same pattern, so a written value parses
 * back to the same second.
 */
package com.aldatix.shared.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DateSerializer2 : JsonSerializer<Date>, JsonDeserializer<Date> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date? {
        val dateString = json.asString
        val format = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        format.timeZone = TimeZone.getTimeZone("GMT")
        return try {
            // A string that does not match the pattern is logged to stderr and yields null instead
            // of an exception.
            format.parse(dateString)
        } catch (exp: ParseException) {
            System.err.println(exp.message)
            null
        }

    }

    override fun serialize(
        src: Date?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val df = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        df.timeZone = TimeZone.getTimeZone("GMT")
        return JsonPrimitive(df.format(src))
    }
}
