/*
 * Holds a requested uri until the texture's Surface exists, then builds a new MediaPlayer on that
 * surface each time playback starts. Both setVideoFromUri and onSurfaceTextureAvailable lead to
 * start, which first releases any previous player. onSurfaceTextureDestroyed releases both the
 * player and the surface. The uri is kept after starting, so a recreated surface plays it again
 * from the beginning.
 */
package com.core.uikit.effect.mp4.mediaplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * Plays a gift effect video once through MediaPlayer on a non-opaque TextureView; the end and error
 * listeners report back, and reStartPlayer plays it again from the start.
 */
class GiftTransparentVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private var player: MediaPlayer? = null
    private var surface: Surface? = null
    private var pendingUri: Uri? = null
    private var endedListener: (() -> Unit)? = null
    private var errorListener: MediaPlayer.OnErrorListener? = null

    init {
        // Being non-opaque lets the views behind show through wherever the texture is not fully
        // opaque.
        isOpaque = false
        surfaceTextureListener = this
    }

    fun setVideoFromUri(context: Context, uri: Uri) {
        pendingUri = uri
        if (surface != null) start(context, uri)
    }

    fun setOnVideoEndedListener(listener: () -> Unit) {
        endedListener = listener
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener) {
        errorListener = listener
    }

    /**
     * Acts only while a player exists; it replays from 0 without preparing again.
     */
    fun reStartPlayer() {
        player?.let {
            it.seekTo(0)
            it.start()
        }
    }

    private fun start(context: Context, uri: Uri) {
        release()
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setDataSource(context, uri)
            mp.setSurface(surface)
            mp.setOnCompletionListener { endedListener?.invoke() }
            // With no error listener the lambda returns true, marking the error as handled, so
            // MediaPlayer does not also call the completion listener.
            mp.setOnErrorListener { p, what, extra -> errorListener?.onError(p, what, extra) ?: true }
            mp.setOnPreparedListener { it.start() }
            mp.prepareAsync()
        } catch (e: Exception) {
            // After a failed setup the player stays in player until release or the next start
            // frees it.
            errorListener?.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    fun stop() {
        try {
            player?.stop()
        } catch (e: IllegalStateException) {
            // not started yet
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        pendingUri?.let { start(context, it) }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        release()
        surface?.release()
        surface = null
        // Returning true tells TextureView to release the SurfaceTexture itself once this returns.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
