package app.evbero

import com.core.common.api.ResponseBaseBean
import com.zaldanor.evbero.data.bean.PartyListBean
import ow.a0_2
import ow.b_2

class PartyListSuccessHandler(
    private val callback: ((success: Boolean, data: PartyListBean?) -> Unit)?,
) : Function2<b_2<ResponseBaseBean<PartyListBean>>, a0_2<ResponseBaseBean<PartyListBean>>, Unit> {

    override fun invoke(
        p1: b_2<ResponseBaseBean<PartyListBean>>,
        p2: a0_2<ResponseBaseBean<PartyListBean>>,
    ) {
        handleResponse(p1, p2)
    }

    fun handleResponse(
        call: b_2<ResponseBaseBean<PartyListBean>>,
        response: a0_2<ResponseBaseBean<PartyListBean>>,
    ) {
        // Success needs both the response flag and a non-null body whose own isSuccess check
        // passes; failing either gives false.
        var success = response.e()
        if (success) {
            val bean = response.a()
            success = (bean != null && bean.isSuccess())
        }
        if (success) {
            // The body is read again here; its data may still be null even on success.
            callback?.invoke(true, response.a()?.data)
        } else {
            callback?.invoke(false, null)
        }
    }
}
