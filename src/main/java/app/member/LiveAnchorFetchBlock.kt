/*
 * Adapts onResult to a ResultCall callback for a list of LiveAnchorStatus, posting each outcome
 * through MainThread.postDelayed.
 */
package app.member

import app.network.call.ResultCall
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import taskqueue.MainThread
import java.util.ArrayList

class LiveAnchorFetchBlock(
    private val onResult: (Boolean, ArrayList<LiveAnchorStatus>?) -> Unit
) : (ResultCall.Callback<ArrayList<LiveAnchorStatus>>) -> Unit {

    override fun invoke(async: ResultCall.Callback<ArrayList<LiveAnchorStatus>>) {
        async.onSuccess { success, response -> MainThread.postDelayed {
            // When success is false, the list in response.data is ignored and null is reported.
            if (success)
                onResult(true, response.data)
            else
                onResult(false, null)
        } }
        // The exception is printed and handed to ApiErrorHandler with the app context before the
        // failure is posted.
        async.onError { exp: Throwable ->
            exp.printStackTrace()
            ApiErrorHandler.handleException(AppContextHolder.context, exp)
            MainThread.postDelayed { onResult(false, null) }
        }
    }
}
