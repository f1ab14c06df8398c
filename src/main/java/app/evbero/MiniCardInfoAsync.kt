/*
 * Registers the mini card info success and error handlers on a ResultCall callback, and both share
 * one optional callback.
 */
package app.evbero

import app.network.call.ResultCall
import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo

internal class MiniCardInfoAsync(
    private val callback: ((Boolean, NorviTraRoomMiniCardInfo?) -> Unit)?,
) : Function1<ResultCall.Callback<NorviTraRoomMiniCardInfo>, Unit> {
    override fun invoke(async: ResultCall.Callback<NorviTraRoomMiniCardInfo>) {
        async.onSuccess(MiniCardInfoSuccess(callback))
        async.onError(MiniCardInfoError(callback))
    }
}
