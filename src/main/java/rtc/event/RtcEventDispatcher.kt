/*
 * Fans each engine callback out to every registered RtcEventHandler, in registration order, with
 * the same arguments. Most callbacks are logged first: error at error level, join success and
 * remote video state at info, stats-like events at verbose, and the rest at debug. It implements
 * RtcEventListener, the type createEngine takes. Because the list is a CopyOnWriteArrayList,
 * handlers can be added or removed from any thread, even inside a callback, and a loop already
 * running keeps the snapshot it started with. No loop catches, so a handler that throws stops
 * delivery to the handlers after it for that event.
 */
package rtc.event

import app.resources.RtcLogHolder.logger
import java.util.concurrent.CopyOnWriteArrayList
import rtc.ErrorCodes
import rtc.VideoSourceType
import rtc.stats.AudioVolumeInfo
import rtc.stats.ChannelStats
import rtc.stats.LocalVideoStats
import rtc.stats.RtcStats

class RtcEventDispatcher  : RtcEventListener {
    private val tag = RtcEventDispatcher::class.java.simpleName
    /**
     * Duplicates are allowed. A handler added twice receives each event twice.
     */
    private val eventHandlers = CopyOnWriteArrayList<RtcEventHandler>()


    override fun userOffline(uid: Int, reason: Int) {
        logger.debug(tag, "onUserOffline :: uid = $uid, reason = $reason")
        for (h in eventHandlers) { h.userOffline(uid, reason) }
    }

    override fun userJoined(uid: Int, elapsed: Int) {
        logger.debug(tag, "onUserJoined :: uid = $uid, elapsed = $elapsed")
        for (h in eventHandlers) { h.userJoined(uid, elapsed) }
    }

    override fun firstLocalVideoFrame(source: VideoSourceType, width: Int, height: Int, elapsed: Int) {
        logger.debug(tag, "onFirstLocalVideoFrame :: width = $width, height = $height, elapsed = $elapsed")
        for (h in eventHandlers) { h.firstLocalVideoFrame(source, width, height, elapsed) }
    }

    override fun audioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
        // Each speaker is written as uid:volume, so uid 7 at 120 and uid 9 at 0 log as "7:120,
        // 9:0". A null array logs as null.
        logger.verbose(tag, "onAudioVolumeIndication :: speakers = ${speakers?.joinToString { "${it.uid}:${it.volume}" }}, totalVolume = $totalVolume")
        for (h in eventHandlers) { h.audioVolumeIndication(speakers, totalVolume)}
    }

    /**
     * Forwarded without logging, as are rtcStats, onAudioEffectFinished and
     * onChannelMediaRelayStateChanged.
     */
    override fun audioStats(stats: RtcStats) {
        for (h in eventHandlers) { h.audioStats(stats)}
    }

    override fun clientRoleChanged(oldRole: Int, newRole: Int) {
        logger.debug(tag, "onClientRoleChanged :: oldRole = $oldRole, newRole = $newRole")
        for (h in eventHandlers) { h.clientRoleChanged(oldRole, newRole)}
    }

    override fun joinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        logger.info(tag, "onJoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed")
        // The channel arrives non-null here and goes to handlers whose parameter also accepts
        // null.
        for (h in eventHandlers) { h.joinChannelSuccess(channel, uid, elapsed)}
    }

    override fun localVideoStateChanged(source: VideoSourceType, localVideoState: Int, error: Int) {
        logger.debug(tag, "onLocalVideoStateChanged :: localVideoState = $localVideoState, error = $error")
        for (h in eventHandlers) { h.localVideoStateChanged(source, localVideoState, error)}
    }

    override fun networkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        logger.verbose(tag, "onNetworkQuality :: uid = $uid, txQuality = $txQuality, rxQuality = $rxQuality")
        for (h in eventHandlers) { h.networkQuality(uid, txQuality, rxQuality)}
    }

    override fun rejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        // Logged at debug, while the first join is logged at info.
        logger.debug(tag, "onRejoinChannelSuccess :: channel = $channel, uid = $uid, elapsed = $elapsed")
        for (h in eventHandlers) { h.rejoinChannelSuccess(channel, uid, elapsed)}
    }

    override fun rtcStats(stats: ChannelStats) {
        for (h in eventHandlers) { h.rtcStats(stats)}
    }

    override fun streamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
        logger.debug(tag, "onStreamMessageError :: uid = $uid, streamId = $streamId, error = $error, missed = $missed, cached = $cached")
        for (h in eventHandlers) { h.streamMessageError(uid, streamId, error ,missed, cached)}
    }

    override fun localVideoStats(source: VideoSourceType, stats: LocalVideoStats?) {
        logger.verbose(tag, "onLocalVideoStats ::")
        for (h in eventHandlers) { h.localVideoStats(source, stats)}
    }

    override fun firstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        logger.debug(tag, "onFirstRemoteVideoFrame :: uid = $uid, width = $width, height = $height, elapsed = $elapsed")
        for (h in eventHandlers) { h.firstRemoteVideoFrame(uid, width, height, elapsed)}
    }

    override fun audioQuality(uid: Int, quality: Int, delay: Short, lost: Short) {
        // delay and lost are widened to Int only for the log text; handlers still receive Shorts.
        logger.verbose(tag, "onAudioQuality :: uid = $uid, quality = $quality, delay = ${delay.toInt()}, lost = ${lost.toInt()}")
        for (h in eventHandlers) { h.audioQuality(uid, quality, delay, lost)}
    }

    override fun onAudioEffectFinished(effectId: Int) {
        for (h in eventHandlers) { h.onAudioEffectFinished(effectId)}
    }

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        logger.debug(tag, "onAudioMixingStateChanged :: state = $state, errorCode = $errorCode")
        for (h in eventHandlers) { h.onAudioMixingStateChanged(state, errorCode)}
    }

    override fun onAudioRouteChanged(routing: Int) {
        logger.verbose(tag, "onAudioRouteChanged :: routing = $routing")
        for (h in eventHandlers) { h.onAudioRouteChanged(routing)}
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        for (h in eventHandlers) { h.onChannelMediaRelayStateChanged(state, code)}
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        logger.debug(tag, "onConnectionStateChanged :: state = $state, reason = $reason")
        for (h in eventHandlers) { h.onConnectionStateChanged(state, reason)}
    }

    override fun onError(err: Int) {
        // The code is logged together with the text ErrorCodes.getMessage returns for it, then
        // forwarded unchanged.
        logger.error(tag, "onError :: err = $err(${ErrorCodes.getMessage(err)})")
        for (h in eventHandlers) { h.onError(err)}
    }

    override fun onRequestToken() {
        logger.debug(tag, "onRequestToken ::")
        for (h in eventHandlers) { h.onRequestToken()}
    }

    override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
        logger.debug(tag, "onRtmpStreamingStateChanged :: url = $url, state = $state, errCode =$errCode")
        for (h in eventHandlers) { h.onRtmpStreamingStateChanged(url, state, errCode)}
    }

    override fun streamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        // Only the payload size is logged, never its bytes. Null data logs as null.
        logger.debug(tag, "onStreamMessage :: uid = $uid, streamId = $streamId, data = ${data?.size}")
        for (h in eventHandlers) { h.streamMessage(uid, streamId, data)}
    }

    override fun remoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        logger.info(tag, "onRemoteVideoStateChanged :: uid = $uid, state = $state, reason = $reason, elapsed = $elapsed")
        for (h in eventHandlers) { h.remoteVideoStateChanged(uid, state, reason, elapsed)}
    }

    fun addEventHandler(handler: RtcEventHandler) {
        this.eventHandlers.add(handler)
    }

    /**
     * Dispatches already in progress still finish over their snapshot.
     */
    fun clearEventHandlers() {
        this.eventHandlers.clear()
    }

    /**
     * If the handler was added more than once, only its first occurrence is removed. An
     * unregistered handler leaves the list untouched.
     */
    fun removeEventHandler(eventHandler: RtcEventHandler) {
        if (this.eventHandlers.contains(eventHandler)) {
            this.eventHandlers.remove(eventHandler)
        }
    }
}
