package oss.service

import oss.request.UploadRequest

/**
 * Uploads files to object storage; blocking, and throws the SDK's client or service exception on
 * failure.
 */
interface OssService {
    fun upload(request: UploadRequest)
}
