/*
 * An expandable text view that converts emoji codes into emoji spans each time its text is set.
 * init reads the span settings from the emoji attributes, or falls back to the text size, and then
 * re-sets the current text so the spans match those settings. Before spans are built, text that
 * contains a fixed marker string has a short bracketed prefix replaced with a space.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import emojicon.EmojiconSpanHelper
import app.res.StyleableAttrs

class UiKitExpandableEmojiTextView : ExpandableTextView {
     private var TAG = UiKitExpandableEmojiTextView::class.java.simpleName
    // Whether emoji use the system default drawable
    private var mUseSystemDefault = false

    // Start and length of the text range that gets emoji spans
    private var mTextStart = 0
    private var mTextLength = -1
    private var mEmojiconSize = 0
    private var mEmojiconTextSize = 0
    private var mEmojiconAlignment = 0

    constructor(context: Context) : super(context) {init(null)}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Without attributes, both emoji sizes follow the current text size. The alignment, range
        // and system-default flag keep their field defaults.
        mEmojiconTextSize = textSize.toInt()
        if (attrs == null) {
            mEmojiconSize = textSize.toInt()
        } else {
            val a = context.obtainStyledAttributes(attrs, StyleableAttrs.emojiconAttrs)
            mEmojiconSize = a.getDimension(
                StyleableAttrs.emojiconSizeAttr,
                textSize
            ).toInt()
            mEmojiconAlignment = a.getInt(StyleableAttrs.emojiconAlignmentAttr, 1)
            mTextStart = a.getInteger(
                StyleableAttrs.textStartAttr,
                0
            )
            mTextLength = a.getInteger(
                StyleableAttrs.textLengthAttr,
                -1
            )
            mUseSystemDefault = a.getBoolean(StyleableAttrs.useSystemDefaultAttr, false)
            a.recycle()
        }
        // Setting the text to itself runs setText again now that the settings are loaded.
        text = text
    }

    /**
     * Set the size of emoji
     *
     * @param size Size in pixels
     */
    fun setEmojiconSize(size: Int) {
        // The size is read only when setText builds spans, so the current text is set again
        // afterwards.
        mEmojiconSize = size
        super.setText(text)
    }


    private fun handleExpandableEmojiText(text: CharSequence?): CharSequence? {
        var processText: CharSequence? = text
        if (processText != null && processText.contains("展开")) {
            // Replaces the span from the first "[" up to the first space with a single space
            val firstOpeningIndex = processText.indexOf("[")
            // For example, take "[ab cd" plus the marker: "[" is at 0, and having no "]" gives -1,
            // which is less than 0. The first space is at 3, within 5 of the "[", so characters 0
            // to 2 become one space.
            if (firstOpeningIndex != -1 && processText.indexOf("]") < firstOpeningIndex) {
                val firstSpaceIndex = processText.indexOf(" ")

                // If there is no space, or the first space precedes the "[", nothing is replaced.
                if (firstSpaceIndex >= firstOpeningIndex && firstSpaceIndex - firstOpeningIndex <= 5) {
                    processText = processText.replaceRange(firstOpeningIndex, firstSpaceIndex, " ")
                }
            }
        }

        return processText
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        var text: CharSequence? = text
        text = handleExpandableEmojiText(text)
        if (!TextUtils.isEmpty(text)) {
            val builder = SpannableStringBuilder(text)
            EmojiconSpanHelper.addEmojis(
                context,
                builder,
                mEmojiconSize,
                mEmojiconAlignment,
                mEmojiconTextSize,
                mTextStart,
                mTextLength,
                mUseSystemDefault
            )
            text = builder
        } else {
            // Empty or null text, including text left empty after the trimming, reaches the
            // superclass as null.
            text = null
        }
        super.setText(text, type)
    }
    /**
     * Sets whether to use system default drawable
     */
    fun setUseSystemDefault(useSystemDefault: Boolean) {
        // Unlike setEmojiconSize, this does not re-set the text, so the change applies only from
        // the next setText call.
        mUseSystemDefault = useSystemDefault
    }

}
