/*
 * Represents one planned customer visit on a route, parsed from JSON with default Gson naming, and
 * derives its customer from the local Realm database and its visit status from the actual check-in
 * and check-out timestamps.
 */
package com.aldatix.route.model

import com.aldatix.EdafApplication
import com.aldatix.models.Contact
import com.aldatix.models.Customer
import com.aldatix.models.struct.Coordinate
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.UUID

data class RouteLineResponse(
    val systemId: UUID,
    val lineNo: Int,
    val customerId: String,
    val date: Long,
    val plannedCheckInAt: Long,
    val plannedCheckOutAt: Long,
    val description: String,
    val note: String,
    val contact: Contact,
    val actualCheckInAt: Long?,
    val actualCheckOutAt: Long?,
    val checkInCoordinate: Coordinate?,
    val checkOutCoordinate: Coordinate?,
    var addressCoordinate: Coordinate,
    val sortOrder: Int,
    val addressName: String,
    val address: String,
    val postCode: String,
    val city: String,
    val county: String,
    val countryRegionCode: String
){
    companion object {
        @JvmStatic
        fun parse(responseBody: JsonObject): RouteLineResponse? {
            // Default Gson uses field names as JSON keys unchanged, so keys here must be
            // camelCase, unlike the snake_case keys parsed by LastDocumentsResponse.
            val gson = Gson()
            return gson.fromJson(
                responseBody,
                object : TypeToken<RouteLineResponse?>() {}.type
            ) as RouteLineResponse?
        }
    }
    val customer: Customer? get()
    {
        // The lookup runs again on every access, and the !! throws if the application returns no
        // Realm.
        val realm = EdafApplication.Companion.getRealm()
        return Customer.getCustomer(realm!!,customerId)
    }
    val status: StatusState get() {
        // Check-out takes precedence over check-in, and zero counts as unset: check-out 0 with
        // check-in 5 gives InProgress.
        return when{
            (actualCheckOutAt != null && actualCheckOutAt != 0L)->StatusState.Visited
            (actualCheckInAt != null && actualCheckInAt != 0L)->StatusState.InProgress
            else -> StatusState.NotVisited
        }
    }
}
