/*
 * Uploads a local log file to OSS and then registers it with the backend. On a background task it
 * builds a date-based object key, fetches credentials to create an OssService, uploads the file
 * and posts the key with the feedback id through OssRepository.uploadLog. The callback receives
 * the object key only when both steps succeed, otherwise null. Every exception inside the task is
 * caught and ends as a null result.
 */
package oss.upload

import android.content.Context
import logging.AppLogger
import app.util.DateUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.core.common.utils.isDev
import com.core.member.oss.OssUploadLogData
import oss.model.OssCredentials
import oss.request.UploadRequest
import oss.service.OssClientConfig
import oss.service.OssService
import oss.service.OssServiceImpl
import java.util.Date
import taskqueue.runInBackground
import taskqueue.runOnMainThread

object OssUploader {
    /** OSS endpoint; points at this machine's backend (the API base URL), never at an Aliyun host. */
    var endpoint: String = api.ApiClient.DEFAULT_BASE_URL

    fun getLogBucket(): String = "iweelive-client-log"
    
    /**
     * Gives for example uploads/member_logs/<yyyy-MM-dd>/ in release and
     * uploads-dev/member_logs/<yyyy-MM-dd>/ when isDev is set, using today's date.
     */
    fun buildObjectPrefix(): String {
        return if (isDev) {
            "uploads-dev/member_logs/${DateUtils.formatDate(Date(), "yyyy-MM-dd")}/"
        } else {
            "uploads/member_logs/${DateUtils.formatDate(Date(), "yyyy-MM-dd")}/"
        }
    }
    
    /**
     * The key is the prefix plus the generated name, e.g.
     * uploads/member_logs/<day>/<member_id>-<millis>.log for a .log file. The file is read from
     * filePath, but only its extension is kept in the key.
     */
    fun uploadLogFile(context: Context?, filePath: String, feedbackId: Int?, block:((objectKey: String?) -> Unit)?){
        runInBackground {
            val fileName = FileNameBuilder.buildObjectName(filePath)
            try {
                val objectKey = buildObjectPrefix() + fileName
                val request = UploadRequest(getLogBucket(), objectKey, filePath)
                val client = buildClient(context)
                // Without credentials there is no service, so the upload is abandoned before any
                // network transfer.
                if (client == null) {
                    block?.invoke(null)
                    return@runInBackground
                }
                client.upload(request)
                val body = OssUploadLogData().also {
                    it.file_path = objectKey
                    it.feedback_id = feedbackId
                }
                // Only after the upload returns is the object key reported, so the backend never
                // receives a key for a file that failed to upload.
                val result = OssRepository.uploadLog(body)
                AppLogger.get().d("OssServiceKt", "uploadVideo = $result")
                // Success needs both HTTP 200 and a business code of 0. Only this path posts to
                // the main thread; every null result is delivered on the background thread.
                if (result.httpCode == 200 && result.code == 0) {
                    runOnMainThread { block?.invoke(objectKey) }

                } else {
                    block?.invoke(null)
                }
            } catch (e: ClientException) {
                block?.invoke(null)
            } catch (e: ServiceException) {
                block?.invoke(null)
            }catch (e:Exception){
                block?.invoke(null)
            }
        }
    }
    
    /**
     * Each upload fetches fresh credentials. A non-successful auth response yields null; on
     * success, any missing credential field is passed on as null.
     */
    private fun buildClient(context: Context?): OssService? {
        val res = OssRepository.fetchAuth()
        if (res.raw.isSuccessful) {
            val data = res.raw.body()?.data
            val credentials = OssCredentials(
                data?.access_key_id,
                data?.access_key_secret,
                data?.access_token
            )
            val config = OssClientConfig().apply {
                connectTimeout = 15_000
                readTimeout = 15_000
                maxConcurrentRequests = 10
                maxRetries = 2
            }
            return OssServiceImpl(context, endpoint, credentials, config)
            
        }
        return null
    }
}
