/*
 * Retrofit response callback for a party-list call. It reports success only when the HTTP status
 * is successful and the body is non-null with isSuccess true, and then it forwards the body's
 * data.
 */
package app.evbero

import com.core.common.api.ResponseBaseBean
import com.zaldanor.evbero.data.bean.PartyListBean
import retrofit2.Response
import retrofit2.Call

class PartyListSuccessHandler(
    private val callback: ((success: Boolean, data: PartyListBean?) -> Unit)?,
) : Function2<Call<ResponseBaseBean<PartyListBean>>, Response<ResponseBaseBean<PartyListBean>>, Unit> {

    override fun invoke(
        p1: Call<ResponseBaseBean<PartyListBean>>,
        p2: Response<ResponseBaseBean<PartyListBean>>,
    ) {
        handleResponse(p1, p2)
    }

    fun handleResponse(
        call: Call<ResponseBaseBean<PartyListBean>>,
        response: Response<ResponseBaseBean<PartyListBean>>,
    ) {
        var success = response.isSuccessful
        if (success) {
            val bean = response.body()
            // For example, a 2xx response whose body has isSuccess false still reports (false,
            // null), as does a 2xx response with a null body.
            success = (bean != null && bean.isSuccess)
        }
        if (success) {
            callback?.invoke(true, response.body()?.data)
        } else {
            callback?.invoke(false, null)
        }
    }
}
