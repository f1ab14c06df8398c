/*
 * Adapts a ResultCall callback for an OnlineDurationBean request into one three-argument result
 * callback: success flag, error code, data. Invoking the loader registers a success handler and an
 * error handler on the callback. Each handler wraps its outcome in a small callback object and
 * hands it to MainThread.runOnMainThread, so onResult is called from there rather than from where
 * the result was reported. A null onResult turns every delivery into a no-op.
 */
package live

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.bean.live.OnlineDurationBean
import com.core.common.utils.AppContextHolder
import live.room.LiveRoomState
import network.ApiErrorHandler
import taskqueue.MainThread

class AsyncOnlineDurationLoader (
    private val onResult: ((Boolean, Int?, OnlineDurationBean?) -> Unit)? // 结果回调
) : ((ResultCall.Callback<OnlineDurationBean>) -> Unit) {

    override fun invoke(async: ResultCall.Callback<OnlineDurationBean>) {

        // 成功处理器
        async.onSuccess(OnlineDurationSuccessHandler(onResult));
        // 错误处理器
        async.onError(OnlineDurationErrorHandler(onResult)); }

    private class OnlineDurationSuccessHandler(
        private val onResult: ((Boolean, Int?, OnlineDurationBean?) -> Unit)?
    ) : ((Boolean, HttpResult<OnlineDurationBean>) -> Unit) {

        override fun invoke(success: Boolean, response: HttpResult<OnlineDurationBean>) {

            MainThread.runOnMainThread(OnlineDurationSuccessCallback(success, onResult, response)); }

        private class OnlineDurationSuccessCallback(
            private val success: Boolean,
            private val onResult: ((Boolean, Int?, OnlineDurationBean?) -> Unit)?,
            private val response: HttpResult<OnlineDurationBean>
        ) : (() -> Unit) {

            override fun invoke() {

                // A completed call is split on its own success flag; the code slot is null on
                // success and carries response.code only on failure.
                if (success) {

                    onResult?.invoke(true, null, response.data); }

                else {

                    // A failed response still passes whatever data it carried, so callers may get
                    // a non-null bean alongside false.
                    onResult?.invoke(false, response.code, response.data); } } } }

    private class OnlineDurationErrorHandler(
        private val onResult: ((Boolean, Int?, OnlineDurationBean?) -> Unit)?
    ) : ((Throwable) -> Unit) {

        override fun invoke(exp: Throwable) {

            // Exceptions are logged and given to ApiErrorHandler before the caller is told, and
            // the caller then sees only false with null code and null data.
            exp.printStackTrace();
            LiveRoomState.instance.logger.log("LiveRepository", "onFailure ::  ${exp.message}");

            ApiErrorHandler.handleException(AppContextHolder.getContext(), exp);
            MainThread.runOnMainThread(OnlineDurationErrorCallback(onResult)); }

        private class OnlineDurationErrorCallback(
            private val onResult: ((Boolean, Int?, OnlineDurationBean?) -> Unit)?
        ) : (() -> Unit) {

            override fun invoke() {

                onResult?.invoke(false, null, null); } } } }
