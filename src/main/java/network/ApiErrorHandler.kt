/*
 * Turns failed responses and thrown exceptions into messages for the user. parseResponse reads an
 * ApiResult from the error body and falls back to the HTTP status message. The other methods build
 * on it to return text or to act, by showing a toast or opening a web view. Codes 10001 and 10015
 * form a handled set and are passed over silently. Where a context is checked, a null or dead one
 * ends the call early with an empty string or no output.
 */
package network

import android.content.Context
import app.util.ContextUtils
import app.util.JsonUtils
import app.util.NetworkUtils
import com.core.common.api.ApiResult
import com.core.common.utils.ToastUtils
import log.queue.LogManager
import netbase.R
import retrofit2.Response
import router.Router
import text.isNullLiteral

object ApiErrorHandler {

    private val TAG = ApiErrorHandler::class.java.simpleName

    /**
     * For these codes, both getResponseErrorText and handleApiError return without any output.
     */
    private val handledErrorCodes = setOf(
        10001,
        10015
    )

    fun parseResponse(response: Response<out Any?>?): ApiResult? {

        var result: ApiResult? = null

        try {

            val responseBody = response?.errorBody()
            // With no error body, result stays null and the status-message fallback below decides.
            if (responseBody != null) {

                // The error body can be read only once, so it is read through a peek (in its
                // charset, as string() does), leaving it whole for the caller's onResponse.
                val responseBodyStr = responseBody.source().peek()
                    .readString(responseBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)

                result = JsonUtils.fromJson(
                    responseBodyStr,
                    ApiResult::class.java
                )

                // If fromJson gives null, an empty ApiResult stands in, so the status-message
                // fallback below is skipped.
                if (result == null) {
                    result = ApiResult()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached when there was no body or reading it threw; the HTTP status message then becomes
        // the error text.
        if (result == null) {

            val message = response?.message();
            if (!message.isNullLiteral()) {
                result = ApiResult()
                result.error = message
            }

        }

        return result
    }

    fun getErrorMessage(context: Context?, throwable: Throwable, desc: String? = null): String {
        if (context == null || !ContextUtils.isContextAlive(context)) return ""
        // Timeout is found by substring in the exception message. For example, "connect timeout"
        // picks network_timeout even when the device is offline, because this check comes first.
        val networkError: String = if (throwable.message?.contains("timeout") == true || throwable.message?.contains("time out") == true) {
            context.getString(R.string.network_timeout)
        } else if (!NetworkUtils.isConnected(context)) {
            context.getString(R.string.network_unavailable)
        } else {
            context.getString(R.string.network_unexpected)
        }
        // When a desc is given, the result reads "desc: message".
        return if (!desc.isNullLiteral()) "$desc: $networkError" else networkError
    }

    /**
     * 获取 Response 错误文本
     */
    fun getResponseErrorText(context: Context?, response: Response<out Any?>?): String {

        // 1 判断context存在不存在
        if (context == null || !ContextUtils.isContextAlive(context)) {
            LogManager.logger().warn(TAG, "getResponseErrorText :: context not exist, skipped")
            return ""
        }

        // 2 解析 Response
        val apiResult = parseResponse(response)

        // 3 获取错误信息
        var errorText = apiResult?.errorDetail

        // Order matters here. A handled code wins over everything else, then being offline
        // overrides any server text, then text mentioning a timeout is replaced with the localized
        // timeout string.
        if (apiResult != null && handledErrorCodes.contains(apiResult.code)) {
            LogManager.logger()
                .trace(TAG, "getResponseErrorText :: new error code is handled in AppLifecycle.kt, skipped")
            return ""
        } else if (!NetworkUtils.isConnected(context)) {
            errorText = context.getString(R.string.network_unavailable)
        } else if (errorText != null && (errorText.contains("timeout") || errorText.contains("time out"))) {
            errorText = context.getString(R.string.network_timeout)
        }
        return errorText ?: ""
    }

    /**
     * 解析接口响应并处理错误
     */
    fun parseAndHandleApiError(context: Context?, response: Response<out Any?>?): ApiResult? {

        // 1 解析 Response
        val apiResult = parseResponse(response)

        // 2 处理错误
        handleApiError(context, apiResult)

        // The parsed result is returned even when it was handled or ignored, so callers can still
        // inspect its code.
        return apiResult
    }

    /**
     * 处理错误
     *
     * @param context   上下文
     * @param apiResult 错误对象信息
     */
    fun handleApiError(context: Context?, apiResult: ApiResult?) {

        // 1 判断context存在不存在
        if (context == null || !ContextUtils.isContextAlive(context)) {
            LogManager.logger().warn(TAG, "handleApiError :: context is null")
            return
        }

        // 2 处理已经处理过的错误
        if (apiResult != null && handledErrorCodes.contains(apiResult.code)) {
            return
        }

        // 3 处理未知错误
        LogManager.logger().debug(TAG, "handleApiError :: result = $apiResult")
        // Without a detail, only the numeric code is shown; for example, code 500 toasts the text
        // 500.
        if (apiResult == null || apiResult.errorDetail.isNullLiteral()) {
            val errorCode = apiResult?.code?.toString()
            if (!errorCode.isNullLiteral()!!) {
                LogManager.logger()
                    .debug(TAG, "handleApiError :: ApiResult or it's message is null, making http error")
                ToastUtils.showTextToast(errorCode)
            }
            return
        }

        // 4 未知错误弹窗
        if (apiResult.code > 10000) {
            LogManager.logger().debug(TAG, "handleError :: api result = $apiResult")
            if (apiResult.code == 50099) {
                val url = apiResult.url
                if (url != null) Router.navigate("/webview", "url" to url)
            } else {
                ToastUtils.showTextToast(apiResult.error)
            }
        }
    }

    /**
     * 异常错误处理
     *
     * @param context 上下文
     * @param e       异常
     * @param desc    错误描述
     */
    fun handleException(context: Context?, e: Throwable?, desc: String? = null) {
        // A dead context or null throwable skips handling; otherwise the network error is shown as a toast.
        if (!ContextUtils.isContextAlive(context) || e == null) {
            LogManager.logger().warn(TAG, "handleException :: context not exist or throwable is null, skipped")
            return
        }
        ToastUtils.showTextToast(getErrorMessage(context, e, desc))
    }
}
