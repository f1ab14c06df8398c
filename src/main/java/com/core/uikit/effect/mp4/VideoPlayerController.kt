/*
 * Wraps one ExoPlayer whose renderers may fall back to another decoder when the preferred one
 * fails to initialize. The source setters only load a media source or item. Nothing plays until
 * setSurface attaches the surface and then prepares with play-when-ready, or prepare() is called
 * after a stop. The player is never rebuilt, so the instance cannot be used after release().
 */
package com.core.uikit.effect.mp4

import android.content.Context
import android.net.Uri
import android.view.Surface
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.res.UiKit
import taskqueue.MainThread

class VideoPlayerController(val context: Context) {
    private val tag = VideoPlayerController::class.java.simpleName
    private var player: ExoPlayer
    private val renderersFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)

    init {
        player = ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .build()
    }

    /**
     * Null unless the player is in an error state.
     */
    val error: ExoPlaybackException?
        get() = player.getPlayerError()


    val playbackState: Int
        get() = player.getPlaybackState()

    @OptIn(UnstableApi::class)
    fun release() {
        // Stopping and clearing the video surface first detaches the player from the renderer's
        // surface before release.
        stop()
        player.clearVideoSurface()
        player.release()

        app.res.getLog().debug(tag, "release :: exoplayer")
    }


    @OptIn(UnstableApi::class)
    fun setAssetSource(assetName: String) {
        app.res.getLog().debug(tag, "setSource :: assetName = $assetName")

        val uri = Uri.parse("asset:///$assetName")
        var dataSpec = DataSpec(uri)
        val mediaItem = MediaItem.fromUri(uri)
        // The asset is opened by the loader, and the factory always returns this one instance.
        val assetDataSource = AssetDataSource(context)
        // 创建 DataSource 的 Factory
        // 使用一个简单的 Factory，每次返回同一个 DataSource 实例
        val dataSourceFactory = DataSource.Factory { assetDataSource }
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)

        player.setMediaSource(mediaSource)
    }

    fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }


    /**
     * 是否重复播放
     */
    fun setLooping(looping: Boolean) {
        app.res.getLog().debug(tag, "setLooper :: looper = $looping")

        // REPEAT_MODE_ALL restarts the single item at its end, so STATE_ENDED is not reached while
        // looping.
        if (looping) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL)
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF)
        }
    }

    @OptIn(UnstableApi::class)
    fun setPath(path: String) {
        app.res.getLog().debug(tag, "setPath :: path = $path")

        // The path is given to MediaItem.fromUri as it is and read with a FileDataSource, which
        // opens it as a local file.
        val mediaSource = ProgressiveMediaSource.Factory(FileDataSource.Factory())
            .createMediaSource(MediaItem.fromUri(path))

        player.setMediaSource(mediaSource)
    }


    fun setSurface(surface: Surface) {
        player.setVideoSurface(surface)

        // prepare and start once the surface is attached
        MainThread.runOnMainThread(if (UiKit.debugEnabled) 300L else 0L) {
            player.prepare()
            player.setPlayWhenReady(true)
        }
    }



    @OptIn(UnstableApi::class)
    fun setUri(uri: Uri) {
        app.res.getLog().debug(tag, "setUriSource :: uri = $uri")

        val mediaItem = MediaItem.fromUri(uri)
        // Unlike the asset and file setters, this goes through the player's default media source
        // factory, which picks the data source from the uri scheme.
        player.setMediaItem(mediaItem)
    }

    fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    fun stop() {
        // Leaves the player idle with its source kept; prepare() is needed before it plays again.
        player.stop()
    }

    /**
     * Prepares the source set after a stop; play-when-ready stays as setSurface left it.
     */
    fun prepare() {
        player.prepare()
    }
}
