/*
 * Wraps the OSS endpoints and gates log-file uploads. uploadFile first checks the context, the
 * path and the file on disk, then hands the work to OssUploader. It turns the uploader's nullable
 * object key into a (success, key) pair for the caller.
 */
package oss.upload

import android.content.Context
import android.text.TextUtils
import api.ApiClient
import app.network.call.HttpResult
import app.util.ContextUtils
import com.core.member.oss.OssAuthData
import com.core.member.oss.OssUploadLogData
import java.io.File
import taskqueue.runOnMainThread

object OssRepository {
    /**
     * Returns the HttpResult straight from execute() rather than through a callback; OssUploader
     * calls this from its background block.
     */
    fun fetchAuth(): HttpResult<OssAuthData> {
        return ApiClient.shared.create(OssApi::class.java).getOssAuth().execute()
    }

    fun uploadLog(ossUploadLogData: OssUploadLogData): HttpResult<Any?> {
        return ApiClient.shared.create(OssApi::class.java).uploadLog(ossUploadLogData).execute()
    }

    /**
     * The context and empty-path failures invoke block on the caller's thread, while the
     * missing-file failure is posted to the main thread. The final result comes from wherever
     * OssUploader invokes its callback.
     */
    fun uploadFile(context: Context?, path: String?, feedbackId: Int?, block:((bool:Boolean, value: String?) -> Unit)?){
        if (context == null || !ContextUtils.isContextAlive(context)){
            block?.invoke(false, null)
            return
        }

        if (TextUtils.isEmpty(path)) {
            block?.invoke(false, null)
            return
        }

        val file = File(path!!)
        if (!file.exists()) {
            runOnMainThread { block?.invoke(false, null) }
            return
        }
        OssUploader.uploadLogFile(context, path, feedbackId) {
            // A non-null key means the file was stored and the backend accepted the log record.
            if (it != null) { // success
                block?.invoke(true, it)
            } else {
                block?.invoke(false, null)
            }
        }
    }
}
