/*
 * Wires one ResultCall callback for a follow request: success goes to FollowResponseHandler and
 * errors to FollowErrorHandler, and both report to the same (Boolean, String?) callback.
 */
package app.evbero

import app.network.call.ResultCall
import com.core.common.bean.member.response.FollowBean

class FollowRequestBlock(
    private val callback: (Boolean, String?) -> Unit
) : (ResultCall.Callback<FollowBean>) -> Unit {

    override fun invoke(async: ResultCall.Callback<FollowBean>) {
        bindAsyncCallbacks(async)
    }

    private fun bindAsyncCallbacks(async: ResultCall.Callback<FollowBean>) {
        async.onSuccess(FollowResponseHandler(callback))
        async.onError(FollowErrorHandler(callback))
    }
}
