/*
 * Reports personal rank failure as false with null, and does nothing when the callback is null.
 */
package app.evbero

import com.zaldanor.evbero.data.bean.NorviTraPersonalRank

internal class PersonalRankErrorMain(
    private val callback: ((Boolean, NorviTraPersonalRank?) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke(false, null)
    }
}
