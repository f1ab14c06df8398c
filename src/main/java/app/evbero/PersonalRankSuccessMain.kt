/*
 * Reports true with response.data on success. On failure it may show a toast first and then
 * reports false with null.
 */
package app.evbero

import app.network.call.HttpResult
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraPersonalRank

internal class PersonalRankSuccessMain(
    private val success: Boolean,
    private val callback: ((Boolean, NorviTraPersonalRank?) -> Unit)?,
    private val response: HttpResult<NorviTraPersonalRank>,
) : Function0<Unit> {
    override fun invoke() {
        if (success) {
            callback?.invoke(true, response.data)
            return
        }
        // For code 500100 the error text is shown as a toast
        if (response.code == 500100) {
            response.error?.let(ToastUtils::makeTextToast)
        }
        callback?.invoke(false, null)
    }
}
