package com.aldatix.managers

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.aldatix.EdafApplication
import com.aldatix.R
import org.json.JSONObject
import java.net.URI

/**
 * Sends the app's requests to its server over Volley. URIs are relative to baseURL; the access
 * token of the session goes in the Authorization header. Replies and errors (a 401 arrives as a
 * VolleyError whose networkResponse has statusCode 401) are handed to the listeners on the main
 * thread.
 *
 * The server addresses are settings: the system property "edaf.baseUrl" or else the resource
 * string server_base_url (this machine). The notification service ("edaf.notificationUrl") and
 * the directions service ("edaf.directionsUrl") default to /notifications/ and
 * /maps/api/directions/json on the same host.
 */
object ConnectionManager {

    private const val TIMEOUT_MS = 60000

    /** The server's API address, ending with "/". */
    @JvmStatic
    var baseURL: String = "http://127.0.0.1:8080/api/"

    /** The notification service's address, ending with "/". */
    @JvmStatic
    var notificationURL: String = "http://127.0.0.1:8080/notifications/"

    /** The address that stands for the directions service (its query is appended). */
    @JvmStatic
    var directionsURL: String = "http://127.0.0.1:8080/maps/api/directions/json"

    /** The session's access token, set at login and cleared ("") at logout. */
    @JvmStatic
    var accessToken: String? = null

    private var requestQueue: RequestQueue? = null

    /** Reads the server addresses and starts a request queue for the given application. */
    @JvmStatic
    fun configure(context: Context) {
        baseURL = withSlash(System.getProperty("edaf.baseUrl") ?: context.getString(R.string.server_base_url))
        notificationURL = withSlash(System.getProperty("edaf.notificationUrl") ?: URI(baseURL).resolve("/notifications/").toString())
        directionsURL = System.getProperty("edaf.directionsUrl") ?: URI(baseURL).resolve("/maps/api/directions/json").toString()
        requestQueue?.stop()
        requestQueue = newRequestQueue(context.applicationContext)
    }

    @JvmStatic
    fun get(uri: String, response: Response.Listener<JSONObject>, failure: Response.ErrorListener) {
        send(jsonRequest(Request.Method.GET, baseURL + uri, null, true, response, failure))
    }

    @JvmStatic
    fun post(uri: String, response: JSONObject?, success: Response.Listener<JSONObject>, failure: Response.ErrorListener) {
        send(jsonRequest(Request.Method.POST, baseURL + uri, response, true, success, failure))
    }

    @JvmStatic
    fun put(uri: String, response: JSONObject?, success: Response.Listener<JSONObject>, failure: Response.ErrorListener) {
        send(jsonRequest(Request.Method.PUT, baseURL + uri, response, true, success, failure))
    }

    @JvmStatic
    fun delete(uri: String, success: Response.Listener<JSONObject>, failure: Response.ErrorListener) {
        send(jsonRequest(Request.Method.DELETE, baseURL + uri, null, true, success, failure))
    }

    /** GETs raw bytes (a PDF document) with the given extra headers. */
    @JvmStatic
    fun getInputStream(uri: String, headers: HashMap<String, String>, response: Response.Listener<ByteArray>, failure: Response.ErrorListener) {
        send(BytesRequest(baseURL + uri, headers, response, failure))
    }

    /** POSTs to the notification service (device registration). */
    @JvmStatic
    fun postNotificationEndpoint(uri: String, postData: JSONObject?, success: Response.Listener<JSONObject>, failure: Response.ErrorListener) {
        send(jsonRequest(Request.Method.POST, notificationURL + uri, postData, false, success, failure))
    }

    /**
     * GETs an absolute address of another API (directions). Its query is sent to the directions
     * address of the settings, so no request leaves for another host.
     */
    @JvmStatic
    fun getFromDifferentAPI(url: String, response: Response.Listener<JSONObject>, failure: Response.ErrorListener) {
        // The query is taken as written: waypoints are joined with "|", which java.net.URI rejects.
        val query = url.substringAfter('?', "").ifEmpty { null }?.replace("|", "%7C")
        val target = if (query == null) directionsURL else "$directionsURL?$query"
        send(jsonRequest(Request.Method.GET, target, null, false, response, failure))
    }

    private fun jsonRequest(method: Int, url: String, body: JSONObject?, authorized: Boolean,
                            listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener): Request<JSONObject> {
        return object : JsonObjectRequest(method, url, body, listener, errorListener) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                if (authorized) {
                    accessToken?.takeIf { it.isNotEmpty() }?.let { headers["Authorization"] = it }
                }
                return headers
            }
        }
    }

    private class BytesRequest(url: String, private val extraHeaders: HashMap<String, String>,
                               private val listener: Response.Listener<ByteArray>,
                               errorListener: Response.ErrorListener) : Request<ByteArray>(Method.GET, url, errorListener) {

        override fun getHeaders(): MutableMap<String, String> {
            val headers = HashMap(extraHeaders)
            accessToken?.takeIf { it.isNotEmpty() }?.let { headers["Authorization"] = it }
            return headers
        }

        override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))
        }

        override fun deliverResponse(response: ByteArray) {
            listener.onResponse(response)
        }
    }

    private fun send(request: Request<*>) {
        // One try each: a request that timed out may have reached the server (orders, payments).
        request.setRetryPolicy(DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        request.setShouldCache(false)
        queue().add(request)
    }

    private fun queue(): RequestQueue {
        return requestQueue ?: newRequestQueue(EdafApplication.getAppContext()!!).also { requestQueue = it }
    }

    /**
     * The queue Volley.newRequestQueue builds on API 9+ (disk cache, HttpURLConnection), made here
     * because the Volley class also links the removed Apache HTTP client, which this runtime lacks.
     */
    private fun newRequestQueue(context: Context): RequestQueue {
        val queue = RequestQueue(DiskBasedCache(java.io.File(context.cacheDir, "volley")), BasicNetwork(HurlStack()))
        queue.start()
        return queue
    }

    private fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"
}
