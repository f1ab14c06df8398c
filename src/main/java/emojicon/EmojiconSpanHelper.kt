package emojicon

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import app.emoji.EmojiManager
import pl.droidsonroids.gif.GifDrawable
import java.io.File

/**
 * Puts the app's emoji into text: each "[key]" whose key is a downloaded emoji (EmojiManager's key
 * map) becomes an image span of its local png, or of its animated gif for the gif variants.
 */
object EmojiconSpanHelper {

    private val KEY = Regex("\\[[^\\[\\]]{1,16}]")

    fun addEmojis(
        context: Context, text: Spannable, emojiSize: Int, alignment: Int, textSize: Int,
        start: Int, length: Int, useSystemDefault: Boolean
    ) = addSpans(text, emojiSize, alignment, start, length, null)

    fun addGifEmojis(
        context: Context, text: Spannable, emojiSize: Int, alignment: Int, textSize: Int,
        start: Int, length: Int, useSystemDefault: Boolean, callback: Drawable.Callback
    ) = addSpans(text, emojiSize, alignment, start, length, callback)

    fun addGifEmojisToEditable(
        context: Context, text: Spannable?, emojiSize: Int, alignment: Int, textSize: Int,
        useSystemDefault: Boolean, callback: Drawable.Callback
    ) {
        text ?: return
        // Spans of an earlier pass are dropped first, so edited keys don't keep a stale image.
        text.getSpans(0, text.length, ImageSpan::class.java).forEach { text.removeSpan(it) }
        addSpans(text, emojiSize, alignment, 0, -1, callback)
    }

    /** A length below 0 means up to the end of the text. */
    private fun addSpans(
        text: Spannable, emojiSize: Int, alignment: Int, start: Int, length: Int, callback: Drawable.Callback?
    ) {
        val from = start.coerceIn(0, text.length)
        val to = if (length < 0) text.length else (from + length).coerceAtMost(text.length)
        val emojis = EmojiManager.getEmojiByKey()
        for (match in KEY.findAll(text.subSequence(from, to))) {
            val emoji = emojis[match.value] ?: continue
            val drawable = loadDrawable(emoji.gifPath.takeIf { callback != null }, emoji.pngPath, callback) ?: continue
            drawable.setBounds(0, 0, emojiSize, emojiSize)
            val align = if (alignment == 0) DynamicDrawableSpan.ALIGN_BOTTOM else DynamicDrawableSpan.ALIGN_BASELINE
            text.setSpan(
                ImageSpan(drawable, align), from + match.range.first, from + match.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun loadDrawable(gifPath: String?, pngPath: String?, callback: Drawable.Callback?): Drawable? {
        if (gifPath != null && File(gifPath).isFile) {
            runCatching { GifDrawable(gifPath) }.getOrNull()?.let {
                it.callback = callback
                return it
            }
        }
        if (pngPath != null && File(pngPath).isFile) return Drawable.createFromPath(pngPath)
        return null
    }
}
