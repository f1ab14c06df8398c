/*
 * Plays an MP4 effect onto a non-opaque TextureView, with drawing done through a TextureRenderer.
 * A VideoRes arrives through setDataRes or the play DSL, is checked, and start() hands its asset,
 * file or url source to a VideoPlayerController. Playback itself begins only when the renderer
 * reports its surface and the controller prepares. Player state changes go to the
 * VideoResListener. Entering buffering schedules a single restart if no frame has been rendered
 * two seconds later. The owner must call release() to free the player, since detaching from the
 * window only logs.
 */
package com.core.uikit.effect.mp4

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.ralnevan.core.ApmService
import com.core.uikit.effect.mp4.VideoResReceiver.VideoRes
import com.core.uikit.effect.mp4.VideoResReceiver.VideoResDsl
import com.core.uikit.effect.mp4.VideoResReceiver.VideoResListener
import app.res.UiKit
import app.resources.CurrentPageHolder
import renderer.TextureRenderer
import text.isNullLiteral
import java.io.File

class TransparentVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), VideoResReceiver {
    companion object {
        const val TAG = "TransparentVideoView"

        // restarts playback when no frame has been rendered after buffering
        const val STATE_BUFFERING_RETRY = 1

    }

    /**
     * Guards release() so the player and the pending retry are torn down at most once.
     */
    private var hasRelease = false
    /**
     * Set by the first rendered frame and also by the buffering retry itself, and never reset, so
     * once true no later buffering triggers a restart, even after a new res.
     */
    private var hasFirstFrame = false
    private val player = VideoPlayerController(context)
    /**
     * Null until setListener, so errors raised before then, such as a failed validation, are not
     * reported to anyone.
     */
    private var listener: VideoResListener? = null

    /**
     * video res. in play use
     */
    private var currentRes: VideoRes? = null

    /**
     * Created anew each time the surface texture becomes available, sized to that texture, and
     * released when the texture is destroyed.
     */
    private var mRenderer: TextureRenderer? = null

    /**
     * Bound to the main looper, so the buffering retry runs on the UI thread.
     */
    private val mHandler: Handler =
        Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == STATE_BUFFERING_RETRY) {
                app.res.getLog().info(TAG, "STATE_BUFFERING_RETRY :: hasFirstFrame = $hasFirstFrame")
                // Skips the restart when a frame arrived in time; for example, buffering at 0 ms
                // and a first frame at 800 ms make the message that fires at 2000 ms do nothing.
                if (!hasFirstFrame) {
                    // The flag is set before restarting, so this path can restart playback only
                    // once.
                    hasFirstFrame = true
                    UiKit.debugEnabled = true
                    // The player is stopped before start() rebuilds the media source from
                    // currentRes, so the new source replaces the stalled one; prepare() then loads
                    // it, as the stop left the player idle.
                    stop()
                    start()
                    player.prepare()
                    // The tracked url is currentRes?.path converted to text, so it reads "null"
                    // when the res was given by asset or url instead of path.
                    ApmService.getEventService().track("mp4_effect_error") {
                        put("url", currentRes?.path.toString())
                        put("reason", "buffering_retry")
                    }
                }
            }
            // Returning true marks the message as handled.
            return@Handler true
        }


    init {
        // Lets whatever is behind the view show through the transparent parts of the rendered
        // video.
        isOpaque = false

        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mRenderer = TextureRenderer(width, height)
                mRenderer?.attach(surface, width, height)
                mRenderer?.setSurfaceListener(RendererSurfaceCallback())
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                if (CurrentPageHolder.debug.isEnabled()) {
                    app.res.getLog().debug(TAG, "onSurfaceTextureSizeChanged:: width = $width, height = $height")
                }

            }

            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // renderer has let go of it.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mRenderer?.release()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }


        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                    }

                    Player.STATE_READY -> {
                        if (CurrentPageHolder.debug.isEnabled()) {
                            app.res.getLog().debug(TAG, "onPlaybackStateChanged:: STATE_READY")
                        }
                    }

                    Player.STATE_ENDED -> {
                        if (CurrentPageHolder.debug.isEnabled()) {
                            app.res.getLog().info(TAG, "onPlaybackStateChanged:: STATE_ENDED")
                        }
                        // With loop set, the player repeats instead of ending, so this fires only
                        // for non-looping res.
                        listener?.onEnded(currentRes)
                    }


                    Player.STATE_BUFFERING -> {
                        if (CurrentPageHolder.debug.isEnabled()) {
                            app.res.getLog().info(TAG, "onPlaybackStateChanged:: STATE_BUFFERING")
                        }

                        // Each entry into buffering posts another delayed message and earlier ones
                        // are not removed, so several may be pending, but the hasFirstFrame check
                        // lets only the first of them restart.
                        mHandler.sendEmptyMessageDelayed(STATE_BUFFERING_RETRY, 2000)
                    }

                    else -> {
                        if (CurrentPageHolder.debug.isEnabled()) {
                            app.res.getLog().debug(TAG, "onPlaybackStateChanged:: $playbackState")
                        }
                    }

                }
            }


            override fun onRenderedFirstFrame() {
                if (CurrentPageHolder.debug.isEnabled()) {
                    app.res.getLog().info(TAG, "onRenderedFirstFrame:: $currentRes")
                }
                hasFirstFrame = true
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (CurrentPageHolder.debug.isEnabled()) {
                    app.res.getLog().debug(
                        TAG,
                        "onIsPlayingChanged:: " + isPlaying + ", state=" + player.playbackState + ",error=" + player.error
                    )
                }
                // Only the switch to playing is reported; pauses and stops reach no listener.
                if (isPlaying) {
                    listener?.onPlayingChanged(currentRes)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                app.res.getLog().error(TAG, "onPlayerError:: res=$currentRes, ${error.message}")
                // Only the message text is passed on; the PlaybackException's type and error code
                // are not kept.
                listener?.onError(currentRes, Throwable(error.message))
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
            }
        })

    }


    /**
     * set video res from front
     */
    override fun setDataRes(res: VideoRes) {
        if (CurrentPageHolder.debug.isEnabled()) {
            app.res.getLog().debug(TAG, "setDataRes:: $res")
        }

        // An invalid res leaves currentRes and whatever is playing unchanged.
        if (checkResValidate(res)) {
            this.currentRes = res
            start()
        }
    }


    fun setListener(listener: VideoResListener) {
        this.listener = listener
    }


    /**
     * check video res validate
     */
    private fun checkResValidate(res: VideoRes): Boolean {
        if (CurrentPageHolder.debug.isEnabled()) {
            app.res.getLog().debug(TAG, "checkDataVideoRes:: $res")
        }
        // Rejects only when isNullLiteral holds for all three fields. A res with nothing but a
        // path to a missing file passes here and then fails in start().
        if ((isNullLiteral(res.path) && isNullLiteral(res.assetsName) && isNullLiteral(res.url))) {
            app.res.getLog().error(TAG, "checkDataVideoRes:: play error path,assets,url  is null, $res")
            listener?.onError(
                res, Throwable("mp4 res path,assets,url  is null")
            )
            return false
        }
        return true
    }


    private fun start() {
        if (CurrentPageHolder.debug.isEnabled()) {
            app.res.getLog().debug(TAG, "start:: $currentRes")
        }
        if (currentRes == null) {
            app.res.getLog().error(TAG, "start:: play error path is null")
            listener?.onError(currentRes, Throwable("mp4 res is null"))
        } else {
            val mVideoRes = currentRes
            // Loop and volume are applied before the source. A null volume keeps whatever the
            // player had before.
            player.setLooping(mVideoRes?.loop ?: false)
            mVideoRes?.volume?.let { volume ->
                player.setVolume(volume)
            }

            // Source priority is assetsName, then path only if the file exists, then url. For
            // example, a missing path file plus a url plays the url.
            if (!(isNullLiteral(mVideoRes?.assetsName))) {
                app.res.getLog().debug(TAG, "start:: play assetsName = ${mVideoRes?.assetsName}")
                player.setAssetSource(mVideoRes?.assetsName ?: "")
            } else if (!(isNullLiteral(mVideoRes?.path)) && File(mVideoRes?.path).exists()) {
                app.res.getLog().debug(TAG, "start:: play path = ${mVideoRes?.path}")
                // Only the source is set here; prepare and play-when-ready come from setSurface or
                // the buffering retry.
                player.setPath(mVideoRes?.path ?: "")
            } else if (!(isNullLiteral(mVideoRes?.url))) {
                app.res.getLog().debug(TAG, "start:: play url = ${mVideoRes?.url}")
                val uri = Uri.parse(mVideoRes?.url)
                player.setUri(uri)
            } else {
                app.res.getLog()
                    .error(TAG, "start:: play error path,assets,url  is null, $currentRes")
                listener?.onError(
                    mVideoRes, Throwable("mp4 res path,assets,url  is null")
                )
            }
        }
    }

    fun stop() {
        if (CurrentPageHolder.debug.isEnabled()) {
            app.res.getLog().info(TAG, "stop:: $currentRes")
        }
        player.stop()
    }

    override fun onDetachedFromWindow() {
        if (CurrentPageHolder.debug.isEnabled()) {
            app.res.getLog().debug(TAG, "onDetachedFromWindow:: $currentRes,play=${player.hashCode()}")
        }
        super.onDetachedFromWindow()
    }

    fun play(block: VideoRes.() -> Unit) {
        VideoResDsl.configure(this, block)
    }

    /**
     * release the player and drop the pending buffering retry
     */
    fun release() {
        if (hasRelease) return
        hasRelease = true
        if (CurrentPageHolder.debug.isEnabled()) {
            app.res.getLog().info(TAG, "release:: $currentRes")
        }
        player.release()
        // Dropping the pending retry keeps the handler from calling stop and start on a released
        // player.
        mHandler.removeMessages(STATE_BUFFERING_RETRY)
    }

    /**
     * Bridges the renderer's surface to the player, and each new TextureRenderer gets its own
     * instance.
     */
    inner class RendererSurfaceCallback : TextureRenderer.RendererSurfaceListener {
        override fun onSurfaceCreated(surface: Surface) {
            // The renderer's surface is handed to the player through post, so setSurface runs on
            // the UI thread; preparing and play-when-ready first begin here.
            post { player.setSurface(surface) }
        }
    }
}
