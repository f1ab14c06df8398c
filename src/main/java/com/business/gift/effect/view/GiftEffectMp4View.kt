/*
 * Plays a gift effect from an MP4 file found at mData.effect.mp4EffectAbsPath, then hands the
 * ending back to the base class's stopRunnable. showEffect picks one of two player views by
 * UiKit.refreshStyle and inflates it from a view stub. On the TransparentVideoView path,
 * onDataSourceSet first reads the video size to set the view height, and player errors are counted
 * in UiKit.refreshOffset. Every path ends through postStopRunnable, and a 10-second fallback timer
 * covers videos that never report an end. stopEffect releases whichever player was created.
 */
package com.business.gift.effect.view

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.business.gift.effect.databinding.GiftViewStubBinding
import app.gift.ResourceIds
import app.log.SharedLogger
import app.util.ScreenUtils
import app.res.UiKit
import com.ralnevan.core.ApmService
import com.core.common.utils.AppContextHolder
import com.core.uikit.effect.mp4.TransparentVideoView
import com.core.uikit.effect.mp4.VideoResReceiver.VideoRes
import com.core.uikit.effect.mp4.VideoResReceiver.VideoResListener
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView
import storage.ConfigStore
import text.isNullLiteral
import java.util.concurrent.TimeUnit

/**
 *  mp4动画
 */
class GiftEffectMp4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    GiftBaseEffectCommon(context, attrs, defStyleAttr) {
    private val TAG = GiftEffectMp4View::class.java.simpleName
    private var _binding: GiftViewStubBinding? = null
    /**
     * Throws if read while _binding is null; the init block below sets it, so it is always set
     * once the view is built.
     */
    private val binding: GiftViewStubBinding
        get() = _binding!!

    init {
        _binding = GiftViewStubBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only one of these two is set for a given showEffect call, chosen by UiKit.refreshStyle;
     * stopEffect uses safe calls on both.
     */
    private var giftVideo: GiftTransparentVideoView? = null
    private var transVideo: TransparentVideoView? = null

    override fun showEffect() {
        // Returns before super.showEffect, so no stop is ever scheduled when there is no data.
        if (mData == null) {
            return
        }
        super.showEffect()
        SharedLogger.debug(TAG, "showEffect:: ${mData?.effect?.mp4EffectAbsPath} ")
        val mp4Path = mData?.effect?.mp4EffectAbsPath
        if (!isNullLiteral(mp4Path)) {
            if (UiKit.refreshStyle == 1) {
                val view = binding.stubOne.inflate()
                view.visibility = View.VISIBLE
                transVideo = view.findViewById(ResourceIds.transparentVideoView)

                // The size is read before setDataRes is called, so the view height is already
                // adjusted when playback starts.
                val metadataRetriever = MediaMetadataRetriever()
                try {
                    metadataRetriever.setDataSource(
                        AppContextHolder.get(), Uri.parse(mData?.effect?.mp4EffectAbsPath)
                    )
                    onDataSourceSet(metadataRetriever)
                } catch (e: RuntimeException) {
                    SharedLogger.debug(TAG, "onDataSourceSet failed: ${e.message}")
                } finally {
                    metadataRetriever.release()
                }
                transVideo?.setDataRes(
                    VideoRes(
                        path = mData?.effect?.mp4EffectAbsPath
                    )
                )
                transVideo?.setListener(object : VideoResListener {
                    override fun onError(res: VideoRes?, error: Throwable) {
                        ApmService.getEventService().track("mp4_effect_error") {
                            put("url", res?.path.toString())
                            put("type", "exo_player")
                            put("reason", error.message.toString())
                        }
                        // Each player error adds one to this shared counter, and from the third
                        // error on the flag is written to ConfigStore.
                        UiKit.refreshOffset++
                        if (UiKit.refreshOffset >= 3) {
                            ConfigStore.instance().put("PREF_KEY_USE_MEDIA_PLAYER", true)
                        }
                    }

                    override fun onPlayingChanged(res: VideoRes?) {
                    }

                    override fun onEnded(res: VideoRes?) {
                        SharedLogger.debug(TAG, "onEnd ")
                        postStopRunnable(0)
                    }
                })
            } else {
                val view = binding.stubTwo.inflate()
                view.visibility = View.VISIBLE
                giftVideo = view.findViewById(ResourceIds.giftVideoView)
                giftVideo?.apply {
                    setVideoFromUri(
                        AppContextHolder.get(), Uri.parse(mData?.effect?.mp4EffectAbsPath)
                    )
                }
                giftVideo?.setOnVideoEndedListener {
                    SharedLogger.debug(TAG, "OnVideoEnd ::")
                    postStopRunnable(0)
                }
                giftVideo?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        ApmService.getEventService().track("mp4_effect_error") {
                            put("url", mData?.effect?.mp4EffectAbsPath.toString())
                            put("type", "media_player")
                            put("reason", "what${what}extra$extra")
                        }
                        // Returning true marks the error as handled under the
                        // MediaPlayer.OnErrorListener contract, and no stop is posted here, so the
                        // 10-second timer below still ends the effect.
                        return true
                    }
                })
            }
            // This fallback timer is replaced by any later postStopRunnable call, such as the
            // zero-delay one from the end listeners.
            postStopRunnable(TimeUnit.SECONDS.toMillis(10))
        } else {
            // When isNullLiteral rejects the path, no view is inflated and the effect stops at
            // once.
            postStopRunnable(0)
        }
    }

    private fun onDataSourceSet(retriever: MediaMetadataRetriever) {
        val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
        val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()

        // A missing height or width, or a value of zero or less, leaves the layout untouched.
        if (w != null && h != null && w > 0 && h > 0) {
            val realVideoWidth = w / 2
            //.mp4 格式的视频是分成左右两边的视频，其中一半是显示，另外一半是黑白掩码
            //.mp4格式的视频，w 是视频宽度， h 是视频高度
            val realVideoHeight = ScreenUtils.screenWidth() * h / realVideoWidth
            SharedLogger.debug(
                TAG,
                "onDataSourceSet w=${w} h=${h} realVideoWidth=${realVideoWidth} showHeight=${realVideoHeight}"
            )
            transVideo?.apply {
                layoutParams?.height = realVideoHeight
            }
        }
    }

    private fun postStopRunnable(time: Long) {
        // Clearing first keeps at most one pending stopRunnable, so the latest delay wins over the
        // earlier 10-second one.
        this.mHandler.removeCallbacks(this.stopRunnable)
        this.mHandler.postDelayed(this.stopRunnable, time)
    }

    override fun stopEffect() {
        super.stopEffect()
        transVideo?.release()
        giftVideo?.stop()
        giftVideo?.release()
    }
}
