/*
 * Reports live room failure as false with null data, and does nothing when the callback is null.
 */
package app.evbero

import com.zaldanor.evbero.data.bean.NorviTraRoomBean

internal class LiveRoomErrorMain(
    private val callback: ((Boolean, NorviTraRoomBean?) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke(false, null)
    }
}
