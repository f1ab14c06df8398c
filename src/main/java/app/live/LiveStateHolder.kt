package app.live

import android.view.View
import app.meldebex.FloatingViewManager

object LiveStateHolder {
    var inRoom = false
    var inVoiceRoom = false
    var guestMode = false
    var linkMicActive = false
    var inPkMode = false
    var inVideoCall = false
    var inBackground = false

    /**
     * This leaves out inRoom and inBackground, so a plain room visit alone does not count as an
     * active mode.
     */
    val isAnyModeActive: Boolean
        get() = inVoiceRoom || guestMode || inPkMode || linkMicActive || inVideoCall

    val isFloatViewVisible: Boolean
        get() {
            // This is true only when a floating view exists and is VISIBLE. INVISIBLE and GONE
            // both count as hidden.
            val floatingView = FloatingViewManager.getInstance()?.view
            return floatingView != null &&
                FloatingViewManager.getInstance()?.view?.visibility == View.VISIBLE
        }
}
