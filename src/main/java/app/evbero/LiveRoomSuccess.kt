/*
 * Passes ResultCall's success flag and HttpResult to LiveRoomSuccessMain, which MainThread runs,
 * so the callback is never called directly from here.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import taskqueue.MainThread

internal class LiveRoomSuccess(
    private val callback: ((Boolean, NorviTraRoomBean?) -> Unit)?,
) : Function2<Boolean, HttpResult<NorviTraRoomBean>, Unit> {
    override fun invoke(
        success: Boolean,
        response: HttpResult<NorviTraRoomBean>,
    ) {
        MainThread.runOnMainThread(LiveRoomSuccessMain(success, callback, response))
    }
}
