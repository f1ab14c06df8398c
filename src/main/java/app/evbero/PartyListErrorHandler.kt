package app.evbero

import com.core.common.api.ResponseBaseBean
import com.zaldanor.evbero.data.bean.PartyListBean
import ow.b_2

class PartyListErrorHandler(
    private val callback: ((success: Boolean, data: PartyListBean?) -> Unit)?,
) : Function2<b_2<ResponseBaseBean<PartyListBean>>, Throwable, Unit> {

    override fun invoke(p1: b_2<ResponseBaseBean<PartyListBean>>, p2: Throwable) {
        handleFailure(p1, p2)
    }

    /**
     * Every failure maps to false and null; the throwable and the call are not passed on.
     */
    fun handleFailure(call: b_2<ResponseBaseBean<PartyListBean>>, error: Throwable) {
        callback?.invoke(false, null)
    }
}
