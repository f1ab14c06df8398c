/*
 * Wraps the Aliyun OSS client behind OssService. The constructor builds one client from the
 * endpoint, the STS credentials and the timeout, concurrency and retry settings. upload then sends
 * one synchronous put of a local file to the given bucket and key on the calling thread.
 */
package oss.service

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import oss.model.OssCredentials
import oss.request.UploadRequest

/**
 * [OssService] on the Aliyun OSS client, signing with the STS credentials.
 */
class OssServiceImpl(
    context: Context?,
    endpoint: String,
    credentials: OssCredentials,
    config: OssClientConfig
) : OssService {

    private val client = OSSClient(
        context,
        endpoint,
        OSSStsTokenCredentialProvider(
            credentials.accessKeyId.orEmpty(),
            credentials.accessKeySecret.orEmpty(),
            credentials.securityToken.orEmpty()
        ),
        ClientConfiguration().apply {
            // Both timeouts are taken in milliseconds from OssClientConfig.
            connectionTimeout = config.connectTimeout
            socketTimeout = config.readTimeout
            maxConcurrentRequest = config.maxConcurrentRequests
            maxErrorRetry = config.maxRetries
        }
    )

    override fun upload(request: UploadRequest) {
        client.putObject(PutObjectRequest(request.bucket, request.objectKey, request.filePath))
    }
}
