package com.core.rtc.view

import android.view.ViewGroup
import app.resources.RtcLogHolder
import app.util.CryptoUtil

// Resolves the numeric member id off the main thread, then attaches the remote view on the UI thread.
class StartPullTask(
    private val uid: String,
    private val view: RtcVideoView,
    private val channelId: String
) : () -> Unit {
    /**
     * An id that cannot be parsed or is not an integer becomes 0, which pullStream rejects.
     */
    override fun invoke() {
        val rtcUid = CryptoUtil.parseId(uid, CryptoUtil.IdType.MEMBER).toString().toIntOrNull() ?: 0
        // View changes must happen on the UI thread, so attaching is posted back to the view.
        view.post { pullStream(rtcUid, view, uid, channelId) }
    }

    companion object {
        private fun pullStream(rtcUid: Int, rtcView: RtcVideoView, uid: String, channelId: String) {
            // Only positive ids are treated as valid; 0 and negative ids are logged as errors.
            if (rtcUid > 0) {
                RtcLogHolder.logger.info(rtcView.TAG, "startPull :: uid = $uid, channelId = $channelId")
                // Throws on the UI thread when no service is bound or no view comes back.
                val textureView = rtcView.mRtcService?.getTextureView(rtcUid, channelId) ?: throw RuntimeException("unable to get Rtc ServiceView")
                rtcView.binding.overlay.removeAllViews()
                // The remote view fills the overlay in both directions.
                rtcView.binding.overlay.addView(
                    textureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                RtcLogHolder.logger.error(
                    rtcView.TAG, "startPull :: invalid user id, origin uid = $uid"
                )
            }
        }
    }
}
