/*
 * Uploads a push id for a channel to the backend asynchronously and only logs the outcome. Null or
 * blank ids are logged and then skipped.
 */
package app.pushid

import app.log.SharedLogger
import com.core.common.api.ApiResult
import com.core.common.utils.getAppContext
import com.obrovan.base.push.constant.PushServiceType
import api.ApiClient
import network.ApiErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PushIdUploader {

    private val TAG = PushIdUploader::class.java.simpleName;


    fun uploadPushId(pushType: PushServiceType, pushId: String?) {
        SharedLogger.warn(TAG, "uploadPushId :: pushType = ${pushType.value}, pushId = $pushId")
        if (pushId.isNullOrBlank()) {
            return;
        }
        // enqueue returns at once; the result never reaches the caller, and only UploadCallback
        // logs it.
        ApiClient.instance.create(PushUpdateApi::class.java)
            .updatePushId(pushType.value, pushId)
            .enqueue(UploadCallback());
    }

    class UploadCallback : Callback<ApiResult> {

        override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
            // isSuccessful means an HTTP 2xx status. The body is only logged and is not checked
            // for an API-level error.
            if (response.isSuccessful) {
                val body = response.body();
                SharedLogger.warn(TAG, "uploadPushId :: onResponse ::" +
                        "\nbody = $body");
            } else {
                val responseErrorText = ApiErrorHandler.getResponseErrorText(getAppContext(), response);
                SharedLogger.warn(TAG, "uploadPushId :: onResponse :: error = $responseErrorText");
            }
        }

        /**
         * Reached when no HTTP response was obtained, such as on a network or conversion failure.
         */
        override fun onFailure(call: Call<ApiResult>, t: Throwable) {
            val errorMessage = ApiErrorHandler.getErrorMessage(getAppContext(), t);
            SharedLogger.warn(TAG, "uploadPushId :: onFailure :: message = $errorMessage");
        }
    }
}
