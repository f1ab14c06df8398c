package app.rtc

import android.content.Context
import rtc.RtcVendor
import rtc.event.RtcEngineAdapter
import rtc.event.RtcEngineFactory
import rtc.event.RtcEventListener

/**
 * Private constructor, so instances come only from createFactory; the appId given there goes to
 * every engine this factory creates.
 */
class RtcServiceFactory private constructor(private val appId: String) : RtcEngineFactory {
    companion object {
        fun createFactory(appId: String) = RtcServiceFactory(appId)
    }

    /**
     * Each call builds a fresh AgoraRtcEngine and engine; this never reuses an earlier one.
     */
    override fun createEngine(context: Context, eventHandler: RtcEventListener): RtcEngineAdapter {
        return AgoraRtcEngine(context, appId, eventHandler)
    }

    override val type: RtcVendor
        get() = RtcVendor.AGORA
}
