/*
 * Shows one emoji enlarged in a focusable popup, with an optional name label, placed above a touch
 * point. The three-argument showAtLocation keeps the popup within the screen width, aims the arrow
 * at the touch x, and passes the result to the overridden showAtLocation. That override turns off
 * scrolling on the grid manager given through setRecycleManager, and dismiss turns it back on.
 */
package com.core.uikit.emoji.view

import app.image.ImageLoader
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.core.uikit.databinding.PopupEmojiBinding
import app.util.ScreenUtils
import app.res.UikitLog
import com.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.core.uikit.emoji.bean.EmojiCustom
import com.core.uikit.emoji.bean.EmojiGif

class UiKitEmojiPopupView(context: Context) : PopupWindow(context) {
    private val TAG = UiKitEmojiPopupView::class.java.simpleName
    private var manager: EmojiGridLayoutManager? = null
    /**
     * Pixel size of the emoji image, which also feeds the placement math in showAtLocation. Call
     * setEmojiWH before showing so that a new size is centred correctly.
     */
    private var popupWidth = ScreenUtils.dp(108f)
    private var popupHeight = ScreenUtils.dp(108f)

    private val binding by lazy {
        PopupEmojiBinding.inflate(LayoutInflater.from(context))
    }

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        contentView = binding?.root
    }

    override fun dismiss() {
        super.dismiss()
        UikitLog.getLogger().e(TAG, "dismiss")
        manager?.scrollEnabled = true
    }

    fun setEmojiContentUrl(url: String?, text: String? = "") {
        binding?.imageEmoji?.let {
            ImageLoader.load(it, url)
        }
        // A null or empty name hides the label. setEmojiGif and setEmojiUrl pass only a URL and
        // take the empty default, so they always show the image without a name.
        if (!TextUtils.isEmpty(text)) {
            binding?.textEmojiName?.text = text
            binding?.textEmojiName?.visibility = View.VISIBLE
        } else {
            binding?.textEmojiName?.visibility = View.GONE
        }
    }

    fun setEmojiCustom(emoji: EmojiCustom) {
        setEmojiContentUrl(if (!TextUtils.isEmpty(emoji.gif)) emoji.gif else emoji.png, emoji.name)
    }

    fun setEmojiGif(emoji: EmojiGif) {
        setEmojiContentUrl(emoji.origin?.gif)
    }

    fun setEmojiUrl(emoji: String) {
        setEmojiContentUrl(emoji)
    }

    fun setEmojiWH(width: Float, height: Float) {
        popupWidth = ScreenUtils.dp(width)
        popupHeight = ScreenUtils.dp(height)
        binding?.imageEmoji?.layoutParams?.width = popupWidth
        binding?.imageEmoji?.layoutParams?.height = popupHeight
    }

    fun setRecycleManager(manager: EmojiGridLayoutManager?) {
        this.manager = manager
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        UikitLog.getLogger().e(TAG, "showAtLocation")
        manager?.scrollEnabled = false
    }

    fun showAtLocation(parent: View?, x: Int, y: Int) {
        UikitLog.getLogger().e(TAG, "showAtLocation parent = $parent ,before x = $x , y = $y")

        // half of the popup width including its side padding
        val halfWidth = popupWidth / 2 + ScreenUtils.dp(16f)
        val margin = ScreenUtils.dp(8f)
        val deltaX = halfWidth + margin
        val screenWidth = ScreenUtils.getScreenWidth(contentView?.context)
        val screenHeight = ScreenUtils.getScreenHeight(contentView?.context)
        // Example at density 1, with the default 108dp image on a 1080px screen: halfWidth is 70
        // and deltaX is 78. A touch at x=40 puts the popup at 8 and the arrow at 40-8-9=23. A
        // touch at x=500 puts the popup at 430 and the arrow at the middle, 70-9=61. A touch at
        // x=1050 puts the popup at 932 and the arrow at 1050-932-9=109.
        val arrowX = if (x < deltaX) { //小于最小值, 最左边
            (x - margin - ScreenUtils.dp(18f) / 2).toFloat()
        } else {
            if (screenWidth - x >= deltaX) { //表情 中间
                (halfWidth - ScreenUtils.dp(18f) / 2).toFloat()
            } else {
                val resetX = x - (screenWidth - (halfWidth * 2 + margin))
                (resetX - ScreenUtils.dp(18f) / 2).toFloat()
            }
        }
        UikitLog.getLogger().e(TAG, "showAtLocation arrowX = $arrowX ")
        binding?.arrowView?.x = arrowX


        // Measures with unspecified specs so that measuredHeight is known before the window is
        // shown. finalY then lifts the popup by that height, so its bottom edge rests at y.
        contentView?.measure(0, 0)
        val finalX = when {
            x < deltaX -> { //最左边
                margin
            }
            screenWidth - x >= deltaX -> { //中间
                x - halfWidth
            }
            else -> { //最右边
                screenWidth - (halfWidth * 2 + margin)
            }
        }
        val finalY = y - (contentView?.measuredHeight ?: 0) //向上提示
        UikitLog.getLogger().e(TAG, "showAtLocation parent = $parent ,after x = $finalX , y = $finalY")
        showAtLocation(parent, Gravity.NO_GRAVITY, finalX, finalY)
    }
}
