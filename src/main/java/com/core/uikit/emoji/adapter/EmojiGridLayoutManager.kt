package com.core.uikit.emoji.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Emoji grid with a given number of columns whose vertical scrolling can be switched off (a grid
 * inside a scrolling page, or while a long-press preview is shown over the items).
 */
class EmojiGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    var scrollEnabled = true

    @JvmName("setScrollEnabledFn")
    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
