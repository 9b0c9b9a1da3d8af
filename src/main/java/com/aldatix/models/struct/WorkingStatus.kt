/*
 * Holds one working status record: a type code, a since timestamp and a description. parse lets
 * Gson fill these fields by name from an already-parsed JsonElement, such as an API response body.
 */
package com.aldatix.models.struct

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import kotlin.jvm.JvmStatic

data class WorkingStatus(
    val type: Int,
    val since: Long,
    val description: String,
) {
    companion object {
        @JvmStatic
        fun parse(responseBody: JsonElement): WorkingStatus? =
            Gson().fromJson(responseBody, object : TypeToken<WorkingStatus>() {}.type)
    }
}
