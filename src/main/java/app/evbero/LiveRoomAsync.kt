/*
 * Registers the live room success and error handlers on a ResultCall callback, and both report to
 * the same optional callback.
 */
package app.evbero

import app.network.call.ResultCall
import com.zaldanor.evbero.data.bean.NorviTraRoomBean

internal class LiveRoomAsync(
    private val callback: ((Boolean, NorviTraRoomBean?) -> Unit)?,
) : Function1<ResultCall.Callback<NorviTraRoomBean>, Unit> {
    override fun invoke(async: ResultCall.Callback<NorviTraRoomBean>) {
        async.onSuccess(LiveRoomSuccess(callback))
        async.onError(LiveRoomError(callback))
    }
}
