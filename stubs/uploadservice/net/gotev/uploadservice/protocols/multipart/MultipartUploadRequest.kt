/*
 * Stand-in for Android Upload Service (net.gotev:uploadservice), which is not served on Maven
 * Central. It does the upload for real: one multipart/form-data POST over HttpURLConnection to
 * the given address (the app's server), on a background thread, retried on I/O failure, with the
 * observer called on the main thread.
 */
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Sends one multipart/form-data POST, with parameters first and then files, built wholly in memory
 * on a new thread. After an IOException it retries at once, up to maxRetries more times (the
 * default of 3 allows at most 4 tries). It then posts onSuccess for codes 200 to 399, or onError
 * otherwise, followed by onCompleted, to the main looper; once the lifecycle owner is destroyed it
 * posts only onCompletedWhileNotObserving. Unlike the library, which uploads from a service with a
 * notification, this stub does neither, never calls onProgress and reports zero uploaded and total
 * bytes.
 */
class MultipartUploadRequest(private val context: Context, private val serverUrl: String) {

    private class FilePart(val path: String, val parameterName: String, val fileName: String, val contentType: String)

    private val files = ArrayList<FilePart>()
    private val parameters = ArrayList<Pair<String, String>>()
    private val headers = LinkedHashMap<String, String>()
    private var maxRetries = 3

    fun addFileToUpload(
        filePath: String,
        parameterName: String,
        fileName: String = File(filePath).name,
        contentType: String = "application/octet-stream"
    ): MultipartUploadRequest {
        files.add(FilePart(filePath, parameterName, fileName, contentType))
        return this
    }

    fun addParameter(paramName: String, paramValue: String): MultipartUploadRequest {
        parameters.add(paramName to paramValue)
        return this
    }

    fun addHeader(headerName: String, headerValue: String): MultipartUploadRequest {
        headers[headerName] = headerValue
        return this
    }

    fun setMaxRetries(maxRetries: Int): MultipartUploadRequest {
        this.maxRetries = maxRetries
        return this
    }

    /** Starts the upload; the delegate hears of it while the lifecycle owner is not destroyed. */
    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate) {
        val uploadId = UUID.randomUUID().toString()
        val startTime = System.currentTimeMillis()
        val mainHandler = Handler(Looper.getMainLooper())

        fun deliver(block: () -> Unit) {
            mainHandler.post {
                if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    delegate.onCompletedWhileNotObserving()
                } else {
                    block()
                }
            }
        }

        Thread {
            var retries = 0
            var result: Any
            while (true) {
                result = try {
                    upload()
                } catch (e: IOException) {
                    e
                }
                if (result !is IOException || retries >= maxRetries) break
                retries++
            }
            val info = UploadInfo(uploadId, startTime, 0, 0, retries)
            val response = result
            deliver {
                if (response is ServerResponse && response.isSuccessful) {
                    delegate.onSuccess(context, info, response)
                } else if (response is ServerResponse) {
                    delegate.onError(context, info, IOException("Upload failed with HTTP ${response.code}: ${response.bodyString}"))
                } else {
                    delegate.onError(context, info, response as Throwable)
                }
                delegate.onCompleted(context, info)
            }
        }.start()
    }

    private fun upload(): ServerResponse {
        val boundary = "-------UploadBoundary" + UUID.randomUUID().toString().replace("-", "")
        val body = ByteArrayOutputStream()
        fun write(text: String) = body.write(text.toByteArray(Charsets.UTF_8))
        for ((name, value) in parameters) {
            write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n")
        }
        for (file in files) {
            write("--$boundary\r\nContent-Disposition: form-data; name=\"${file.parameterName}\"; filename=\"${file.fileName}\"\r\n")
            write("Content-Type: ${file.contentType}\r\n\r\n")
            body.write(File(file.path).readBytes())
            write("\r\n")
        }
        write("--$boundary--\r\n")

        val connection = URL(serverUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            for ((name, value) in headers) connection.setRequestProperty(name, value)
            connection.setFixedLengthStreamingMode(body.size())
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)
            val responseHeaders = LinkedHashMap<String, String>()
            for ((key, values) in connection.headerFields) {
                if (key != null) responseHeaders[key] = values.joinToString(",")
            }
            return ServerResponse(code, bytes, responseHeaders)
        } finally {
            connection.disconnect()
        }
    }
}
