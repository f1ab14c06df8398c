/*
 * Adapts onResult to a ResultCall callback for CpAddAbleBean, logging each success reply and
 * passing exceptions to ApiErrorHandler before reporting failure.
 */
package app.member

import app.network.call.ResultCall
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.utils.AppContextHolder
import logging.AppLogger
import network.ApiErrorHandler
import taskqueue.MainThread

class CpAddAbleFetchBlock(
    private val onResult: (Boolean, CpAddAbleBean?) -> Unit
) : (ResultCall.Callback<CpAddAbleBean>) -> Unit {

    override fun invoke(async: ResultCall.Callback<CpAddAbleBean>) {
        // The log line runs before the post, so it records the data even when success is false and
        // that data is then discarded.
        async.onSuccess { success, response ->
            AppLogger.instance.d("MemberRepository", "getCpAddAble :: success :: $success, ${response.data}")
            MainThread.postDelayed {
                if (success)
                    onResult(true, response.data)
                else
                    onResult(false, null)
            }
        }
        // The exception is printed and passed to ApiErrorHandler with the app context, then
        // reported as (false, null).
        async.onError { exp: Throwable ->
            exp.printStackTrace()
            ApiErrorHandler.handleException(AppContextHolder.context, exp)
            MainThread.postDelayed { onResult(false, null) }
        }
    }
}
