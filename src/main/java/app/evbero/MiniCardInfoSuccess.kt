/*
 * Hands ResultCall's success flag and HttpResult to MiniCardInfoSuccessMain through MainThread, so
 * the callback is only invoked inside that scheduled task.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo
import taskqueue.MainThread

internal class MiniCardInfoSuccess(
    private val callback: ((Boolean, NorviTraRoomMiniCardInfo?) -> Unit)?,
) : Function2<Boolean, HttpResult<NorviTraRoomMiniCardInfo>, Unit> {
    override fun invoke(
        success: Boolean,
        response: HttpResult<NorviTraRoomMiniCardInfo>,
    ) {
        MainThread.runOnMainThread(MiniCardInfoSuccessMain(success, callback, response))
    }
}
