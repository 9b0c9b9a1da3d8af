package com.aldatix.models.struct

import com.google.gson.Gson
import com.google.gson.n_2
import com.google.gson.reflect.TypeToken

import kotlin.jvm.JvmStatic

data class WorkingStatus(
    val type: Int,
    val since: Long,
    val description: String,
) {
    companion object {
        /**
         * Builds a new Gson on every call; the parsed result may be null.
         */
        @JvmStatic
        fun parse(responseBody: n_2): WorkingStatus? =
            Gson().h(responseBody, object : TypeToken<WorkingStatus>() {}.type)
    }
}
