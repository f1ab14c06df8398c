/*
 * Reads the emoji size, alignment and system-default flag from XML once in init, then reapplies
 * emoji spans to the whole text after every change. updateText clears the ImageSpans and has
 * EmojiconSpanHelper add them again with those settings.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.res.StyleableAttrs
import emojicon.EmojiconSpanHelper

/**
 * Edit text that turns typed or pasted emoji keys ("[key]") into emoji images as the text changes.
 */
open class UiKitEmojiconEditText @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context!!, attrs, defStyle) {

    protected var mEmojiconSize = 0
    protected var mEmojiconAlignment = 0
    protected var mEmojiconTextSize = 0
    protected var mUseSystemDefault = false

    init {
        mEmojiconTextSize = textSize.toInt()
        if (attrs == null) {
            // Without attrs the emoji match the text size, alignment stays 0 and the system
            // default is off. From XML the alignment defaults to 1 instead.
            mEmojiconSize = textSize.toInt()
        } else {
            val a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.emojiconAttrs)
            mEmojiconSize = a.getDimension(StyleableAttrs.emojiconSizeAttr, textSize).toInt()
            mEmojiconAlignment = a.getInt(StyleableAttrs.emojiconAlignmentAttr, 1)
            mUseSystemDefault = a.getBoolean(StyleableAttrs.useSystemDefaultAttr, false)
            a.recycle()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // onTextChanged runs from the super constructor, before the size is read.
        if (mEmojiconTextSize != 0) updateText()
    }

    open fun updateText() {
        val text = text ?: return
        // Old spans are cleared first so repeated calls don't stack images on the same key. This
        // drops every ImageSpan in the text, not only emoji.
        text.getSpans(0, text.length, android.text.style.ImageSpan::class.java).forEach { text.removeSpan(it) }
        EmojiconSpanHelper.addEmojis(
            context, text, mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize,
            0, -1, mUseSystemDefault
        )
    }
}
