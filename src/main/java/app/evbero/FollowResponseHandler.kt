/*
 * Takes a follow response and its flag and passes the decision to FollowResultRunnable, which it
 * queues through MainThread.runOnMainThread instead of calling back directly.
 */
package app.evbero

import app.network.call.HttpResult
import com.core.common.bean.member.response.FollowBean
import taskqueue.MainThread

class FollowResponseHandler(
    private val callback: (Boolean, String?) -> Unit
) : (Boolean, HttpResult<FollowBean>) -> Unit {

    override fun invoke(async: Boolean, result: HttpResult<FollowBean>) {
        MainThread.runOnMainThread(
            FollowResultRunnable(async, callback, result)
        )
    }
}
