/*
 * A text view that renders gif emoji spans and redraws them as they animate. setText wraps any
 * non-empty text in gif spans with this view as their Drawable.Callback, so each frame calls
 * invalidateDrawable. That redraws at most once per 60 ms, and only while the context is valid.
 * Touch handling adjusts the selection before the normal dispatch.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import app.util.ScreenUtils
import emojicon.EmojiconSpanHelper
import app.util.ContextUtils

class UiKitEmojiconGifTextView : UiKitEmojiconTextView, Drawable.Callback {
    private var mLastTime: Long = 0
    private var handle: Handler = Handler()

    constructor(context: Context?) : super(context) {
        isUiKitGifEmojiTextView = true
        // Each constructor sets the same 24 dp emoji size once the superclass is built.
        emojiconSize = ScreenUtils.dpToPx(24f)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        isUiKitGifEmojiTextView = true
        emojiconSize = ScreenUtils.dpToPx(24f)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        isUiKitGifEmojiTextView = true
        emojiconSize = ScreenUtils.dpToPx(24f)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        try {
            val startIndex = selectionStart
            val endIndex = selectionEnd
            if (startIndex >= 0 && endIndex >= 0) {
                // When a range is selected, a touch-down re-sets the same text, which goes back
                // through setText and rebuilds the spans. When there is no selection (negative
                // indexes), the cursor is placed at the end.
                if (startIndex != endIndex) {
                    if (event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
                        val text = text
                        setText(null)
                        setText(text)
                    }
                }
            } else {
                val text = text
                Selection.setSelection(text as Spannable, text.length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun invalidateDrawable(what: Drawable) {
        onInvalidateGif()
    }

    fun onInvalidateGif() {
        val curTimeMs = System.currentTimeMillis()
        if (curTimeMs - mLastTime > 60 && ContextUtils.isContextValid(context)) {
            mLastTime = curTimeMs
            invalidate()
        }
    }

    override fun scheduleDrawable(what: Drawable, runnable: Runnable, delayMs: Long) {
        postDelayed(runnable, delayMs - SystemClock.uptimeMillis())
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        var text = text
        // Null or empty text skips span building and is passed on unchanged.
        if (!TextUtils.isEmpty(text)) {
            val builder = SpannableStringBuilder(text)
            EmojiconSpanHelper.addGifEmojis(
                context,
                builder,
                mEmojiconSize,
                mEmojiconAlignment,
                mEmojiconTextSize,
                mTextStart,
                mTextLength,
                mUseSystemDefault, this
            )
            text = builder
        }
        super.setText(text, type)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }
}
