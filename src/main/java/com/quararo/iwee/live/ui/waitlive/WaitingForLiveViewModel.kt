/*
 * Holds the waiting page's state and sends its live-room requests through LiveRepository,
 * reporting results as versioned live data. loadingState brackets each request that has a
 * callback, and enterRoomEvent carries a room to enter. retryCount is bumped after completed
 * actions so the page can react.
 */
package com.quararo.iwee.live.ui.waitlive

import base.BaseViewModel
import app.res.StringResIds
import com.core.common.utils.ToastUtils
import com.garsavo.bean.InviteMember
import com.garsavo.event.EventEnterRoom
import lifecycle.eventbus.VersionedLiveData
import live.LiveRepository
import live.room.LiveRoomState

class WaitingForLiveViewModel : BaseViewModel() {
    var member: InviteMember? = null
    var userType: Int = 0
    var source: Int = 0
    val enterRoomEvent = VersionedLiveData<EventEnterRoom>()
    /**
     * Reset to -1 by onStart and onStop. Each bump computes (value ?: 0) + 1, so the first bump
     * after a reset posts 0 and the next posts 1.
     */
    val retryCount = VersionedLiveData<Int>()
    var traceId: String = ""
    var extra: String = ""
    val messages = VersionedLiveData<String>()
    /** Whether a request of the page is running; the page shows its loading view meanwhile. */
    val loadingState = VersionedLiveData<Boolean>()
    /**
     * Same object as loadingState, so setting it updates what the page observes.
     */
    private val loading get() = loadingState

    override fun onStart() {
        super.onStart()
        retryCount.setValue(-1)
    }

    override fun onStop() {
        super.onStop()
        retryCount.setValue(-1)
    }

    /**
     * The source parameter must be non-null because of !!. Both sources and both trace ids go to
     * acceptInvite. Success with a room posts an EventEnterRoom stamped with the current time.
     * Error 500100 bumps retryCount, and any other outcome only clears loading.
     */
    fun enterRoom(userId: String?, source: Int?, traceId: String?) {
        loading.setValue(true)
        LiveRepository.acceptInvite(source!!, 1, userId, this.source, null, traceId, this.traceId) { success, room, errorCode ->
            loading.setValue(false)
            if (success && room != null) {
                val enterRoom = EventEnterRoom(
                    room,
                    System.currentTimeMillis()
                )
                enterRoomEvent.setValue(enterRoom)
            } else if (errorCode != null) {
                when (errorCode) {
                    500100 -> retryCount.setValue((retryCount.value ?: 0) + 1)
                }
            }
        }
    }

    fun leaveRoom(liveId: Int) {
        // No callback is passed, so loading and retryCount stay unchanged.
        LiveRepository.reqAutoMatch(null, liveId, 0, 0, null, null)
    }

    fun joinLive(type: Int, chuck: Int, liveId: String?, userId: String?, fromChuck: Boolean = false) {
        when (chuck) {
            0 -> {
                loading.setValue(true)
                LiveRepository.cancelReqLive(liveId, 0, traceId) { success, errorCode ->
                    loading.setValue(false)
                    // With fromChuck true, the cancel only clears loading and skips the target
                    // reset and the counter bump.
                    if (fromChuck) return@cancelReqLive
                    if (success) {
                        LiveRoomState.setTargetId("")
                        retryCount.setValue((retryCount.value ?: 0) + 1)
                    }
                }
            }
            1 -> {
                loading.setValue(true)
                LiveRepository.rejectInvite(type, source, liveId, userId, traceId, null) { success, room, errorCode ->
                    loading.setValue(false)
                    // Bumped whether or not the reject succeeded.
                    retryCount.setValue((retryCount.value ?: 0) + 1)
                }
            }
        }
    }

    /** The page's reject/cancel button: chuck is the user type (0 cancels my request, 1 rejects). */
    fun rejectInvite(type: Int, chuck: Int, liveId: String?, userId: String?) = joinLive(type, chuck, liveId, userId)

    /**
     * Only success has an effect. Type 0 clears the target id and shows a toast, type 1 shows a
     * toast, and every type bumps retryCount. A null source is sent as 0.
     */
    fun confirmInvite(userId: String?, source: Int?, type: Int) {
        LiveRepository.confirmInviteRequest(source ?: 0, this.source, userId, LiveRoomState.getTargetId(), null) { success, errorCode ->
            if (success) {
                when (type) {
                    0 -> {
                        LiveRoomState.setTargetId("")
                        ToastUtils.showResToastDefault(StringResIds.requestConfirmedToast)
                    }
                    1 -> ToastUtils.showResToastDefault(StringResIds.inviteConfirmedToast)
                }
                retryCount.setValue((retryCount.value ?: 0) + 1)
            }
        }
    }

    companion object
}
