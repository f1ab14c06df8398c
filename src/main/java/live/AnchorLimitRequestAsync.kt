/*
 * Turns a ResultCall callback for anchor-limit tips into calls on one nullable listener that takes
 * a flag, a code and the tips. Invoking it registers a success handler and an error handler. Both
 * hold that same listener and call it inside runOnMainThread, and a null listener means nothing is
 * reported.
 */
package live

import com.core.common.bean.live.AnchorLimitTips
import com.core.common.utils.AppContextHolder
import live.room.LiveRoomState
import app.network.call.HttpResult
import app.network.call.ResultCall
import network.ApiErrorHandler
import taskqueue.runOnMainThread

internal class AnchorLimitRequestAsync(
    private val onResult: ((Boolean, Int?, AnchorLimitTips?) -> Unit)?,
) : (ResultCall.Callback<AnchorLimitTips>) -> Unit {

    override fun invoke(callback: ResultCall.Callback<AnchorLimitTips>) {
        callback.onSuccess(AnchorLimitSuccessHandler(onResult))
        callback.onError(AnchorLimitFailureHandler(onResult))
    }

    private class AnchorLimitSuccessHandler(
        private val onResult: ((Boolean, Int?, AnchorLimitTips?) -> Unit)?,
    ) : (Boolean, HttpResult<AnchorLimitTips>) -> Unit {
        override fun invoke(success: Boolean, it: HttpResult<AnchorLimitTips>) {
            runOnMainThread {
                if (success) {
                    onResult?.invoke(true, null, null)
                } else {
                    // On a non-success response, the response code and any tips data go to the
                    // listener. On success, both are left null.
                    onResult?.invoke(false, it.code, it.data)
                }
            }
        }
    }

    private class AnchorLimitFailureHandler(
        private val onResult: ((Boolean, Int?, AnchorLimitTips?) -> Unit)?,
    ) : (Throwable) -> Unit {
        override fun invoke(exp: Throwable) {
            exp.printStackTrace()
            LiveRoomState.logger.log("LiveRepository", "onFailure ::  " + exp.message)
            ApiErrorHandler.handleException(
                AppContextHolder.getContext(),
                exp
            )
            runOnMainThread {
                // A thrown error has no response code, so 0 is reported instead, after the error
                // has been logged and passed to ApiErrorHandler.
                onResult?.invoke(false, 0, null)
            }
        }

    }
}
