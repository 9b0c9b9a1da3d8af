package com.aldatix.models

import com.aldatix.managers.TranslationManager
import com.android.volley.VolleyError
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

/**
 * The server's reply envelope {"success": Boolean, "message": String, "responseBody": any}.
 * userMessage is the server's message ("" when it sent none).
 */
class BaseResponse(val isSuccess: Boolean, val userMessage: String, val responseBody: JsonElement?) {

    override fun toString(): String = "BaseResponse(success=$isSuccess, message=$userMessage, responseBody=$responseBody)"

    companion object {
        @JvmStatic
        fun parseFrom(response: JSONObject): BaseResponse = parseFrom(response.toString())

        /**
         * The envelope the server sent with an error status, or, when the error carries none
         * (no connection, timeout, a reply that is not the envelope), the general error text.
         */
        @JvmStatic
        fun parseFrom(error: VolleyError?): BaseResponse {
            val data = error?.networkResponse?.data
            if (data != null && data.isNotEmpty()) {
                val parsed = parseEnvelope(String(data, Charsets.UTF_8))
                if (parsed != null) {
                    return if (parsed.userMessage.isEmpty()) {
                        BaseResponse(false, TranslationManager.lookup("GeneralError"), parsed.responseBody)
                    } else {
                        BaseResponse(false, parsed.userMessage, parsed.responseBody)
                    }
                }
            }
            return BaseResponse(false, TranslationManager.lookup("GeneralError"), null)
        }

        @JvmStatic
        fun parseFrom(body: String?): BaseResponse {
            return parseEnvelope(body) ?: BaseResponse(false, TranslationManager.lookup("GeneralError"), null)
        }

        private fun parseEnvelope(body: String?): BaseResponse? {
            if (body.isNullOrEmpty()) return null
            val json: JsonObject = try {
                JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject ?: return null
            } catch (e: RuntimeException) {
                return null
            }
            val success = json.get("success")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
            val message = json.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
            val responseBody = json.get("responseBody")?.takeIf { !it.isJsonNull }
            return BaseResponse(success, message, responseBody)
        }
    }
}
