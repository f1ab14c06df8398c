/*
 * Builds an emoji keyboard panel with a ViewPager of emoji pages, a matching tab strip and a
 * delete button, and writes picked emoji into an attached EditText. The layout is inflated lazily
 * through binding. Pages, tabs and listeners are built only when init runs, so the one- and
 * two-argument constructors leave the panel empty until init is called. Every page reports clicks
 * to the one shared EmojiListener, which inserts the emoji key at the edit text's selection and
 * records it as recent. Gif clicks are passed on to the listener given to setListener.
 * setUpWithEditText may come before or after init, because the edit text is only read when a click
 * or delete happens.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.core.uikit.databinding.EmojiTabBinding
import com.core.uikit.databinding.TabPagerBinding
import app.emoji.EmojiManager
import app.image.ImageLoader
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StyleableAttrs
import app.util.ContextUtils
import com.core.uikit.emoji.adapter.EmojiPagerAdapter
import com.core.uikit.emoji.bean.EmojiCustom

class UiKitEmojiView : RelativeLayout {

    enum class EmojiSceneType {
        MESSAGE_INPUT
    }

    /**
     * Inflating attaches the layout to this view, and it happens on the first access of binding,
     * which init reaches through initTabLayout.
     */
    private val binding: TabPagerBinding? by lazy { TabPagerBinding.bind(View.inflate(context, LayoutRes.uiKitEmojiView, this)) }
    private var emojiNormalView: UiKitEmojiNormalView? = null
    private var emojiCollectionView: UiKitEmojiCollectionView? = null
    private var emojiGifView: UiKitEmojiGifView? = null

    private var pagerAdapter: EmojiPagerAdapter? = null
    /**
     * Pages in tab order: the normal emoji page first, then at most one preview page.
     */
    private var list = ArrayList<View>()
    private var gifListener: EmojiGifListener? = null

    /**
     * While this is null, selected emoji are not inserted and the delete button does nothing,
     * although recents are still saved.
     */
    private var editText: EditText? = null
    private var emojiSceneType: EmojiSceneType? = null
    private var clientType = 0

    private val listener = EmojiListener()

    constructor(context: Context) : super(context) { }
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    /**
     * This is the only constructor that calls init, so a panel built with it is filled at once.
     */
    constructor(context: Context, gifEnabled: Boolean, emojiSceneType: EmojiSceneType? = null,clientType: Int? = null) : super(context) {
        init(null, 0, gifEnabled, emojiSceneType,clientType)
    }

    fun init(
        attrs: AttributeSet?,
        defStyle: Int,
        gifEnabled: Boolean,
        emojiSceneType: EmojiSceneType? = null,
        clientType: Int? = null,
    ) {
        // A null clientType falls back to 0. The value is handed to the normal emoji page when it
        // is built.
        this.clientType = clientType ?: 0
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.emojiconGifAttrs,
                defStyle, 0
            )

            val emojiconGifEnabled: Boolean = a.getBoolean(
                StyleableAttrs.emojiconGifEnabledAttr,
                false
            )
            a.recycle()
        }
        this.emojiSceneType = emojiSceneType


        // Order matters here: clientType must already be stored when initTabLayout builds the
        // normal page with it.
        initTabLayout()
        initRemoveListener()
    }

    fun setUpWithEditText(editText: EditText?) {
        this.editText = editText
    }

    fun setSceneType(emojiSceneType: EmojiSceneType) {
        this.emojiSceneType = emojiSceneType
    }

    fun setTabLayoutBgColor(resId: Int){
        binding?.tabLayout?.setBackgroundResource(resId)
    }

    fun addEmojiCollection(key: String?) {
        emojiCollectionView?.addCollectionGif(key)
    }

    fun setListener(gifListener: EmojiGifListener?) {
        this.gifListener = gifListener
    }

    fun clearEditText() {
        editText?.text?.clear()
    }

    private fun initRemoveListener() {
        binding?.imageView?.setOnClickListener(View.OnClickListener {
            // Sends a single key-down for DEL, so the edit text handles it as one backspace.
            editText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        })
    }

    private fun getElementContent(index: Int): String {
        return when (index) {
            0 -> {
                "表情_表情"
            }
            1 -> {
                "表情_收藏"
            }
            2 -> {
                "表情_HOT"
            }
            else -> {
                ""
            }
        }
    }

    private fun initTabLayout() {
        // The adapter receives the list while it is still empty. Pages are appended below, and
        // notifyDataSetChanged then publishes them.
        pagerAdapter = EmojiPagerAdapter(list).also {
            binding?.viewPager?.adapter = it
        }
        // TabLayout builds its tabs from the adapter's pages, so the custom tab views are set only
        // after the pages exist.
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.tabLayout?.setSelectedTabIndicator(0)

        emojiNormalView = UiKitEmojiNormalView(context, listener, 0, clientType).also {
            list.add(it)
        }

        // Only the first download tab gets a preview page and later ones are ignored, so there are
        // at most two pages.
        EmojiManager.getDownloadTabs().forEachIndexed { index, emojiTab ->
            if (index == 0) {
                UiKitEmojiPreviewView(context, emojiTab.id).also {
                    it.setOnClickEmojiListener(listener)
                    list.add(it)}
            }
        }

        pagerAdapter?.notifyDataSetChanged()

        setCustomTab(0, DrawableRes.emojiTabIconFace, ContextCompat.getColor(context, ColorRes.emojiTabSelected));
        // setCustomTab returns early when the index has no page, so with no download tabs this
        // call adds nothing.
        setCustomTab(1, DrawableRes.emojiTabIconCollect, ContextCompat.getColor(context, ColorRes.emojiTabUnselected));

        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Recolours every tab: the tab at the selected position gets the selected colour and
            // all others get the unselected one.
            override fun onPageSelected(position: Int) {
                for (i in list.indices) {
                    binding?.tabLayout?.getTabAt(i)?.customView?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (position == i) ColorRes.emojiTabSelected else ColorRes.emojiTabUnselected
                        )
                    )

                    // Only page 0, the normal emoji page, shows the delete button. Every other
                    // position makes it INVISIBLE, so it keeps its space.
                    when (position) {
                        0 -> {
                            binding?.imageView?.visibility = View.VISIBLE
                        }
                        1 -> {
                            binding?.imageView?.visibility = View.INVISIBLE
                        }
                        2 -> {
                            binding?.imageView?.visibility = View.INVISIBLE
                        }
                        else -> {
                            binding?.imageView?.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Sets the tab's view to a freshly inflated tab layout with background bgColor. A non-zero
     * iconRes wins over previewUrl, and with neither the icon stays as inflated. Nothing happens
     * if the context is no longer valid or tabNum has no page.
     */
    private fun setCustomTab(tabNum: Int, iconRes: Int = 0, @ColorInt bgColor: Int, previewUrl: String? = null) {
        if (!ContextUtils.isContextValid(context)) {
            return
        }
        if (tabNum >= list.size) {
            return
        }
        val tabBinding: EmojiTabBinding = EmojiTabBinding.inflate(LayoutInflater.from(context))
        tabBinding.root.setBackgroundColor(bgColor)
        if (iconRes != 0) {
            tabBinding.tabIcon.setImageResource(iconRes)
        } else if (!TextUtils.isEmpty(previewUrl)) {
            ImageLoader.loadUrl(
                tabBinding.tabIcon,
                previewUrl
            )
        }
        val tab = binding?.tabLayout?.getTabAt(tabNum)
        tab?.customView = tabBinding.root
    }

    /**
     * Replaces the selected range with text, or inserts it at the cursor when nothing is selected.
     * A negative selection, meaning no cursor, is treated as position 0.
     */
    private fun setEmojiText(text: String?) {
        if (editText == null) {
            return
        }
        val editable = editText?.text
        var start = editText?.selectionStart?: 0
        var end = editText?.selectionEnd?: 0
        if (start < 0) {
            start = 0
        }
        if (end < 0) {
            end = 0
        }
        // For example, with "abc", the cursor at 1 and a two-character key, the text becomes a,
        // the key, then bc, and the cursor lands at 3.
        editable?.replace(start, end, text)
        editText?.text = editable
        // The cursor moves to just after the inserted emoji.
        editText?.setSelection((minOf(start, end) + (text?.length ?: 0)).coerceAtMost(editText?.text?.length ?: 0))
    }

    interface EmojiGifListener {
        fun clickEmojiGif(gifKey: String?)
    }

    private inner class EmojiListener : UiKitEmojiNormalView.EmojiClickListener {
        /**
         * Inserts the emoji's key into the edit text, then records it as recent. The whole emoji
         * is saved when EmojiManager has an emoji list, and otherwise only its key.
         */
        override fun onEmojiSelected(emoji: EmojiCustom) {
            setEmojiText(emoji.key)
            if (EmojiManager.hasEmojiList()) {
                EmojiManager.saveRecentPreview(emoji)
            } else {
                EmojiManager.saveRecentEmoji(emoji.key)
            }
        }

        override fun clickEmojiGif(key: String?) {
            // Empty or null gif keys are dropped before they reach gifListener.
            if (TextUtils.isEmpty(key)) {
                return
            }
            gifListener?.clickEmojiGif(key)
        }
    }

    companion object {
        const val CLIENT_IWEE = 1
    }
}
