/*
 * Logs each player event (preparation starting, prepared, playback finished and playback error)
 * under the video fragment's log tag. Each override first passes the event to the base sample
 * callback so its default handling still runs.
 */
package com.quararo.iwee.live.ui.videolist

import log.LiveLogger
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class VideoPlayCallback : GSYSampleCallBack() {
    /** 准备进行播放 */
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        LiveLogger.get().d(VideosPlayFragment.TAG, " onStartPrepared ::")
    }

    /** 准备完成 */
    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        LiveLogger.get().d(VideosPlayFragment.TAG, "onPrepared:: before progress")
    }

    /** 播放结束 */
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        // Only the completion and error messages include the URL.
        LiveLogger.get().d(VideosPlayFragment.TAG, "onAutoComplete :: url = $url")
    }

    override fun onPlayError(url: String?, vararg objects: Any?) {
        super.onPlayError(url, *objects)
        LiveLogger.get().d(VideosPlayFragment.TAG, "onPlayError :: url = $url")
    }
}
