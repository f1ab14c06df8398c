/*
 * Reports mini card info failure as false with null, and does nothing when no callback was given.
 */
package app.evbero

import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo

internal class MiniCardInfoErrorMain(
    private val callback: ((Boolean, NorviTraRoomMiniCardInfo?) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke(false, null)
    }
}
