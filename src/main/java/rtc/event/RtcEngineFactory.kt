/*
 * Builds an engine adapter for one vendor and wires the event listener into it.
 */
package rtc.event

import android.content.Context
import rtc.RtcVendor

interface RtcEngineFactory {

    val type: RtcVendor

    fun createEngine(context: Context, listener: RtcEventListener): RtcEngineAdapter
}
