package com.core.uikit.emoji.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.res.StyleableAttrs
import emojicon.EmojiconSpanHelper

/**
 * Text view that shows the app's emoji keys ("[key]") as emoji images, at the emoji size and
 * alignment read from the emojicon attributes (the text size when none is given).
 */
open class UiKitEmojiconTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context!!, attrs, defStyle) {

    protected var mEmojiconSize = 0
    protected var mEmojiconAlignment = 0
    protected var mEmojiconTextSize = 0
    protected var mTextStart = 0
    protected var mTextLength = -1
    protected var mUseSystemDefault = false

    /** Set by the gif subclass, whose setText adds animated spans itself. */
    var isUiKitGifEmojiTextView = false

    /** Emoji size in pixels; setting it re-sets the text so shown emoji take the new size. */
    var emojiconSize: Int
        get() = mEmojiconSize
        set(value) {
            mEmojiconSize = value
            text = text
        }

    init {
        mEmojiconTextSize = textSize.toInt()
        if (attrs == null) {
            mEmojiconSize = textSize.toInt()
        } else {
            val a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.emojiconAttrs)
            mEmojiconSize = a.getDimension(StyleableAttrs.emojiconSizeAttr, textSize).toInt()
            mEmojiconAlignment = a.getInt(StyleableAttrs.emojiconAlignmentAttr, 1)
            mTextStart = a.getInteger(StyleableAttrs.textStartAttr, 0)
            mTextLength = a.getInteger(StyleableAttrs.textLengthAttr, -1)
            mUseSystemDefault = a.getBoolean(StyleableAttrs.useSystemDefaultAttr, false)
            a.recycle()
        }
        text = text
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // The fields are not set yet while the super constructor sets its first text.
        if (isUiKitGifEmojiTextView || TextUtils.isEmpty(text) || mEmojiconTextSize == 0) {
            super.setText(text, type)
            return
        }
        val builder = SpannableStringBuilder(text)
        EmojiconSpanHelper.addEmojis(
            context, builder, mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize,
            mTextStart, mTextLength, mUseSystemDefault
        )
        super.setText(builder, type)
    }
}
