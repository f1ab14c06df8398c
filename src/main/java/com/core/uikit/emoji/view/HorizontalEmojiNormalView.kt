/*
 * Builds a paged emoji picker. initEmojiDatas cuts EmojiTable.EMOJI_CODES into pages of pageSize
 * rows of 7 cells, shows each page as an emoji-type HorizontalEmojiLayout inside a ViewPager, and
 * adds one indicator dot per page. The page change listener is attached afterwards. It enlarges
 * the new page's dot and shrinks the one stored in oldPosition, which starts at 0 to match the dot
 * preselected during setup.
 */
package com.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.core.uikit.databinding.LayoutEmojiNormalBinding
import app.res.DrawableRes
import res.IdRes
import app.res.LayoutRes
import app.util.dpToPx
import com.core.uikit.emoji.adapter.EmojiPagerAdapter
import emoji.EmojiTable

class HorizontalEmojiNormalView: RelativeLayout {

    /**
     * 表情包视图绑定类
     *
     * @property binding LayoutEmojiNormalBinding
     */
    private val binding: LayoutEmojiNormalBinding? by lazy {
        LayoutEmojiNormalBinding.bind(View.inflate(context, LayoutRes.horizontal_emoji_normal_view, this))
    }
    /**
     * 表情包翻页滑动列表
     *
     * @property list ArrayList<View>?
     */
    private var list: ArrayList<View>? = null
    /**
     * 标识上一个指示器的位置，用户恢复样式
     */
    private var oldPosition = 0
    /**
     * 表情滑动列表适配器
     * @property pagerAdapter EmojiPagerAdapter?
     */
    private var pagerAdapter: EmojiPagerAdapter? = null

    constructor(context: Context, selectListener: EmojiSelectListener?): super(context) {
        // With the default of 4 rows, each page holds 27 emojis plus one delete cell.
        init(selectListener, 4)
    }

    constructor(context: Context, selectListener: EmojiSelectListener?, pageSize: Int): super(context) {
        init(selectListener, pageSize)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(null, 4)
    }

    private fun init(selectListener: EmojiSelectListener?, pageSize: Int) {
        initEmojiDatas(pageSize, selectListener)

        // The listener is attached after the adapter is set, so no callback fires for the first
        // page; its dot is already marked selected in initEmojiDatas.
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // Dots are created one per page, so getChildAt finds a dot for every page index. The
            // new dot grows to 7dp before the old one returns to 5dp.
            override fun onPageSelected(p0: Int) {
                /** 切换选中的 Emoji 分类小圆点背景 */
                val childView = binding?.indicatorContainer?.getChildAt(p0)
                val dot1 = childView?.findViewById<TextView>(IdRes.text_mark)
                setBottomMarkParams(dot1 as TextView, 7f, DrawableRes.emoji_indicator_selected)
                /** 设置上一个选中的小点 */
                val oldView = binding?.indicatorContainer?.getChildAt(oldPosition)
                val oldDot1 = oldView?.findViewById<TextView>(IdRes.text_mark)
                setBottomMarkParams(oldDot1 as TextView, 5f, DrawableRes.emoji_indicator_normal)

                oldPosition = p0
            }

            override fun onPageScrollStateChanged(p0: Int) {

            }
        })
    }

    private fun initEmojiDatas(pageSize: Int, selectListener: EmojiSelectListener?) {
        // One cell per page is kept for the delete entry, so pageNum is the number of emojis per
        // page.
        val pageNum = pageSize * 7 - 1
        list = ArrayList()

        // 1. 获取所有的 Emoji 代码点
        val emojiCodes = EmojiTable.EMOJI_CODES
        // 2. 获取多少页数据
        val pageCount = emojiCodes.size / pageNum + if (emojiCodes.size % pageNum == 0) 0 else 1
        // 3. 分割 emojiData
        val emojiPageList = arrayListOf<ArrayList<String>>()
        // 4. 添加指示器视图
        binding?.indicatorContainer?.removeAllViews()
        // pageCount is a ceiling division. For 60 codes at 27 per page it is 2 + 1 = 3, and an
        // empty table gives no pages.
        for (i in 0 until pageCount) {
            emojiPageList.add(arrayListOf())

            // 滑动底部指示器
            val indView = View.inflate(context, LayoutRes.emoji_indicator_item, null)
            val dot = indView.findViewById<TextView>(IdRes.text_mark)
            setBottomMarkParams(dot, 5f, DrawableRes.emoji_indicator_normal)
            if (i == 0) {
                val dot1 = indView.findViewById<TextView>(IdRes.text_mark)
                setBottomMarkParams(dot1, 7f, DrawableRes.emoji_indicator_selected)
            }

            binding?.indicatorContainer?.addView(indView)
        }

        // index is the 1-based page being filled. For pageNum 27, position 27 fails the first
        // test, so page 0 gets a trailing empty string for the delete cell, code 27 goes to page
        // 1, and index becomes 2.
        var index = 1
        emojiCodes.forEachIndexed { position, code ->
            /** 将每个代码点添加到对应分页的表情代码集合中 */
            if (position < pageNum * index) {
                emojiPageList[index - 1].add(code)
            } else {
                /** 当前页已满时，在该页末尾添加一个用于显示删除图标的数据 */
                if (position == pageNum * index) {
                    emojiPageList[index - 1].add("")
                }
                emojiPageList[index].add(code)
                index += 1
            }
            /** 遍历到最后一个代码点时，用空数据补齐最后一页（含删除图标的位置） */
            if (position == emojiCodes.size - 1) {
                // Pads the last page to pageNum + 1 entries. With 60 codes, page 2 holds 6, so 22
                // empty strings are added. When the count divides evenly, only the delete cell is
                // added.
                val lastFixCount = pageNum + 1 - emojiPageList[emojiPageList.size - 1].size
                for (i in 0 until lastFixCount) {
                    emojiPageList[emojiPageList.size - 1].add("")
                }
            }

        }

        /*数据 emojiPageList 大小应该是 pageCount。*/
        for (i in 0 until pageCount) {
            val page = HorizontalEmojiLayout(context, HorizontalEmojiLayout.EmojiType.NORMAL, selectListener)
            page.setList(emojiPageList[i])

            list!!.add(page)
        }

        pagerAdapter = EmojiPagerAdapter(list!!)
        binding?.viewPager?.adapter = pagerAdapter
    }

    /**
     * Declares no methods. The instance is passed unchanged to every page and on to its adapter.
     */
    interface EmojiSelectListener {

    }

    /**
     * Sets width and height to the same dp size converted to pixels. Reassigning layoutParams
     * makes the new size take effect.
     */
    private fun setBottomMarkParams(textView: TextView, dpSize: Float, backgroundRes: Int) {
        textView.setBackgroundResource(backgroundRes)
        val param = textView.layoutParams
        param.height = dpToPx(dpSize)
        param.width = dpToPx(dpSize)
        textView.layoutParams = param
    }

}
