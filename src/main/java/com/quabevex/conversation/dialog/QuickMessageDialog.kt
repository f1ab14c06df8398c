/*
 * Shows a bottom sheet of quick-message tabs in a ViewPager with a tab indicator; the sheet cannot
 * be dragged or hidden. initView parses a QuickMsgBean from ConfigStore under "save_quick_msg" and
 * builds one title and one MsgContentFragment per tab, keyed by the same index. The pager, the
 * navigator adapter and the page listener all read these two collections and the bean. The
 * conversation and target ids must arrive through newInstance's arguments. Page selections are
 * tracked as custom or system clicks, and the edit icon opens QuickMsgEditDialog for the first
 * custom tab.
 */
package com.quabevex.conversation.dialog

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics.MessageTracker
import msg.msg_api.databinding.ItemPagerBinding
import app.media.FragmentBackHelper
import collection.safeGetItem
import app.util.JsonUtils
import app.util.dpToPx
import com.core.common.bean.msg.response.QuickMsgBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseBottomDialogFragment
import com.quabevex.conversation.MsgContentFragment
import res.ColorRes
import res.DrawableRes
import navigation.DefaultNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import storage.ConfigStore
import net.lucode.hackware.magicindicator.ViewPagerHelper
import ui.adapter.FragmentListPagerAdapter

class QuickMessageDialog : BaseBottomDialogFragment() {
    /**
     * Assigned once in onCreateView and read by initView and the click callbacks.
     */
    var binding: ItemPagerBinding? = null
    /**
     * Holds the index of the last tab flagged is_current, or 0 if none is flagged. For example,
     * tabs [A current, B, C current] give 2.
     */
    private var mCurrentPos = 0
    private var conversationId: String? = null
    private var targetId: String? = null
    private var mQuickMsgBean: QuickMsgBean? = null
    private var mViewPageAdapter: FragmentListPagerAdapter? = null
    /**
     * Kept in step with mTabFragments: entry i of each belongs to the same tab, and the title
     * adapter relies on this.
     */
    private val mTabTitles: MutableList<String> = mutableListOf()
    private val mTabFragments = SparseArray<Fragment>()

    init {
        setDraggable(false)
        setHideable(false)
    }

    private fun initView() {
        conversationId = arguments?.getString(PARAM_ID)
        targetId = arguments?.getString(PARAM_TARGET_ID)
        // If parsing yields null, the forEach below never runs and the pager and indicator end up
        // with zero pages.
        mQuickMsgBean = JsonUtils.fromJson(
            ConfigStore.getInstance().getString("save_quick_msg", ""),
            QuickMsgBean::class.java
        )
        mQuickMsgBean?.msg_tabs?.forEachIndexed { index, it ->
            if (it.is_current) {
                mCurrentPos = index
            }
            // A null title becomes an empty string rather than being skipped, so title indexes
            // stay aligned with fragment keys.
            mTabTitles.add(it.title ?: "")
            mTabFragments.put(
                index, MsgContentFragment.newInstance(
                    msgType = it.title,
                    isCustom = it.isCustomMessage(),
                    conversationId = conversationId,
                    targetId = targetId
                ) {
                    // Each content fragment gets this callback to close the dialog, guarded the
                    // same way as a direct dismiss.
                    if (FragmentBackHelper.isOperationalState(this@QuickMessageDialog)) {
                        dismissAllowingStateLoss()
                    }
                }
            )
        }
        // The child fragment manager ties the page fragments to this dialog's lifecycle instead of
        // the host activity's.
        mViewPageAdapter = FragmentListPagerAdapter(getChildFragmentManager(), mTabFragments)
        binding?.pager?.adapter = mViewPageAdapter
        // This is set after the adapter, so the position refers to pages that exist.
        binding?.pager?.currentItem = mCurrentPos
        binding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The tab is looked up via safeGetItem; a missing bean or tab counts as not custom
                // and is tracked as a system quick message.
                val isEdit = mQuickMsgBean?.msg_tabs?.safeGetItem(position)?.isCustomMessage() ?: false
                if (isEdit) {
                    MessageTracker.trackUserClick(
                        targetId, "msg_detail_page", "私信详情页", "quick_hi", "自定义快捷消息"
                    )
                } else {
                    MessageTracker.trackUserClick(
                        targetId, "msg_detail_page", "私信详情页", "trend_topics", "系统快捷消息"
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        val indicator = binding?.indicator
        indicator?.apply {
            setBackgroundResource(DrawableRes.defaultBackground)
            val navigator = CommonNavigator(context)
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // The tab count comes from the fragment map, so it matches the pager's pages.
                    return mTabFragments.size()
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val pagerIndicator = LinePagerIndicator(context)
                    // All indicator dimensions are given in dp and converted to pixels with
                    // dpToPx.
                    pagerIndicator.setLineHeight(dpToPx(30).toFloat())
                    pagerIndicator.setRoundRadius(dpToPx(8).toFloat())
                    pagerIndicator.setXOffset(dpToPx(5).toFloat())
                    pagerIndicator.setYOffset(dpToPx(5).toFloat())
                    pagerIndicator.setColors(
                        ContextCompat.getColor(
                            AppContextHolder.getAppContext(),
                            ColorRes.indicatorColor
                        )
                    )
                    return pagerIndicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val clipPagerTitleView = ClipPagerTitleView(context)
                    clipPagerTitleView.setPadding(dpToPx(15), 0, dpToPx(15), 0)
                    clipPagerTitleView.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getAppContext(),
                            ColorRes.titleTextColor
                        )
                    )
                    clipPagerTitleView.setClipColor(
                        ContextCompat.getColor(
                            AppContextHolder.getAppContext(),
                            ColorRes.clipColor
                        )
                    )
                    // Indexing works because mTabTitles has one entry per key in mTabFragments.
                    clipPagerTitleView.setText(mTabTitles[index])
                    clipPagerTitleView.setTextSize(dpToPx(14).toFloat())
                    clipPagerTitleView.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View) {
                            // Tapping a title switches pages; the tap is handled through
                            // NoDoubleClickListener's onNoDoubleClick.
                            binding?.pager?.currentItem = index
                        }
                    })
                    return clipPagerTitleView
                }
            }
            setNavigator(navigator)
            // ViewPagerHelper.bind forwards pager scroll and selection events to the indicator
            // from here on.
            ViewPagerHelper.bind(this, binding?.pager)
            // This resolves to the indicator's own onPageSelected, not the listener above. It
            // highlights the starting tab, because currentItem was set before the indicator was
            // bound.
            onPageSelected(mCurrentPos)
        }
        binding?.imageView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // This passes the title of the first custom tab, or null when the bean has no
                // custom tab.
                DefaultNavigator.showDialog(QuickMsgEditDialog.newInstance(mQuickMsgBean?.msg_tabs?.firstOrNull { it.isCustomMessage() }?.title,
                    conversationId, targetId)
                )
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = ItemPagerBinding.inflate(inflater, container, false)
            // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
            this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            initView()
        }
        return binding?.root
    }

    companion object {
        const val TAG = "QuickMessageDialog"
        const val PARAM_ID = "param_conversationId"
        const val PARAM_TARGET_ID = "param_target_id"
        /**
         * initView reads both ids from these arguments, so creating the dialog without this
         * factory leaves them null.
         */
        fun newInstance(conversationId: String?, targetId: String?): QuickMessageDialog {
            val fragment = QuickMessageDialog()
            val args = Bundle()
            args.putString(PARAM_ID, conversationId)
            args.putString(PARAM_TARGET_ID, targetId)
            fragment.arguments = args
            return fragment
        }
    }
}
