/*
 * Hosts three tabbed call-record lists in a ViewPager with a MagicIndicator tab strip and logs a
 * page-view event whenever a tab becomes visible. The creator passes a starting tab through
 * newInstance. onCreate reads and clamps it, and onCreateView builds the pager, indicator and
 * toolbar once through initViews. The tab titles, child fragments and pagePoint events line up by
 * index 0..2. Tapping the title text hides the toolbar and tells the server that video_history was
 * read, clearing the pending-feedback flag only after the request succeeds.
 */
package com.quabevex.conversation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.dpToPx
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import app.pager.FragmentsPagerAdapter
import live.LoveRoomApi
import app.analytics.EventTracker
import log.queue.LogManager
import com.quabevex.conversation.ColorRes
import com.quabevex.conversation.DrawableRes
import com.quabevex.conversation.StringRes
import api.ApiClient
import msg.msg_api.databinding.TabPagerBinding2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.recharge.BillingState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CallRecordFragment : BaseFragment() {

    /**
     * Resolved once, when the fragment is constructed. Entries are read by the same index as
     * fragments, so the two lists must stay the same length and in the same order.
     */
    private val mTabTitles = listOf(
                    AppContextHolder.getContext().getString(StringRes.CallRecordFragment_CallRecordFragment_1),
                    AppContextHolder.getContext().getString(StringRes.CallRecordFragment_CallRecordFragment_2),
                    AppContextHolder.getContext().getString(StringRes.CallRecordFragment_CallRecordFragment_3))

    private var binding: TabPagerBinding2? = null
    private val fragments = ArrayList<Fragment>()
    private var mAdapter: FragmentsPagerAdapter? = null
    /**
     * Index of the tab shown first. After onCreate it is only ever 0 or 1.
     */
    private var comeFrom = 3

    companion object {
        private const val COME_FROM = "come_from"
        const val TAG = "CallRecordFragment"

        /**
         * The value travels in the arguments bundle, so it survives fragment re-creation and is
         * read back in onCreate.
         */
        fun newInstance(comefrom: Int): CallRecordFragment {
            val fragment = CallRecordFragment()
            val bundle = Bundle()
            bundle.putInt(COME_FROM, comefrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getName(): String {
        return "all_calls"
    }

    override fun getCnTitle(): String {
        return "所有通话"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments this yields 1; with arguments but no key it yields 3.
        this.comeFrom = arguments?.getInt(COME_FROM, 3) ?: 1
        LogManager.instance.logger().d(TAG, "onCreate :: comeFrom :: $comeFrom")

        // Values outside 0..1 fall back to the first tab. For example, the default 3 or a
        // requested 2 both become 0, so tab 2 can never be the starting tab.
        if (comeFrom > 1 || comeFrom < 0) {
            comeFrom = 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are inflated and wired only while binding is null, so a later call returns the
        // existing root instead of building the tabs again.
        if (binding == null) {
            binding = TabPagerBinding2.inflate(inflater, container, false)
            initViews()
        }
        return binding?.root
    }

    private fun initViews() {
        // Clearing first keeps the list at exactly three pages if this setup ever runs again.
        fragments.clear()
        // The list order fixes the tab positions: the argument 3 is page 0, 1 is page 1 and 4 is
        // page 2.
        fragments.add(CallRecordListFragment.newInstance(3))
        fragments.add(CallRecordListFragment.newInstance(1))
        fragments.add(CallRecordListFragment.newInstance(4))


        mAdapter = FragmentsPagerAdapter(fragments, childFragmentManager)
        binding?.pager?.adapter = mAdapter
        binding?.pager?.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                pagePoint(position)
            }
        })

        // ViewPager fires onPageSelected only when the item changes. Selecting 1 therefore reaches
        // pagePoint through the listener, but selecting the already-current 0 does not, hence the
        // manual call.
        binding?.pager?.currentItem = comeFrom
        if (comeFrom == 0) {
            pagePoint(comeFrom)
        }

        binding?.magicIndicator?.let { magicIndicator ->

            magicIndicator.setBackgroundResource(DrawableRes.tab_indicator_background)
            val commonNavigator = CommonNavigator(magicIndicator.context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // A 30dp-tall rounded line with 5dp offsets draws as a pill behind the
                        // title rather than as a thin underline.
                        lineHeight = dpToPx(30).toFloat()
                        roundRadius = dpToPx(8).toFloat()
                        xOffset = dpToPx(5).toFloat()
                        yOffset = dpToPx(5).toFloat()
                        setColors(ContextCompat.getColor(AppContextHolder.getContext(), ColorRes.tab_indicator))
                    }
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ClipPagerTitleView(context).apply {
                        setPadding(dpToPx(20), 0, dpToPx(20), 0)
                        setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), ColorRes.tab_text_normal))
                        setClipColor(ContextCompat.getColor(AppContextHolder.getContext(), ColorRes.tab_text_selected))
                        text = mTabTitles[index]
                        // dpToPx(14) supplies a pixel-converted value.
                        setTextSize(dpToPx(14))
                        setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                // Clicks only move the pager. The indicator follows because of the
                                // binding set up below.
                                binding?.pager?.currentItem = index
                            }
                        })
                    }
                }
            }
            magicIndicator.navigator = commonNavigator
            // Links pager scroll and selection events to the indicator so swipes move the
            // highlighted tab.
            ViewPagerHelper.bind(magicIndicator, binding?.pager)
        }

        // The toolbar is only ever made visible here, so it appears only while feedback is pending
        // when the views are built.
        if (BillingState.isFeedbackPending()) {
            binding?.toolbarLayout?.visibility = View.VISIBLE
        }
        binding?.titleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The toolbar hides at once, but the flag is cleared only in onSuccess. If the
                // request fails, the flag stays set for the next check.
                binding?.toolbarLayout?.visibility = View.GONE
                ApiClient.instance.create(LoveRoomApi::class.java)
                        .markRead("video_history").async {
                            onSuccess { _, _ ->
                                BillingState.setFeedbackPending(false)
                            }
                        }

            }

        })
    }

    /**
     * Maps pager positions to analytics page names. Positions other than 0, 1 and 2 log nothing.
     */
    private fun pagePoint(position: Int) {
        when (position) {
            0 ->
                EventTracker.instance.trackPageView("all_calls_page", "所有来电页")
            1 ->
                EventTracker.instance.trackPageView("missed_calls_page", "未接来电页")
            2 -> EventTracker.instance.trackPageView("matched_records_page", "匹配记录页")
            else -> {
            }
        }
    }

}
