/*
 * Collects a growing, duplicate-free list of GIF links and shows them through one GIF-type
 * UiKitEmojiLayout. That layout is placed in the content area only once links arrive, and until
 * then the empty placeholder stays visible.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.core.uikit.databinding.CollectionBinding
import app.res.LayoutRes

class UiKitEmojiCollectionView : RelativeLayout {
    private var emojiLayoutHolder: Unit = Unit
    private val binding: CollectionBinding? by lazy {
        CollectionBinding.bind(inflate(context, LayoutRes.emojiCollection, this))
    }
    private var listener: UiKitEmojiNormalView.EmojiClickListener? = null
    private var gifList: ArrayList<String> = ArrayList()
    var emojiLayout: UiKitEmojiLayout? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, listener: UiKitEmojiNormalView.EmojiClickListener?) : super(context) {
        this.listener = listener
        init()
    }

    private fun init() {
        binding?.emptyView?.visibility = View.VISIBLE
        if (emojiLayout == null) {
            emojiLayout = UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.GIF, listener)
        }
    }

    /**
     * Clears the content area before adding the layout, so repeated calls put the same instance
     * back without adding it twice.
     */
    private fun setView() {
        emojiLayout?.setGifList(gifList)
        binding?.emptyView?.visibility = View.GONE
        binding?.contentLayout?.removeAllViews()
        binding?.contentLayout?.addView(emojiLayout)
    }

    fun addCollectionGif(link: String?) {
        if (!TextUtils.isEmpty(link)) {
        }
    }

    /**
     * Links accumulate across calls in first-seen order: holding [a] and given [a, b], the list
     * becomes [a, b]. Null or empty input changes nothing and leaves the placeholder as it was.
     */
    fun setList(list: ArrayList<String>?) {
        if (!list.isNullOrEmpty()) {
            for (link in list) {
                if (!gifList.contains(link)) {
                    gifList.add(link)
                }
            }
            setView()
        }
    }

}
