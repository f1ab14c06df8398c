/*
 * Builds each cell in code as a fixed-height ImageView and fills it from the emoji at its
 * position, preferring a png that exists on disk over its url. The adapter reads the caller's list
 * directly, so that list's size and order set the grid's count and order.
 */
package com.core.uikit.emoji.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.util.dpToPx
import com.core.uikit.emoji.bean.EmojiCustom
import com.core.uikit.emoji.view.UiKitEmojiNormalView
import java.io.File

/**
 * Emoji grid cells: each emoji's picture (the downloaded png, else its url, on a placeholder). Without [touchHandled]
 * a tap on a cell selects the emoji; with it, the grid's OnEmojiItemClickListener handles taps.
 */
class EmojiListAdapter(
    private val context: Context,
    private val list: List<EmojiCustom>,
    private val listener: UiKitEmojiNormalView.EmojiClickListener?,
    private val touchHandled: Boolean = false,
) : RecyclerView.Adapter<EmojiListAdapter.EmojiHolder>() {

    class EmojiHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
        /**
         * A 40dp height with 6dp padding on each side leaves 28dp for the picture, which
         * FIT_CENTER scales into.
         */
        val size = 40.dpToPx()
        val image = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(com.ixlazo.R.drawable.common_emoji_placeholder)
            val pad = 6.dpToPx()
            setPadding(pad, pad, pad, pad)
        }
        return EmojiHolder(image)
    }

    override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
        val emoji = list[position]
        // A null pngPath or a missing file gives null here, so the url is loaded instead.
        val local = emoji.pngPath?.let { File(it) }?.takeIf { it.exists() }
        if (local != null) ImageLoader.loadImage(holder.image, local) else ImageLoader.loadUrl(holder.image, emoji.png)
        holder.image.contentDescription = emoji.name ?: emoji.key
        // touchHandled is fixed for each adapter, so a recycled holder never carries a listener
        // from the other mode.
        if (!touchHandled) {
            holder.image.setOnClickListener { listener?.onEmojiSelected(emoji) }
        }
    }

    override fun getItemCount(): Int = list.size
}
