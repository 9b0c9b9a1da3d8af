/*
 * Converts java.util.Date to and from JSON strings for Gson, always in GMT. Reading uses a pattern
 * with no zone and returns null when parsing fails, while writing appends the zone offset, which
 * prints as +0000 for GMT.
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

class DateSerializer : JsonSerializer<Date>, JsonDeserializer<Date> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date? {
        val dateString = json.asString
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        format.timeZone = TimeZone.getTimeZone("GMT")
        return try {
            // parse reads from the start of the string and leaves any trailing text, such as an
            // offset, unread, so the time is taken as GMT.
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
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        df.timeZone = TimeZone.getTimeZone("GMT")
        return JsonPrimitive(df.format(src))
    }
}
