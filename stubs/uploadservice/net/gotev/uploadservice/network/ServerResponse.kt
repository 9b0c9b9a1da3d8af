/*
 * Stand-in for Android Upload Service (net.gotev:uploadservice), which is not served on Maven
 * Central: the server's reply to an upload.
 */
package net.gotev.uploadservice.network

class ServerResponse(
    val code: Int,
    val body: ByteArray,
    val headers: LinkedHashMap<String, String>
) {
    val bodyString: String
        get() = String(body, Charsets.UTF_8)

    val isSuccessful: Boolean
        get() = code in 200..399

    override fun toString(): String = "ServerResponse(code=$code, body=$bodyString)"
}
