/*
 * An emoji edit text that shows animated gif emoji by acting as their Drawable.Callback.
 * updateText turns the text into gif spans with this view as callback, so frames then arrive
 * through invalidateDrawable, and scheduled frame steps are posted on this view's queue.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import emojicon.EmojiconSpanHelper

class UiKitEmojiconGifEditText : UiKitEmojiconEditText, Drawable.Callback {
    /**
     * Wall-clock time of the last redraw. onInvalidateGif redraws only when more than 60 ms have
     * passed, so frames from several emoji within that window share one redraw.
     */
    private var mLastTime: Long = 0
    /** When the user last started an edit (the chat screen stamps it before each change). */
    var startEditTime: Long = 0

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun invalidateDrawable(what: Drawable) {
        onInvalidateGif()
    }

    fun onInvalidateGif() {
        val curTimeMs = System.currentTimeMillis()
        if (curTimeMs - mLastTime > 60) {
            mLastTime = curTimeMs
            invalidate()
        }
    }

    override fun scheduleDrawable(what: Drawable, runnable: Runnable, delayMs: Long) {
        // The callback's time is an absolute uptime, while postDelayed wants a delay, so the
        // current uptime is subtracted from it.
        postDelayed(runnable, delayMs - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(what: Drawable, runnable: Runnable) {
        removeCallbacks(runnable)
    }

    override fun updateText() {
        EmojiconSpanHelper.addGifEmojisToEditable(
            context,
            text,
            mEmojiconSize,
            mEmojiconAlignment,
            mEmojiconTextSize,
            mUseSystemDefault, this
        )
    }
}
