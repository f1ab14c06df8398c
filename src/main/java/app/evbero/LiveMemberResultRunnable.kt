/*
 * Reports a live-member response to the nullable callback as a flag, data, code and message.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraMemberBean

class LiveMemberResultRunnable(
    private val success: Boolean,
    private val callback: ((Boolean, NorviTraMemberBean?, Int?, String?) -> Unit)?,
    private val response: HttpResult<NorviTraMemberBean>
) : () -> Unit {

    override fun invoke() {
        if (success) {
            callback?.invoke(true, response.data, null, null)
        } else {
            // A failure still passes on the response data with its code and error text, while
            // success leaves both of those null.
            callback?.invoke(false, response.data, response.code, response.error)
        }
    }
}
