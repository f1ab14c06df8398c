/*
 * Fetches pay-related configuration through PayApi and hands each outcome to a caller-supplied
 * callback. The first three fetchers use ResultCall.async and post both success and error results
 * to the main thread through runOnMainThread. fetchTargetPayConfig instead enqueues a plain
 * Retrofit Call and decides success itself from the HTTP status, the body, its code and its data.
 * No state is kept between calls, and each call creates a fresh PayApi from ApiClient.instance.
 */
package pay.config

import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.member.PayFeedbackConfigBean
import com.core.common.bean.member.response.GameListBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.quararo.config.bean.H5ZipBean
import com.quararo.config.bean.TargetPayConfig
import api.ApiClient
import app.log.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import network.ApiErrorHandler.getErrorMessage
import network.ApiErrorHandler.handleException
import taskqueue.runOnMainThread

/**
 * 支付相关配置
 */
object PayConfigRepository {
    /**
     * Simple name of this object's class, used to tag the log lines written by
     * fetchPayFeedbackConfig.
     */
    private val TAG = this::class.java.simpleName

    /**
     * Requests list type 3 and reports (true, data) when the success flag is set, otherwise
     * (false, null); with a null callback the result is dropped.
     */
    fun fetchGameList(callback: ((Boolean, GameListBean?) -> Unit)?) {
        ApiClient.instance
            .create(PayApi::class.java)
            .getGameList(3)
            .async {
                onSuccess { success, response ->
                    runOnMainThread {
                        if (success) {
                            callback?.invoke(true, response.data)
                        } else {
                            callback?.invoke(false, null)
                        }
                    }
                }
                // Network or parse errors reach the caller as (false, null), the same as an
                // unsuccessful response.
                onError {
                    val apiResult = ApiResult()
                    apiResult.error = getErrorMessage(AppContextHolder.appContext(), it)
                    runOnMainThread {
                        callback?.invoke(false, null)
                    }
                }
            }
    }

    /**
     * Same contract as fetchGameList, with localUrl passed as the query value; Retrofit omits the
     * parameter when localUrl is null.
     */
    fun fetchH5ZipUrl(localUrl: String?, callback: ((Boolean, H5ZipBean?) -> Unit)?) {
        ApiClient.instance
            .create(PayApi::class.java)
            .getH5DistZipUrl(localUrl)
            .async {
                onSuccess { success, response ->
                    runOnMainThread {
                        if (success) {
                            callback?.invoke(true, response.data)
                        } else {
                            callback?.invoke(false, null)
                        }
                    }
                }
                onError {
                    val apiResult = ApiResult()
                    apiResult.error = getErrorMessage(AppContextHolder.appContext(), it)
                    runOnMainThread {
                        callback?.invoke(false, null)
                    }
                }
            }
    }

    /**
     * Unlike the two fetchers above, the callback here is required, and the request uses the
     * default category "Pay".
     */
    fun fetchPayFeedbackConfig(callback: (Boolean, PayFeedbackConfigBean?) -> Unit) {
        Logger.instance().info(TAG, "getPayFeedbackConfig")
        ApiClient.instance
            .create(PayApi::class.java)
            .getPayFeedbackCategories()
            .async {
                onSuccess { success, response ->
                    Logger.instance().debug(TAG, "getPayFeedbackConfig :: success :: $success, ${response.data}")
                    runOnMainThread {
                        if (success) {
                            callback(true, response.data)
                        } else {
                            callback(false, null)
                        }
                    }
                }
                // The exception is printed and passed to handleException on the current thread,
                // and only then is (false, null) posted to the main thread.
                onError { exp ->
                    exp.printStackTrace()
                    handleException(AppContextHolder.appContext(), exp)
                    runOnMainThread {
                        callback(false, null)
                    }
                }
            }
    }

    /**
     * Calls action only when every check passes: HTTP success, a non-null body, code 0 and
     * non-null data. Every other outcome, including a transport failure, calls onFailure if it was
     * given. For example, a 200 response with code 0 but null data still ends in onFailure.
     */
    fun fetchTargetPayConfig(
        showError: Boolean = false,
        scene: String?,
        extra: String? = null,
        action: (TargetPayConfig) -> Unit,
        onFailure: (() -> Unit)? = null
    ) {
        ApiClient.instance.create(PayApi::class.java)
            .getCustomUrl(scene = scene, extra = extra)
            .enqueue(object : Callback<ResponseBaseBean<TargetPayConfig>> {
                override fun onResponse(
                    call: Call<ResponseBaseBean<TargetPayConfig>>,
                    response: Response<ResponseBaseBean<TargetPayConfig>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            // A nonzero code marks a server-side rejection even though HTTP
                            // succeeded.
                            if (body.code == 0) {
                                val config = body.data
                                if (config != null) {
                                    action(config)
                                } else {
                                    onFailure?.invoke()
                                }
                            } else {
                                // The server's error text is shown only when the caller asked for
                                // it with showError; onFailure runs either way.
                                if (showError) {
                                    ToastUtils.showTextToast(body.error)
                                }
                                onFailure?.invoke()
                            }
                        } else {
                            onFailure?.invoke()
                        }
                    } else {
                        onFailure?.invoke()
                    }
                }

                // This is the member override; the onFailure called inside it is the caller's
                // optional lambda parameter.
                override fun onFailure(call: Call<ResponseBaseBean<TargetPayConfig>>, t: Throwable) {
                    onFailure?.invoke()
                }
            })
    }
}
