/*
 * Adapts a ResultCall callback for a lucky-wheel request into an optional callback taking a
 * success flag and a GameInfo. The request yields a NorviTraWheelGameInfo, but the caller receives
 * only its game_info field. invoke attaches a success handler and an error handler. Each one posts
 * a task through MainThread.runOnMainThread, and those tasks call the callback. Failures report
 * false with null, and a toast appears only for code 500100 when error text is present.
 */
package app.evbero

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * 幸运转盘游戏 Async 请求块
 */
class WheelGameAsyncBlock(
    private val callback: Function2<Boolean, com.zaldanor.evbero.data.msg.GameInfo?, Unit>?
) : Function1<ResultCall.Callback<com.zaldanor.evbero.data.bean.NorviTraWheelGameInfo>, Unit> {

    override fun invoke(async: ResultCall.Callback<com.zaldanor.evbero.data.bean.NorviTraWheelGameInfo>) {
        async.onSuccess(WheelGameSuccessHandler(callback))
        async.onError(WheelGameErrorHandler(callback))
    }

    /**
     * 请求成功回调处理器
     */
    class WheelGameSuccessHandler(
        private val callback: Function2<Boolean, com.zaldanor.evbero.data.msg.GameInfo?, Unit>?
    ) : Function2<Boolean, HttpResult<com.zaldanor.evbero.data.bean.NorviTraWheelGameInfo>, Unit> {

        override fun invoke(success: Boolean, response: HttpResult<com.zaldanor.evbero.data.bean.NorviTraWheelGameInfo>) {
            // The flag and the full HttpResult are captured so that the decision and the callback
            // both happen inside the posted block.
            MainThread.runOnMainThread { WheelGameSuccessTask(success, callback, response).invoke() }
        }
    }

    /**
     * 请求成功回调任务
     */
    class WheelGameSuccessTask(
        private val success: Boolean,
        private val callback: Function2<Boolean, com.zaldanor.evbero.data.msg.GameInfo?, Unit>?,
        private val response: HttpResult<com.zaldanor.evbero.data.bean.NorviTraWheelGameInfo>
    ) : Function0<Unit> {

        override fun invoke() {
            if (success) {
                // A true flag still yields null when data is null or its game_info is null, so
                // callers must handle true together with null.
                callback?.invoke(
                    true,
                    response.data?.game_info
                )
            } else {
                // 如果是 500100 错误码，显示错误提示
                if (response.code == 500100) {
                    // The toast shows the result's own error text. A 500100 result with no error
                    // text shows nothing.
                    response.error?.let { ToastUtils.makeTextToast(it) }
                }
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 请求错误回调处理器
     */
    class WheelGameErrorHandler(
        private val callback: Function2<Boolean, com.zaldanor.evbero.data.msg.GameInfo?, Unit>?
    ) : Function1<Throwable, Unit> {

        override fun invoke(error: Throwable) {
            // The message is derived from the throwable with the application-wide context, not
            // with any caller context.
            val errorMessage = ApiErrorHandler.getErrorMessage(AppContextHolder.getAppContext(), error)
            ApiResult().setError(errorMessage)
            MainThread.runOnMainThread { WheelGameErrorTask(callback).invoke() }
        }
    }

    /**
     * 请求错误回调任务
     */
    class WheelGameErrorTask(
        private val callback: Function2<Boolean, com.zaldanor.evbero.data.msg.GameInfo?, Unit>?
    ) : Function0<Unit> {

        override fun invoke() {
            // The throwable never reaches the caller; it only sees false with null, the same as a
            // rejected result.
            callback?.invoke(false, null)
        }
    }
}
