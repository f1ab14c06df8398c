/*
 * Maps the outcome to the callback: true with response.data when success is true, otherwise false
 * with null.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo

internal class MiniCardInfoSuccessMain(
    private val success: Boolean,
    private val callback: ((Boolean, NorviTraRoomMiniCardInfo?) -> Unit)?,
    private val response: HttpResult<NorviTraRoomMiniCardInfo>,
) : Function0<Unit> {
    override fun invoke() {
        // A false flag drops any data the response carries.
        if (success) {
            callback?.invoke(true, response.data)
            return
        }
        callback?.invoke(false, null)
    }
}
