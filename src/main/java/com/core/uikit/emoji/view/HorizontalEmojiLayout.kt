/*
 * Hosts one grid RecyclerView that shows either emoji code points in 7 columns or GIF URLs in 4
 * columns, chosen once by the EmojiType passed at construction. init creates only the list and
 * adapter for that type, and gives the adapter the same ArrayList the layout keeps. setList and
 * setGifList therefore refill that list in place and then notify the adapter. The setter for the
 * other type finds null fields and does nothing.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.databinding.EmojiItemBinding
import com.core.uikit.databinding.EmojiLayoutBinding
import app.image.ImageLoader
import app.res.LayoutRes
import com.core.uikit.emoji.adapter.HorizontalEmojiListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HorizontalEmojiLayout : RelativeLayout {

    /**
     * 用于显示 Emoji 代码点
     *
     * @property list ArrayList<String>?
     */
    private var list: ArrayList<String>? = null
    /**
     * 用户显示 GIF 动图列表
     *
     * @property gifList ArrayList<String>?
     */
    private var gifList: ArrayList<String>? = null
    /**
     * Emoji 表情视图布局
     *
     * @property binding EmojiLayoutBinding
     */
    private val binding: EmojiLayoutBinding? by lazy {
        // Inflating with this as root attaches the layout to this view. The first access happens
        // in init.
        EmojiLayoutBinding.bind(View.inflate(context, LayoutRes.horizontal_emoji_layout, this))
    }
    /**
     * 表情列表适配器
     *
     * @property adapter HorizontalEmojiListAdapter?
     */
    private var adapter: HorizontalEmojiListAdapter? = null
    /**
     * GIF 列表适配器
     *
     * @property gifAdapter GifAdapter?
     */
    private var gifAdapter: GifAdapter? = null

    constructor(context: Context, emojiType: EmojiType, selectListener: HorizontalEmojiNormalView.EmojiSelectListener?): super(context) {
        init(emojiType, selectListener)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        // Layouts created from XML are always the emoji type, with no select listener.
        init(EmojiType.NORMAL, null)
    }

    private fun init(emojiType: EmojiType, selectListener: HorizontalEmojiNormalView.EmojiSelectListener?) {
            when (emojiType) {
                EmojiType.NORMAL -> {
                    list = arrayListOf()
                    // The adapter shares this list instance, so the later clear and addAll in
                    // setList change what it displays.
                    adapter = HorizontalEmojiListAdapter(context, list!!, selectListener)
                    binding?.recyclerView?.adapter = adapter
                    binding?.recyclerView?.layoutManager = GridLayoutManager(context, 7)
                }
                EmojiType.GIF -> {
                    gifList = arrayListOf()
                    gifAdapter = GifAdapter(context, gifList!!, selectListener)
                    binding?.recyclerView?.adapter = gifAdapter
                    binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
                }
            }
        }

    enum class EmojiType {
        /** GIF 列表 */
        GIF,
        /** 表情代码点列表 */
        NORMAL
    }

    /**
     * 设置 GIF 列表
     *
     * @param list ArrayList<String>
     */
    fun setGifList(list: ArrayList<String>) {
        // On an emoji-type layout, gifList and gifAdapter are null, so these calls have no effect.
        gifList?.clear()
        gifList?.addAll(list)
        gifAdapter?.notifyDataSetChanged()
    }

    /**
     * 设置 Emoji 代码点列表
     *
     * @param list ArrayList<String>
     */
    fun setList(list: ArrayList<String>) {
        // The argument's elements are copied into the shared list, so later changes to the
        // caller's list are not shown until setList runs again.
        this.list?.clear()
        this.list?.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Binds each URL in list to one image cell. The list is the one owned by the enclosing layout.
     */
    class GifAdapter(var context: Context?, var list: ArrayList<String>, selectListener: HorizontalEmojiNormalView.EmojiSelectListener?): RecyclerView.Adapter<GifAdapter.GifViewHolder>() {

        inner class GifViewHolder(
            val binding: EmojiItemBinding
        ): RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
            val binding = holder.binding
            val gif = list.get(position)
            ImageLoader.loadUrlWithCallback(binding.image, gif)
            /**
             * Taps on a cell are only reported to the analytics tracker.
             */
            binding.image.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
            // No parent is given, so the item root's XML layout parameters are not resolved
            // against the RecyclerView.
            val binding = EmojiItemBinding.inflate(LayoutInflater.from(parent.context))
            return GifViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

}
