package oss.request

/**
 * One file to put into a bucket under an object key.
 */
data class UploadRequest(
    val bucket: String,
    val objectKey: String,
    val filePath: String
)
