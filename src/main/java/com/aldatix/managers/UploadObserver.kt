/*
 * Turns upload-service events for the signature upload into the (url, message) callback. Success
 * parses the body with BaseResponse and passes its url; an error passes the exception message.
 */
package com.aldatix.managers

import android.content.Context
import android.util.Log
import com.aldatix.models.BaseResponse
import com.google.gson.JsonObject
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

class UploadObserver(private val callback: (String?, String?) -> Unit) : RequestObserverDelegate {
    override fun onProgress(context: Context, uploadInfo: UploadInfo) = Unit
    override fun onSuccess(
        context: Context,
        uploadInfo: UploadInfo,
        serverResponse: ServerResponse
    ) {
        Log.d("signatureOnSuccess", serverResponse.toString())
        val base = BaseResponse.parseFrom(serverResponse.bodyString)
        if (base.isSuccess)
            // If the body is not an object or has no url, the callback gets null in both slots.
            callback.invoke((base.responseBody as? JsonObject)?.get("url")?.asString, null)
        else
            callback.invoke(null, base.userMessage)
    }

    override fun onError(
        context: Context,
        uploadInfo: UploadInfo,
        exception: Throwable
    ) {
        // The exception message may itself be null.
        callback.invoke(null, exception.message)
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        Log.d("signatureOnCompleted", uploadInfo.toString())
    }

    override fun onCompletedWhileNotObserving() = Unit
}
