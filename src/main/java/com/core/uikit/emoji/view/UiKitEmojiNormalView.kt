/*
 * Builds the emoji picker's content as two panels, recently used emoji first and then all emoji,
 * added to emojiContainer once at construction. The view class that fills the panels depends on
 * EmojiManager.hasEmojiList(). When it returns true, UiKitEmojiBasePreviewView instances receive
 * lists from EmojiManager. Otherwise UiKitEmojiLayout instances receive plain string keys, with
 * the full set taken from one of two EmojiTable arrays chosen by style. The recent panel is kept
 * in a field so the host can refresh it later through the setter that matches the branch taken.
 */
package com.core.uikit.emoji.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.res.LayoutRes
import com.core.uikit.emoji.bean.EmojiCustom
import com.core.uikit.databinding.CollectionBinding
import emoji.EmojiTable
import app.emoji.EmojiManager

/**
 * emoji主控制视图：包含最近使用的表情和全部表情
 */
@SuppressLint("ViewConstructor")
class UiKitEmojiNormalView : RelativeLayout {

    private val binding by lazy {
        CollectionBinding.bind(inflate(context, LayoutRes.emojiNormalView, this))
    }

    private var latelyLayout: UiKitEmojiLayout? = null
    private var latelyPreviewLayout: UiKitEmojiBasePreviewView? = null

    constructor(context: Context, emojiClickListener: EmojiClickListener?) : super(context) {
        init(emojiClickListener, 4)
    }

    constructor(context: Context, emojiClickListener: EmojiClickListener?, viewType: Int, style: Int? = null) : super(context) {
        init(emojiClickListener, viewType, style)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(null, 4)
    }

    private fun init(emojiClickListener: EmojiClickListener?, viewType: Int, style: Int? = null) {
        initEmojiData(viewType, emojiClickListener, style)
    }

    private fun initEmojiData(viewType: Int, emojiClickListener: EmojiClickListener?, style: Int? = null) {
        // Any existing child means the panels were already built, so the container is never filled
        // twice.
        val count = binding?.emojiContainer?.childCount ?: 0
        if (count > 0) {
            return
        }
        if (EmojiManager.hasEmojiList()) {
            // 最近图片获取
            val latelyEmojis = EmojiManager.getRecentEmojis()
            // 加载最近图片
            latelyPreviewLayout = UiKitEmojiBasePreviewView(context, UiKitEmojiLayout.EmojiType.LATELY, emojiClickListener, style)
            // Only the branch taken here sets latelyPreviewLayout, which setLatelyEmojiListCustom
            // relies on.
            latelyPreviewLayout?.setList(latelyEmojis)
            val layoutParamsLately = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            latelyPreviewLayout?.layoutParams = layoutParamsLately
            binding?.emojiContainer?.addView(latelyPreviewLayout)

            // 图片列表获取
            val emojis = EmojiManager.getEmojiList()
            // 加载非最近图片
            val allLayout = UiKitEmojiBasePreviewView(context, UiKitEmojiLayout.EmojiType.NORMAL, emojiClickListener, style)
            if (emojis != null) {
                // Only the first 49 entries are shown: a list of 60 gives 49 cells, while a list
                // of 20 gives all 20.
                val preEmojis = emojis.take(49)
                allLayout.setList(ArrayList(preEmojis))
            }
            val layoutParamsAll = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            allLayout.layoutParams = layoutParamsAll
            binding?.emojiContainer?.addView(allLayout)
        } else {
            // This branch works with string keys, not EmojiCustom objects, and is the only branch
            // that sets latelyLayout.
            val latelyEmojis = EmojiManager.getRecentEmojiKeys()
            // 加载最近图标
            latelyLayout = UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.LATELY, emojiClickListener, style)
            latelyLayout?.setList(latelyEmojis)

            val layoutParamsLately = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            latelyLayout?.layoutParams = layoutParamsLately
            binding?.emojiContainer?.addView(latelyLayout)

            val emojis = java.util.ArrayList<String>()
            // A style of 1 selects EMOJI_CODES_SHORT, and any other value, including null, selects
            // EMOJI_CODES. Unlike the other branch, this list is not cut to 49.
            if (style != null && style == 1) {
                // 采用第二套表情
                for (emoji in EmojiTable.EMOJI_CODES_SHORT) {
                    emojis.add(emoji)
                }
            } else {
                for (emoji in EmojiTable.EMOJI_CODES) {
                    emojis.add(emoji)
                }
            }

            // 加载非最近图片
            val allLayout = UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.NORMAL, emojiClickListener, style)
            allLayout.setList(emojis)
            val layoutParamsAll = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            allLayout.layoutParams = layoutParamsAll
            binding?.emojiContainer?.addView(allLayout)
        }
    }

    /**
     * The listener is passed down into every panel; UiKitEmojiLayout calls clickEmojiGif when a
     * GIF cell is tapped.
     */
    interface EmojiClickListener {
        fun onEmojiSelected(emoji: EmojiCustom)

        fun clickEmojiGif(gifUrl: String?)
    }

    /**
     * This call only has an effect when initEmojiData took the string-key branch. Otherwise
     * latelyLayout is null and nothing happens.
     */
    fun setLatelyEmojiList(emojis: java.util.ArrayList<String>) {
        latelyLayout?.setList(emojis)
    }

    /**
     * This call only has an effect when EmojiManager reported an emoji list at construction.
     * Otherwise latelyPreviewLayout is null and the call is ignored.
     */
    fun setLatelyEmojiListCustom(emojis: java.util.ArrayList<EmojiCustom>) {
        latelyPreviewLayout?.setList(emojis)
    }
}
