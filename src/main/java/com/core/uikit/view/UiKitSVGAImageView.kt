package com.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import taskqueue.MainThread
import java.io.File

/**
 * SVGA player view of the ui kit: plays an effect from the app's assets or from a file, looping
 * setmLoops times (0 or less loops forever), and reports load success, finish and errors.
 */
open class UiKitSVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    interface SvgaAnimationCallback {
        fun onSuccess(uiKitSVGAImageView: UiKitSVGAImageView) {}
        fun onFinished(svgaView: UiKitSVGAImageView) {}
        fun onError() {}
    }

    interface EffectListener {
        fun onStart(view: UiKitSVGAImageView)
        fun onError()
    }

    private var mLoops = 0

    fun setmLoops(loops: Int) {
        mLoops = loops
        this.loops = loops
    }

    /** Whether the last frame is cleared when the animation stops; the stand-in player draws no frames. */
    var mClearsAfterStop = true
    fun setmClearsAfterStop(clears: Boolean) { mClearsAfterStop = clears }

    fun showEffect(assetsName: String, callback: SvgaAnimationCallback? = null) {
        SVGAParser(context).decodeFromAssets(assetsName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                play(videoItem)
                callback?.onSuccess(this@UiKitSVGAImageView)
                if (mLoops > 0) {
                    val frames = videoItem.frames.coerceAtLeast(1)
                    val duration = frames * 1000L * mLoops / videoItem.fps.coerceAtLeast(1)
                    postDelayed({ callback?.onFinished(this@UiKitSVGAImageView) }, duration)
                }
            }

            override fun onError() {
                callback?.onError()
            }
        })
    }

    /** One image key replaced by a url: this player draws no replaced layers, so only the asset plays. */
    fun showEffect(assetsName: String, imgKey: String?, url: String?, callback: SvgaAnimationCallback?) = showEffect(assetsName, callback)

    /**
     * Dynamic image keys and values are accepted for the callers' sake; this player draws no
     * replaced layers, so only the asset itself plays.
     */
    fun showEffectTo(
        assetName: String,
        imgKeys: Array<out String?>? = null,
        bitmaps: Array<out Any?>? = null,
        isGuideMatch: Boolean? = null,
        callBack: EffectListener? = null
    ) {
        showEffect(assetName, object : SvgaAnimationCallback {
            override fun onSuccess(uiKitSVGAImageView: UiKitSVGAImageView) {
                callBack?.onStart(uiKitSVGAImageView)
            }

            override fun onError() {
                callBack?.onError()
            }
        })
    }

    fun showEffectDrawable(
        assetName: String,
        imgKeys: Array<out String?>? = null,
        bitmaps: Array<out Any?>? = null,
        callBack: EffectListener? = null
    ) {
        showEffectTo(assetName, imgKeys, bitmaps, null, callBack)
    }

    fun showEffectWithPathTo(
        path: String?,
        imgKeys: Array<out String?>? = null,
        bitmaps: Array<out Any?>? = null,
        isGuideMatch: Boolean? = null,
        callBack: EffectListener? = null
    ) {
        if (path == null) {
            callBack?.onError()
            return
        }
        showEffectWithFile(File(path), callBack)
    }

    fun showEffectWithFile(file: File, callBack: EffectListener? = null) {
        MainThread.runInBackground {
            val bytes = try {
                file.readBytes()
            } catch (e: Exception) {
                null
            }
            post {
                if (bytes == null || bytes.isEmpty()) {
                    callBack?.onError()
                } else {
                    play(SVGAVideoEntity(bytes))
                    callBack?.onStart(this)
                }
            }
        }
    }

    private fun play(videoItem: SVGAVideoEntity) {
        loops = mLoops
        setVideoItem(videoItem)
        startAnimation()
    }

    fun stopEffect() {
        stopAnimation()
        callback = null
    }
}
