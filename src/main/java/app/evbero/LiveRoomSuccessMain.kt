/*
 * Turns the success flag into the callback's arguments: true with response.data, or false with
 * null.
 */
package app.evbero

import app.network.call.HttpResult
import com.zaldanor.evbero.data.bean.NorviTraRoomBean

internal class LiveRoomSuccessMain(
    private val success: Boolean,
    private val callback: ((Boolean, NorviTraRoomBean?) -> Unit)?,
    private val response: HttpResult<NorviTraRoomBean>,
) : Function0<Unit> {
    override fun invoke() {
        // Returning early stops a false report from following the true one.
        if (success) {
            callback?.invoke(true, response.data)
            return
        }
        callback?.invoke(false, null)
    }
}
