/*
 * Stand-in for Android Upload Service (net.gotev:uploadservice), which is not served on Maven
 * Central: the upload's identity and progress as the observer receives them.
 */
package net.gotev.uploadservice.data

data class UploadInfo(
    val uploadId: String,
    val startTime: Long = 0,
    val uploadedBytes: Long = 0,
    val totalBytes: Long = 0,
    val numberOfRetries: Int = 0
)
