package liverequest

import live.LiveRepository

/**
 * The caller's side of a ringing call request: ending it when nobody answered in time, or
 * withdrawing it; each answers (success, data).
 */
object LiveRequestManager {

    /** Nobody answered before the wait ran out: the invitation is timed out on the backend. */
    fun cancelRequest(source: Int, comefrom: Int?, targetId: String?, traceId: String?, callback: (Boolean, Any?) -> Unit) {
        LiveRepository.timeOutInvite(source, comefrom, targetId, traceId, "", callback)
    }

    /** The caller withdraws the request to [targetId] for the room [liveId]. */
    fun rejectRequest(targetId: String?, comefrom: Int?, liveId: String?, callback: (Boolean, Any?) -> Unit) {
        LiveRepository.cancelReqLive(targetId, comefrom, liveId, callback)
    }
}
