/*
 * Requests customer invoices, payment documents and payment histories from the server, posts new
 * payments, and starts printing through a web view or a Zebra printer screen. Each request method
 * builds a relative URL, sends it through ConnectionManager and reduces the outcome to one
 * callback shape: the parsed response, an optional user message and an optional VolleyError. All
 * of these callbacks go through completionCaller, which checks the shared isAlive flag. After
 * deInit is called, no further results reach callers.
 */
package com.aldatix.managers

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.android.volley.VolleyError
import com.aldatix.libraries.ui.managers.DialogManager
import com.aldatix.models.BaseResponse
import com.aldatix.models.PaymentHeader
import com.aldatix.payment.activity.ZEBRAPrinterSelectionActivity
import com.aldatix.shared.utils.WHFormatter
import java.util.Date
import org.json.JSONObject

class PaymentsManager {
    /**
     * Set to false only by deInit, and never set back, so a manager stays silent once
     * de-initialised.
     */
    private var isAlive: Boolean = true

    // Holds the web view used for printing so it stays referenced while its page loads
    private var printWebView: WebView? = null

    // Results are only delivered while the manager has not been de-initialised
    private fun completionCaller(
        success: BaseResponse,
        error: String?,
        volleyError: VolleyError?,
        completion: (BaseResponse, String?, VolleyError?) -> Unit
    ) {
        // A response that arrives after deInit is dropped without calling completion.
        if (isAlive) {
            completion(success, error, volleyError)
        }
    }

    /**
     * Call this when the owner of the callbacks is going away, so that requests still in flight do
     * not call back into it.
     */
    fun deInit() {
        isAlive = false
    }

    fun getOpenInvoices(customerId: String, completion: (BaseResponse, String?, VolleyError?) -> Unit) {
        // Every request URL is relative; status=1 is passed through unchanged as a query filter.
        val url = "customers/$customerId/invoices?status=1"
        ConnectionManager.get(url, {
            val response = BaseResponse.parseFrom(it)
            // Success needs both a success flag and a non-null body, so a successful response
            // without a body goes back with its user message as the error.
            if (response.isSuccess && response.responseBody != null) {
                completionCaller(response, null, null, completion)
            } else {
                completionCaller(response, response.userMessage, null, completion)
            }
        }) { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completionCaller(baseResponse, baseResponse.userMessage, error, completion)
        }
    }

    /**
     * The printType query parameter carries the caller's type value, as sendPaymentToServer does
     * with the same number.
     */
    fun getPaymentDocumentFromServerFor(customerId: String, paymentHeaderId: Int, type: Int, completion: (BaseResponse, String?, VolleyError?) -> Unit) {
        val url = "customers/$customerId/payments/$paymentHeaderId?printType=$type"
        ConnectionManager.get(url, {
            val response = BaseResponse.parseFrom(it)
            if (response.isSuccess && response.responseBody != null) {
                completionCaller(response, null, null, completion)
            } else {
                completionCaller(response, response.userMessage, null, completion)
            }
        }) { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completionCaller(baseResponse, baseResponse.userMessage, error, completion)
        }
    }

    fun getPaymentHistories(date: Date, completion: (BaseResponse, String?, VolleyError?) -> Unit) {
        // The posting date is formatted as four-digit year, two-digit month and two-digit day
        // joined by hyphens, so only the calendar day of date is sent.
        val url = "salesperson/payments?postingDate=" + WHFormatter.dateToString(date, "yyyy-MM-dd")
        ConnectionManager.get(url, {
            val response = BaseResponse.parseFrom(it)
            if (response.isSuccess && response.responseBody != null) {
                completionCaller(response, null, null, completion)
            } else {
                completionCaller(response, response.userMessage, null, completion)
            }
        }) { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completionCaller(baseResponse, baseResponse.userMessage, error, completion)
        }
    }
    
    fun getPaymentHistoryFor(customerId: String, completion: (BaseResponse, String?, VolleyError?) -> Unit) {
        val url = "customers/$customerId/payments"
        ConnectionManager.get(url, {
            val response = BaseResponse.parseFrom(it)
            if (response.isSuccess && response.responseBody != null) {
                completionCaller(response, null, null, completion)
            } else {
                completionCaller(response, response.userMessage, null, completion)
            }
        }) { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completionCaller(baseResponse, baseResponse.userMessage, error, completion)
        }
    }

    fun sendPaymentToServer(customerId: String, paymentHeader: PaymentHeader, type: Int, completion: (BaseResponse, String?, VolleyError?) -> Unit) {
        val url = "customers/$customerId/payments?printType=$type"
        // The payment header is sent as the JSON body of a POST, and the result goes through the
        // same success and error handling as the GET requests.
        ConnectionManager.post(url, paymentHeader.getJson(),{
            val response = BaseResponse.parseFrom(it)
            if (response.isSuccess && response.responseBody != null) {
                completionCaller(response, null, null, completion)
            } else {
                completionCaller(response, response.userMessage, null, completion)
            }
        }) { error ->
            val baseResponse = BaseResponse.parseFrom(error)
            completionCaller(baseResponse, baseResponse.userMessage, error, completion)
        }
    }

    /**
     * With a null context no web view or dialog manager is made, so nothing is loaded or printed
     * and completion is not called.
     */
    fun showPrinterScreenWithHtml(context: Context?, htmlString: String, completion: ((String?) -> Unit)?) {
        val dialogManager = context?.let { DialogManager(it) }
        val webView = context?.let { WebView(it) }
        // The field keeps the web view referenced while its page loads.
        printWebView = webView
        // The asset base URL lets relative references inside the HTML resolve against the app's
        // bundled assets.
        webView?.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "UTF-8", null)

        // PrintWebViewClient opens the system print dialog once the page has finished loading, and
        // calls completion at that point.
        webView?.webViewClient = PrintWebViewClient(context, webView, dialogManager, completion)
    }

    fun showZebraPrinterSelectionScreen(context: Context?, stringToPrint: String?, completion: ((String?) -> Unit)?) {
        if (context != null && stringToPrint != null) {
            val intent = Intent(context, ZEBRAPrinterSelectionActivity::class.java)
            intent.putExtra("STRING_TO_PRINT", stringToPrint)
            // The text reaches the Zebra selection activity as the STRING_TO_PRINT extra and is
            // only sent when both context and text are present.
            ContextCompat.startActivity(context, intent, null)
        }
        // Completion fires at once with null, whether or not the activity was started, and does
        // not wait for printing.
        completion?.invoke(null)
    }

}
