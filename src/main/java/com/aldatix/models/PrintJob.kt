/*
 * Plain print job record. parseAsList uses Gson to turn a JSON array into PrintJob objects, and
 * the TypeToken keeps the list's element type during deserialization.
 */
package com.aldatix.models

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic

class PrintJob(var id: String, var userId: String, var path: String, var type: Int) {

    companion object {
        @JvmStatic
        fun parseAsList(responseBody: JsonElement): List<PrintJob>? {
            return Gson().fromJson<List<PrintJob>>(
                responseBody,
                object : TypeToken<List<PrintJob>>() {}.type
            )
        }
    }
}
