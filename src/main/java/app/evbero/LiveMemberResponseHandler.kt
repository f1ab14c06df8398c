/*
 * Passes a live-member response and its success flag to LiveMemberResultRunnable, which it queues
 * through MainThread.runOnMainThread rather than calling the callback directly.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import taskqueue.MainThread

class LiveMemberResponseHandler(
    private val callback: ((Boolean, NorviTraMemberBean?, Int?, String?) -> Unit)?
) : (Boolean, HttpResult<NorviTraMemberBean>) -> Unit {

    override fun invoke(success: Boolean, response: HttpResult<NorviTraMemberBean>) {
        MainThread.runOnMainThread(
            LiveMemberResultRunnable(success, callback, response)
        )
    }
}
