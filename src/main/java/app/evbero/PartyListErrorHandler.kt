/*
 * Retrofit failure callback for a party-list call. It ignores both the call and the Throwable and
 * reports (false, null) to the optional callback.
 */
package app.evbero

import com.core.common.api.ResponseBaseBean
import com.zaldanor.evbero.data.bean.PartyListBean
import retrofit2.Call

class PartyListErrorHandler(
    private val callback: ((success: Boolean, data: PartyListBean?) -> Unit)?,
) : Function2<Call<ResponseBaseBean<PartyListBean>>, Throwable, Unit> {

    override fun invoke(p1: Call<ResponseBaseBean<PartyListBean>>, p2: Throwable) {
        handleFailure(p1, p2)
    }

    fun handleFailure(call: Call<ResponseBaseBean<PartyListBean>>, error: Throwable) {
        callback?.invoke(false, null)
    }
}
