/*
 * Holds one posted document line as received in JSON, with the JSON keys mapped onto the Kotlin
 * properties through SerializedName. The companion parser turns a JSON array of such lines into a
 * typed list. Being Serializable lets whole instances be passed where Java serialization is
 * expected.
 */
package com.aldatix.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.math.BigDecimal

data class PostedLine(

    @SerializedName("id")
    val postedLineId: String,

    @SerializedName("lineNo")
    val lineNo: Int,

    @SerializedName("parentLineNo")
    val parentLineNo: Int?,

    @SerializedName("itemId")
    val itemId: String,

    @SerializedName("itemName")
    val itemName: String?,

    @SerializedName("itemVisual")
    val itemVisual: Visual?,

    @SerializedName("unitOfMeasureCode")
    val unitOfMeasureCode: String,

    @SerializedName("unitPrice")
    val unitPrice: BigDecimal,

    @SerializedName("quantity")
    val quantity: BigDecimal,

    @SerializedName("amount")
    val amount: BigDecimal,

    @SerializedName("vatPercentage")
    val vatPercentage: BigDecimal,

    @SerializedName("unitPriceBase")
    val unitPriceBase: Double,

    @SerializedName("note")
    val note: String?

) : Serializable {
    companion object {
        /**
         * JvmStatic lets Java code call PostedLine.parseAsList directly instead of going through
         * Companion.
         */
        @JvmStatic
        fun parseAsList(responseBody: com.google.gson.JsonElement): List<PostedLine>?{
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PostedLine objects rather than untyped maps.
            return Gson().fromJson(responseBody,
                object : TypeToken<List<PostedLine>>() {}.type
            )
        }
    }
    }
