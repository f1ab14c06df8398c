/*
 * Wires one ResultCall callback for a live-member request to LiveMemberResponseHandler and
 * LiveMemberErrorHandler, and both share this block's nullable four-argument callback.
 */
package app.evbero

import app.network.call.ResultCall
import com.zaldanor.evbero.data.bean.NorviTraMemberBean

class LiveMemberRequestBlock(
    private val callback: ((Boolean, NorviTraMemberBean?, Int?, String?) -> Unit)?
) : (ResultCall.Callback<NorviTraMemberBean>) -> Unit {

    override fun invoke(callback: ResultCall.Callback<NorviTraMemberBean>) {
        bindCallbacks(callback)
    }

    private fun bindCallbacks(callback: ResultCall.Callback<NorviTraMemberBean>) {
        // The parameter name hides the field, so this.callback is needed to reach the stored
        // callback.
        callback.onSuccess(LiveMemberResponseHandler(this.callback))
        callback.onError(LiveMemberErrorHandler(this.callback))
    }
}
