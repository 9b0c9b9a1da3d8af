/*
 * Wraps the route-plan and customer HTTP calls in callback methods. Each one builds a relative URL
 * or a JSON body, sends it through ConnectionManager, reads the reply with BaseResponse, and
 * passes the caller a result, a user message and a VolleyError. On success the message and the
 * error are null. When the server reports failure, the result is null (or an empty list) and its
 * message is passed. On a transport failure the VolleyError is passed as well. Directions come
 * from the Google Maps Directions API instead, and that reply is read as raw JSON.
 */
package com.aldatix.route.service

import android.util.Log
import base.BaseDataService
import com.android.volley.VolleyError
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.TranslationManager
import com.aldatix.models.BaseResponse
import com.aldatix.route.model.LastDocumentsResponse
import com.aldatix.route.model.RouteLineResponse
import com.aldatix.route.model.RoutePlanLineCheckInCheckoutForm
import com.aldatix.route.model.RouteResponse
import com.aldatix.shared.extensions.toUnixTimeStamp
import com.aldatix.shared.utils.Utils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import app.ui.JsonBodies
import org.json.JSONException
import org.json.JSONObject
import app.snackbar.SelectionItem
import java.util.Date
import java.util.UUID

class RouteDataService : BaseDataService() {

    /**
     * Path prefix for the route-plan requests; getCustomerLastDocuments and getRouteDirections
     * build their URLs without it.
     */
    private val endpoint = "routePlan"

    /**
     * Fetches the route plan for the given day and returns the parsed RouteResponse, or null with
     * the server's message when the call fails or the body is missing.
     */
    fun getRoutePlan(date: Date, completion: (RouteResponse?, String?, VolleyError?) -> Unit) {
        // Adds 10800 (60 * 60 * 3) to whatever toUnixTimeStamp returns before it goes into the
        // query, so a value of 1000 is sent as date=11800.
        val ts = date.toUnixTimeStamp() + 60 * 60 * 3

        val url = "$endpoint?date=$ts"

        // Only this request calls onReloaded, at the start of both the success callback and the
        // error callback, before any parsing.
        ConnectionManager.get(url, { response ->
            onReloaded()
            val baseResponse = BaseResponse.parseFrom(response)
            // A successful status with no body is treated as a failure, so the caller gets null
            // together with the server's userMessage.
            if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                val body = baseResponse.responseBody.asJsonObject
                // The parse result is typed nullable, so callers must handle a null plan even when
                // the message and the error are both null.
                val visits = RouteResponse.parse(body)
                completion.invoke(visits, null, null)
                Log.d("routeResponseDate", "$date")
                Log.d("routeResponse", "$response")

            } else {
                completion.invoke(null, baseResponse.userMessage, null)
                Log.d("routeResponseError", "$response")
            }
        }, { error ->
            onReloaded()
            // The message is read from the VolleyError itself, so the caller gets both a readable
            // message and the raw error.
            val baseResponse = BaseResponse.parseFrom(error)
            completion.invoke(null, baseResponse.userMessage, error)
        })

    }

    /**
     * Asks which days of the given month and year have route plans; the reply is a JSON array of
     * numbers, copied one by one into a list of Longs in server order.
     */
    fun getContainingDays(year: Int, month: Int, completion: (List<Long>, String?, VolleyError?) -> Unit) {

        val url = "$endpoint/containingDays?month=$month&year=$year"
        ConnectionManager.get(url, { response ->
            val baseResponse = BaseResponse.parseFrom(response)
            if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                // The cast throws if the body is not an array, and asLong throws for
                // non-numeric items.
                val body = baseResponse.responseBody as JsonArray
                val days = mutableListOf<Long>()
                for (item in body) {
                    val date = item.asLong
                    days.add(date)
                }
                completion.invoke(days, null, null)
            } else {
                // Failures hand back an empty list, never null, so a non-null message is what
                // marks the failure.
                completion.invoke(listOf<Long>(), baseResponse.userMessage, null)
                Log.d("containingDaysError", "$response")
            }
        }, { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completion.invoke(listOf<Long>(), baseResponse.userMessage, error)

        })
    }


    /**
     * Posts a new visit line to routePlan/addVisit and parses the reply as a full RouteResponse
     * rather than as a single line.
     */
    fun addVisitRouteLine(shipToAddressCode: String?, plannedCheckInDate: Long, plannedCheckOutDate: Long, date: Long,
                          description: String, customerId: String, contactNo: SelectionItem?, addressType: Int,
                          completion: (RouteResponse?, String?, VolleyError?) -> Unit) {

        val requestBody = JSONObject().apply {
                    try {
                        // only address type 1 sends a ship-to address code
                        if(addressType == 1) {
                            // org.json drops the key when the value is null, so address type 1
                            // with a null code also leaves shipToAddressCode out.
                            put("shipToAddressCode", shipToAddressCode)
                        }
                        put("plannedCheckInDate", plannedCheckInDate)
                        put("plannedCheckOutDate", plannedCheckOutDate)
                        put("date", date)
                        put("description", description)
                        put("customerId", customerId)
                        // contactNo is sent only when a selection is given, and it carries that
                        // item's selectionCode.
                        contactNo?.apply {
                            put("contactNo", selectionCode)
                        }
                        put("addressType", addressType)
                    }
                    catch (e: JSONException) { }

        }
        val addVisitEndpoint = "$endpoint/addVisit"
        ConnectionManager.post(addVisitEndpoint, requestBody, { response ->

            val baseResponse = BaseResponse.parseFrom(response)
            if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                val body = baseResponse.responseBody.asJsonObject
                val visits = RouteResponse.parse(body)
                completion.invoke(visits, null, null)
                // Logs the Long date that was sent in the body, not the Date object that
                // getRoutePlan logs.
                Log.d("routeResponseDate", "$date")
                Log.d("routeResponse", "$response")

            } else {
                completion.invoke(null, baseResponse.userMessage, null)
                Log.d("routeResponseError", "$response")
            }
        }, { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completion.invoke(null, baseResponse.userMessage, error)
        })

    }

    /**
     * Sends the same body as addVisitRouteLine plus routePlanLineId, which picks the line to
     * change; it is posted to routePlan/editVisit and the reply is a full RouteResponse.
     */
    fun editRouteLine(shipToAddressCode: String?, plannedCheckInDate: Long, plannedCheckOutDate: Long, date: Long,
                      description: String, customerId: String, contactNo: SelectionItem?, addressType: Int,
                      routePlanLineId: String, completion: (RouteResponse?, String?, VolleyError?) -> Unit) {
        val requestBody = JSONObject().apply {
            try {
                // only address type 1 sends a ship-to address code
                if(addressType == 1) {
                    put("shipToAddressCode", shipToAddressCode)
                }
                put("plannedCheckInDate", plannedCheckInDate)
                put("plannedCheckOutDate", plannedCheckOutDate)
                put("date", date)
                put("description", description)
                put("customerId", customerId)
                contactNo?.apply {
                    put("contactNo", selectionCode)
                }
                put("addressType", addressType)
                put("routePlanLineId", routePlanLineId)
            }
            catch (e: JSONException) { }
        }
        val editVisitEndpoint = "$endpoint/editVisit"
        ConnectionManager.post(editVisitEndpoint, requestBody, { response ->
            val baseResponse = BaseResponse.parseFrom(response)
            if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                val body = baseResponse.responseBody.asJsonObject
                val visits = RouteResponse.parse(body)
                completion.invoke(visits, null, null)
                Log.d("routeResponseDate", "$date")
                Log.d("routeResponse", "$response")

            } else {
                completion.invoke(null, baseResponse.userMessage, null)
                Log.d("routeResponseError", "$response")
            }
        }, { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completion.invoke(null, baseResponse.userMessage, error)
            // Unlike the other methods, the error path here also logs the message and the parsed
            // BaseResponse.
            Log.d("ResponseError", "ResponseError: ${baseResponse.userMessage}")
            Log.d("ResponseError", "ResponseError: $baseResponse")
        })

    }

    /**
     * Checks in at one line of a plan with a PUT to
     * routePlan/{routePlanId}/lines/{routePlanLineNo}/checkIn; the reply is parsed as that single
     * RouteLineResponse, not the whole plan.
     */
    fun checkIn(routePlanId: UUID, routePlanLineNo: Int, form: RoutePlanLineCheckInCheckoutForm, completion: (RouteLineResponse?, String?, VolleyError?) -> Unit) {
        val checkInEndpoint = "$endpoint/$routePlanId/lines/$routePlanLineNo/checkIn"
        ConnectionManager.put(checkInEndpoint, JsonBodies.toJsonBody(form), { response ->
            val baseResponse = BaseResponse.parseFrom(response)
            if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                val body = baseResponse.responseBody.asJsonObject
                val line = RouteLineResponse.parse(body)
                completion.invoke(line, null, null)
                Log.d("routeResponse", "$response")

            } else {
                completion.invoke(null, baseResponse.userMessage, null)
                Log.d("routeResponseError", "$response")
            }
        }, { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completion.invoke(null, baseResponse.userMessage, error)
        })
    }

    /**
     * Mirrors checkIn except for the checkOut path segment; the local checkInEndpoint holds the
     * checkOut URL.
     */
    fun checkOut(routePlanId: UUID, routePlanLineNo: Int, form: RoutePlanLineCheckInCheckoutForm, completion: (RouteLineResponse?, String?, VolleyError?) -> Unit) {
        val checkInEndpoint = "$endpoint/$routePlanId/lines/$routePlanLineNo/checkOut"
        ConnectionManager.put(checkInEndpoint, JsonBodies.toJsonBody(form), { response ->
            val baseResponse = BaseResponse.parseFrom(response)
            if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                val body = baseResponse.responseBody.asJsonObject
                val line = RouteLineResponse.parse(body)
                completion.invoke(line, null, null)
                Log.d("routeResponse", "$response")

            } else {
                completion.invoke(null, baseResponse.userMessage, null)
                Log.d("routeResponseError", "$response")
            }
        }, { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completion.invoke(null, baseResponse.userMessage, error)
        })
    }


    /**
     * Loads a customer's last documents from customers/{customerId}/lastDocuments, outside the
     * routePlan prefix, and returns the same result, message and error triple.
     */
    fun getCustomerLastDocuments(customerId: String, completion: (LastDocumentsResponse?, String?, VolleyError?) -> Unit) {
        val lastDocsEndpoint = "customers/$customerId/lastDocuments"
        ConnectionManager.get(lastDocsEndpoint, { response ->
            val baseResponse = BaseResponse.parseFrom(response)
            if (baseResponse.isSuccess && baseResponse.responseBody != null) {
                val body = baseResponse.responseBody.asJsonObject
                val data = LastDocumentsResponse.parse(body)
                completion.invoke(data, null, null)
                Log.d("lastDocumentResponse", "$response")

            } else {
                completion.invoke(null, baseResponse.userMessage, null)
                Log.d("lastDocumentResponseError", "$response")
            }
        }, { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completion.invoke(null, baseResponse.userMessage, error)
        })
    }

    /**
     * Requests directions from the Google Maps Directions API and returns the first route's
     * encoded overview polyline as a string.
     */
    fun getRouteDirections(destination: LatLng, origin: LatLng, waypoints: List<LatLng>, completion: (String, Boolean, String?, VolleyError?) -> Unit) {
        var url = "https://maps.googleapis.com/maps/api/directions/json?destination=" + destination.latitude.toString() + "," + destination.longitude.toString()  + "&origin=" + origin.latitude.toString() + "," + origin.longitude.toString()
        // Waypoints are joined as lat,lng pairs separated by '|'. With (1.0,2.0) and (3.0,4.0) the
        // loop yields 1.0,2.0|3.0,4.0| and dropLast then removes the trailing pipe. An empty list
        // adds no waypoints parameter.
        if(waypoints.isNotEmpty()) {
            url += "&waypoints="
            for(waypoint in waypoints) {
                url += waypoint.latitude.toString() + "," + waypoint.longitude.toString() + '|'
            }
            url = url.dropLast(1)
        }

        // The API key from Utils is appended last, after any waypoints.
        url += "&key=${Utils.getGoogleMapsAPIKey()}"
        // getFromDifferentAPI is handed the full URL built above, scheme and host included.
        ConnectionManager.getFromDifferentAPI(url, { response ->
           val status = response?.getString("status")

            // A null response gives a null status and so falls through to the else branch.
            if(status == "OK") {
                val routes = response.getJSONArray("routes")

                // Only the first route is used; its overview_polyline.points value is passed on
                // unchanged.
                val points = routes.getJSONObject(0)
                    .getJSONObject("overview_polyline")
                    .getString("points")


                completion.invoke(points.toString(), false, null, null)
            }
            else {
                // On a non-OK status the path argument is the literal text "null", not a Kotlin
                // null, and it comes with the translated GeneralError message; the Boolean
                // argument is false on every path.
                completion.invoke("null", false, TranslationManager.translate("GeneralError"), null)
            }



        }, { error ->
            completion.invoke("null", false, "error", error)
        })
    }

}
