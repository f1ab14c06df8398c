/*
 * Declares the VideoRes description of an effect clip, a DSL that builds one and passes it to any
 * receiver, and the listener interface for playback events.
 */
package com.core.uikit.effect.mp4

interface VideoResReceiver {
    data class VideoRes(
        var path: String? = null,
        var assetsName: String? = null,
        var url: String? = null,
        var loop: Boolean = false,
        var volume: Float? = null,
    ) {
        override fun toString(): String {
            // The volume field is left out of this text.
            return "VideoRes(path=$path, assetsName=$assetsName, url=$url, loop=$loop)"
        }
    }

    object VideoResDsl {
        @JvmStatic
        fun configure(
            receiver: VideoResReceiver,
            init: VideoRes.() -> Unit
        ) {
            // Each call starts from a fresh VideoRes, so fields not set in the block stay null, or
            // false for loop.
            receiver.setDataRes(VideoRes().apply(init))
        }
    }


    fun setDataRes(res: VideoRes)

    interface VideoResListener {
        fun onPlayingChanged(res: VideoRes?)

        fun onEnded(res: VideoRes?)

        fun onError(res: VideoRes?, error: Throwable)
    }

}
