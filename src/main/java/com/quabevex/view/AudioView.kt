/*
 * Shows one playable audio message. A click toggles playback of the stored URL on the player
 * passed to setMediaPlayer, and registers this view as that player's listener and analytics
 * listener. When the player is ready with playWhenReady set, onPrepared can fill in the rounded-up
 * duration. It then starts a self-repeating chain that fades the two wave icons in turn. Stop,
 * error, end of playback and ready-but-paused only set end, which the chain checks after each
 * animation before restoring the idle icons. changeType clears both duration labels, so
 * setAudioDuration must run after it.
 */
package com.quabevex.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import msg.msg_api.databinding.AudioViewBinding

import msg.msg_api.R

import bs.MusicPlayer
import logging.AppLogger
import preference.PreferenceStore

import zg.PlaybackAnalyticsListener

import kotlin.math.ceil

class AudioView : LinearLayout, PlaybackAnalyticsListener, MusicPlayer.MusicPlayerListener {
    private var mUrl: String? = null
    private var mTotalDuration: Int = 0
    /**
     * Holds the icons the chain alternates over: index 0 is the second icon and index 1 the main
     * icon. It stays null until the first onPrepared that starts a chain.
     */
    private var imageViews: Array<ImageView>? = null
    /**
     * Flipped by playAudio, then overwritten by every state change.
     */
    private var mIsPlaying: Boolean = false
    private var mView: AudioViewBinding? = null
    private var mMusicPlayer: MusicPlayer? = null

    /**
     * When true, onPrepared reads the duration from the player and the animation's end wipes it.
     * When false, a duration set from outside is left in place.
     */
    private var isOld = true

    private val TAG = AudioView::class.java.simpleName


    constructor(context: Context?) : super(context) {
        init()
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }


    private fun init() {
        mView =
            AudioViewBinding.bind(View.inflate(context, R.layout.msg_view_item_audio_view, this))
        setOnClickListener { v ->
            playAudio()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        AppLogger.logger().info(TAG, "init :: ")
    }

    /**
     * Asks the running chain to stop at its next animation end. It starts true, so nothing
     * animates before playback.
     */
    private var end = true;

    // True while an animation chain is running, so only one chain animates the icons at a time.
    private var animating = false

    // Last reported player state: ready with playWhenReady set.
    private var playerReady = false
    private fun onPrepared() {
        AppLogger.logger().info(TAG, "onPrepared :: ")
        if (isOld) {
            // Rounds milliseconds up to whole seconds, e.g. 2300 ms gives ceil(2.3) = 3. A missing
            // player or duration gives 0, which setAudioDuration shows as empty text.
            mTotalDuration = ceil(mMusicPlayer?.duration()?.div(1000.0) ?: 0.0).toInt()
            setAudioDuration(mTotalDuration)
        }

        // A chain is already running, so clearing end keeps it going if a stop request came before
        // the chain saw it.
        if (animating) {
            end = false
            return
        }
        // Both animated icons start hidden and reappear one by one as their animations start. The
        // first icon is not touched.
        mView?.audioItemSecondIcon?.visibility = View.INVISIBLE
        mView?.audioItemIcon?.visibility = View.INVISIBLE
        imageViews = arrayOf(mView!!.audioItemSecondIcon, mView!!.audioItemIcon)
        end = false
        // onPrepared can run on both READY and timeline changes; a chain already running is kept
        // instead of starting another.
        animating = true
        startAnimation(0)
    }

    companion object {
        const val TYPE_LEFT = 1
        const val TYPE_RIGHT = 2
    }


    fun setMediaPlayer(musicPlayer: MusicPlayer?) {
        mMusicPlayer = musicPlayer
        AppLogger.logger().info(TAG, "setMediaPlayer: $mMusicPlayer")
    }


    /**
     * Any value other than TYPE_LEFT selects the right-hand look. Each branch hides one duration
     * label, shows the other and clears both texts.
     */
    fun changeType(type: Int) {
        if (type == TYPE_LEFT) {
            mView?.audioItemIcon?.setImageResource(R.drawable.msg_icon_audio_left)
            mView?.audioItemFirstIcon?.setImageResource(R.drawable.msg_icon_audio_left_1st)
            mView?.audioItemSecondIcon?.setImageResource(R.drawable.msg_icon_audio_left_2st)
            mView?.audioItemContainer?.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            mView?.durationLeft?.text = ""
            mView?.durationLeft?.visibility = GONE
            mView?.durationRight?.text = ""
            mView?.durationRight?.visibility = VISIBLE
        } else {
            mView?.audioItemIcon?.setImageResource(R.drawable.msg_icon_audio_right)
            mView?.audioItemFirstIcon?.setImageResource(R.drawable.msg_icon_audio_right_1st)
            mView?.audioItemSecondIcon?.setImageResource(R.drawable.msg_icon_audio_right_2st)
            mView?.audioItemContainer?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            mView?.durationRight?.text = ""
            mView?.durationRight?.visibility = GONE
            mView?.durationLeft?.text = ""
            mView?.durationLeft?.visibility = VISIBLE
        }


    }

    fun isOld(): Boolean {
        return isOld
    }

    fun setOld(old: Boolean) {
        isOld = old
    }


    fun setAudioDuration(mTotalDuration: Int) {
        // A duration of zero or less shows nothing. A value of 3 shows as 3, a space and a double
        // quote.
        val duration = if (mTotalDuration > 0) "$mTotalDuration \"" else ""
        mView?.durationLeft?.text = duration
        mView?.durationRight?.text = duration
    }

    fun setUrl(url: String?) {
        mUrl = url
    }

    fun isPlaying(): Boolean {
        return mIsPlaying
    }


    private fun playAudio() {
        AppLogger.logger().info(
            TAG,
            "playAudio :: has playing = " + PreferenceStore.prefsStore().getBoolean("audio_playing", false)
        )
        // Pausing first stops what the player was doing before its source and listeners are
        // switched to this view.
        mMusicPlayer?.pause()
        mMusicPlayer?.setListener(this)
        mMusicPlayer?.setSource(Uri.parse(mUrl))
        mMusicPlayer?.addListener(this)
        AppLogger.logger().info(TAG, "playAudio :: mIsPlaying -> $mIsPlaying")
        // mIsPlaying still holds the state before the click, so its old value decides between play
        // and pause.
        if (mIsPlaying.not()) {
            mMusicPlayer?.play()
        } else {
            mMusicPlayer?.pause()
        }
        mIsPlaying = mIsPlaying.not()
    }

    // Alternates the animation between the two icons until playback ends
    private fun startAnimation(i: Int) {
        var animI = i
        // Wraps the index so the chain runs 0, 1, 0, 1 and so on.
        if (animI > 1) {
            animI = 0
        }
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.msg_audio_alpha_anim)
        imageViews?.get(animI)?.startAnimation(animation)
        val b = animI
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                imageViews?.get(b)?.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                imageViews?.get(b)?.clearAnimation()
                // When end is set, all three icons are shown again and no further animation is
                // scheduled. This is the only way a chain stops.
                if (end) {
                    mView?.audioItemIcon?.visibility = VISIBLE
                    mView?.audioItemFirstIcon?.visibility = VISIBLE
                    mView?.audioItemSecondIcon?.visibility = VISIBLE

                    if (isOld()) {
                        mView?.durationLeft?.text = ""
                        mView?.durationRight?.text = ""
                    }
                    mIsPlaying = false;
                    animating = false
                    return
                }
                // After the main icon finishes, both animated icons are hidden so each cycle
                // starts again from the first icon alone.
                if (b == 1) {
                    mView?.audioItemSecondIcon?.visibility = INVISIBLE
                    mView?.audioItemIcon?.visibility = INVISIBLE
                }


                startAnimation(b + 1)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    override fun onPlayerError(eventTime: PlaybackAnalyticsListener.EventTime, error: ExoPlaybackException) {
        mIsPlaying = false
        end = true
        AppLogger.logger().info(TAG, "onPlayerError :: error -> $error")
    }

    override fun onPlayerStateChanged(
        eventTime: PlaybackAnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // Buffering counts as playing, so a click while loading pauses instead of starting again.
        mIsPlaying = (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY) && playWhenReady;
        playerReady = playbackState == Player.STATE_READY && playWhenReady

        when (playbackState) {
            Player.STATE_READY -> {
                if (playWhenReady) {
                    onPrepared()
                } else {
                    // Ready but not playing stops the chain at its next animation end.
                    end = true
                }
            }
            Player.STATE_ENDED -> {
                end = true;
            }
        }
        AppLogger.logger().info(
            TAG,
            "onPlayerStateChanged :: playWhenReady -> $playWhenReady  playbackState -> $playbackState ${TAG} -> ${this.hashCode()} isPlaying -> $mIsPlaying"
        )
    }

    override fun onTimelineChanged(eventTime: PlaybackAnalyticsListener.EventTime, reason: Int) {
        // Runs onPrepared again only while playback is active. If a chain is already running, this
        // just refreshes the duration and keeps end cleared.
        if (playerReady) {
            onPrepared()
        }
    }

    /**
     * Arrives through MusicPlayer's listener. Like errors, it only sets end, so the icons reset
     * once the current animation finishes.
     */
    override fun stop() {
        end = true
        AppLogger.logger().info(TAG, "stop :: ")
    }


}
