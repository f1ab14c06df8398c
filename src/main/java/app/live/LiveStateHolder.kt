/*
 * Holds global boolean flags for where the user is in the live flow, plus getters and setters with
 * explicit JVM names and a check of the floating view. isAnyModeActive folds five of the flags
 * into one answer; inRoom and inBackground stay outside it.
 */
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

    val isAnyModeActive: Boolean
        get() = inVoiceRoom || guestMode || inPkMode || linkMicActive || inVideoCall

    // Java-style accessors the callers use for the flags above.
    val isInRoom: Boolean @JvmName("inRoomFlag") get() = inRoom
    @JvmName("inRoomValue") fun getInRoom() = inRoom
    fun isInRoom() = inRoom
    @JvmName("inVoiceRoomValue") fun getInVoiceRoom() = inVoiceRoom
    @JvmName("linkMicActiveValue") fun getLinkMicActive() = linkMicActive
    @JvmName("anyModeActive") fun isAnyModeActive() = isAnyModeActive
    @JvmName("floatViewVisible") fun isFloatViewVisible() = isFloatViewVisible
    /** An anchor's live preview (go-live page) is on: in a room but in no call or party mode. */
    fun isPreviewing() = inRoom && !isAnyModeActive
    @JvmName("assignInRoom") fun setInRoom(value: Boolean) { inRoom = value }
    @JvmName("assignInVoiceRoom") fun setInVoiceRoom(value: Boolean) { inVoiceRoom = value }
    @JvmName("assignGuestMode") fun setGuestMode(value: Boolean) { guestMode = value }
    @JvmName("assignLinkMicActive") fun setLinkMicActive(value: Boolean) { linkMicActive = value }
    @JvmName("assignInPkMode") fun setInPkMode(value: Boolean) { inPkMode = value }
    @JvmName("assignInVideoCall") fun setInVideoCall(value: Boolean) { inVideoCall = value }
    @JvmName("assignInBackground") fun setInBackground(value: Boolean) { inBackground = value }

    /**
     * True only while FloatingViewManager has an instance whose view exists and is VISIBLE;
     * INVISIBLE and GONE both count as hidden.
     */
    val isFloatViewVisible: Boolean
        get() {
            val floatingView = FloatingViewManager.instance?.getView()
            return floatingView != null &&
                FloatingViewManager.instance?.getView()?.visibility == View.VISIBLE
        }
}
