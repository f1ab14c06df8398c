/*
 * Decodes an SVGA animation from assets into a given view and reports loading and the end of
 * playback through PlayCallback. Decoding completes through a callback: only after success does
 * the view get its video item, start at frame 0 and receive a playback callback. A failed decode
 * reports onLoaded(false) and leaves the view's item and callback unchanged.
 */
package app.svga

import android.content.Context
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

object SvgaPlayer {

    fun playSvga(
        context: Context?,
        svgaRes: String,
        view: SVGAImageView?,
        integer: Int?,
        callback: PlayCallback?
    ) {
        // A null loop count defaults to 1.
        view?.loops = integer ?: 1
        val parser = SVGAParser(context)
        parser.decodeFromAssets(svgaRes, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view?.setVideoItem(videoItem)
                // The true flag starts playback from the first frame.
                view?.stepToFrame(0, true)
                callback?.onLoaded(true)
                // This listener is attached after onLoaded fires; of its events, only onFinished
                // is forwarded, as onPlayEnded(true).
                view?.callback = object : SVGACallback {
                    override fun onPause() {

                    }

                    override fun onFinished() {
                        callback?.onPlayEnded(true)
                    }

                    override fun onRepeat() {

                    }

                    override fun onStep(frame: Int, percentage: Double) {

                    }

                }
            }

            override fun onError() {
                callback?.onLoaded(false)
            }
        })
    }

    interface PlayCallback {
        fun onLoaded(success: Boolean)
        fun onPlayEnded(finished: Boolean)
    }
}
