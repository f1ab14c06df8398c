/*
 * Registers the personal rank success and error handlers on a ResultCall callback, and both report
 * to one optional callback.
 */
package app.evbero

import app.network.call.ResultCall
import com.zaldanor.evbero.data.bean.NorviTraPersonalRank

internal class PersonalRankAsync(
    private val callback: ((Boolean, NorviTraPersonalRank?) -> Unit)?,
) : Function1<ResultCall.Callback<NorviTraPersonalRank>, Unit> {
    override fun invoke(async: ResultCall.Callback<NorviTraPersonalRank>) {
        async.onSuccess(PersonalRankSuccess(callback))
        async.onError(PersonalRankError(callback))
    }
}
