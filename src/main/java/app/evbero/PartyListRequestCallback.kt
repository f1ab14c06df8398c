/*
 * Wires a CallbackBuilder for a party-list request: onResponse gets PartyListSuccessHandler and
 * onFailure gets PartyListErrorHandler, and each is built with the same nullable (Boolean,
 * PartyListBean?) callback.
 */
package app.evbero

import app.net.CallbackBuilder
import com.core.common.api.ResponseBaseBean
import com.zaldanor.evbero.data.bean.PartyListBean

class PartyListRequestCallback(
    private val callback: ((Boolean, PartyListBean?) -> Unit)?
) : (CallbackBuilder<ResponseBaseBean<PartyListBean>>) -> Unit {

    override fun invoke(async: CallbackBuilder<ResponseBaseBean<PartyListBean>>) {
        enqueueCallbacks(async)
    }

    private fun enqueueCallbacks(async: CallbackBuilder<ResponseBaseBean<PartyListBean>>) {
        async.onResponse(PartyListSuccessHandler(callback))
        async.onFailure(PartyListErrorHandler(callback))
    }
}
