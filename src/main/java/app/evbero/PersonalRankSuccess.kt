/*
 * Passes ResultCall's success flag and HttpResult to PersonalRankSuccessMain via MainThread, so
 * the callback is only invoked inside that scheduled task.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraPersonalRank
import taskqueue.MainThread

internal class PersonalRankSuccess(
    private val callback: ((Boolean, NorviTraPersonalRank?) -> Unit)?,
) : Function2<Boolean, HttpResult<NorviTraPersonalRank>, Unit> {
    override fun invoke(
        success: Boolean,
        response: HttpResult<NorviTraPersonalRank>,
    ) {
        MainThread.runOnMainThread(PersonalRankSuccessMain(success, callback, response))
    }
}
