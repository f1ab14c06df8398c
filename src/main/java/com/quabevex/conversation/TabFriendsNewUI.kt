/*
 * Shows three child friend lists in a ViewPager under a tab strip and keeps the strip, the pager
 * and the current page index in step. The first onCreateView builds the children, the adapter, the
 * page listener and the indicator once. After that, page changes flow from the pager listener into
 * mCurrentPos, posCallback and pagePoint's page-view tracking. The second child reports a count,
 * which is forwarded to callback and shown on the badge of the second tab.
 */
package com.quabevex.conversation

import ui.adapter.FragmentListAdapter
import app.analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import msg.msg_api.databinding.TabPagerBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import res.R
import app.util.dpToPx

class TabFriendsNewUI : BaseFragment() {

    /**
     * Receives the current page index, once when the views are first built and again on every page
     * selection.
     */
    private var posCallback: ((Int) -> Unit)? = null

    /**
     * Receives every count reported by the second child list, before the badge is updated.
     */
    private var callback: ((Int) -> Unit)? = null

    /**
     * Index i here matches both the key in fragments and the index passed to getTitleView, so the
     * three lists must stay the same length and order.
     */
    private val mTabTitles =
        listOf(
            AppContextHolder.getContext().getString(R.string.str_online),
            AppContextHolder.getContext().getString(R.string.like),
            AppContextHolder.getContext().getString(R.string.conversation_all)
        )

    /**
     * Starts at 0 because the pager opens on its first page; only onPageSelected changes it
     * afterwards.
     */
    private var mCurrentPos = 0

    private var mAdapter: FragmentListAdapter? = null

    /**
     * Set only when the title view for index 1 is created; until then ?.apply skips badge updates,
     * although callback still receives the count.
     */
    private var badgeTextView: TextView? = null

    private var binding: TabPagerBinding? = null

    /**
     * Keys 0 to 2 match the tab order; getCount returns its size, so the strip shows exactly three
     * tabs.
     */
    private val fragments = SparseArray<Fragment>()

    companion object {
        private val TAG = TabFriendsNewUI::class.java.simpleName

        // The callbacks are plain fields, not arguments, so only instances created through this
        // method carry them.
        fun newInstance(
            posCallback: ((Int) -> Unit)?,
            callback: ((Int) -> Unit)?,
        ): TabFriendsNewUI {
            val fragment = TabFriendsNewUI()
            fragment.callback = callback
            fragment.posCallback = posCallback
            return fragment
        }
    }

    private fun initViews() {

        fragments[0] = TabChildFriendsUI.newInstance(1)
        // The reported count drives the badge: for example 150 shows "99+", 42 shows "42", and 0
        // or less hides the badge.
        fragments[1] = TabChildFriendsUI.newInstance(2) {
            this.callback?.invoke(it)
            badgeTextView?.apply {
                val badgeShow =
                    String.format(
                        "%s", if (it > 99) "99+" else it.toString()
                    )
                text = badgeShow
                visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        }

        fragments[2] = TabChildFriendsUI.newInstance(3)

        // childFragmentManager ties the child lists to this fragment's lifecycle rather than the
        // activity's.
        mAdapter = FragmentListAdapter(childFragmentManager, fragments)
        binding?.viewPager?.let {
            it.adapter = mAdapter
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                // The index is stored before posCallback and tracking run, so both of them see the
                // new value.
                override fun onPageSelected(position: Int) {
                    mCurrentPos = position
                    posCallback?.let { callback -> callback(mCurrentPos) }
                    pagePoint(mCurrentPos)
                }
            })
        }

        binding?.indicator?.apply {
            setBackgroundResource(R.drawable.memeber_bg_rect_fff8f0_shape)
            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments.size()
                }

                // Each tab wraps a clip title inside a badge container, and tapping it moves the
                // pager to tab i; NoDoubleClickListener filters out rapid repeat taps.
                override fun getTitleView(
                    context: Context,
                    i: Int
                ): IPagerTitleView {
                    val trainingPagerTitleView = BadgePagerTitleView(context)
                    val simplePagerTitleView = ClipPagerTitleView(context)

                    simplePagerTitleView.setPadding(dpToPx(20), 0, dpToPx(20), 0)

                    simplePagerTitleView.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                AppContextHolder.getContext(),
                                R.color.memberTabNormalTxtColor
                            )
                        )
                        setClipColor(
                            ContextCompat.getColor(AppContextHolder.getContext(), R.color.memberYellow)
                        )
                        text = mTabTitles[i]
                        textSize = dpToPx(14).toFloat()
                        setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                binding?.viewPager?.currentItem = i
                            }
                        })
                    }
                    trainingPagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
                    // The badge stays visible when its tab is selected; it is hidden only by a
                    // count of 0 or less.
                    trainingPagerTitleView.setAutoCancelBadge(false)
                    // Only the second tab has a badge, anchored 6dp inside the right edge of the
                    // title content.
                    if (i == 1) {
                        val inflate = LayoutInflater.from(context).inflate(R.layout.msg_view_badge_item, null)
                        badgeTextView = inflate as? TextView
                        trainingPagerTitleView.setBadgeView(badgeTextView)
                        trainingPagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, dpToPx(-6)))
                    }
                    return trainingPagerTitleView
                }

                // Draws a rounded bar 30dp high with 5dp offsets behind the selected title.
                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.lineHeight = dpToPx(30).toFloat()
                    indicator.roundRadius = dpToPx(8).toFloat()
                    indicator.yOffset = dpToPx(5).toFloat()
                    indicator.xOffset = dpToPx(5).toFloat()
                    indicator.setColors(ContextCompat.getColor(AppContextHolder.getContext(), R.color.c_ffde3f))
                    return indicator
                }
            }
            setNavigator(commonNavigator)
            // Links pager scrolling to the indicator so the highlight follows swipes.
            ViewPagerHelper.bind(this, binding?.viewPager)
        }
        // Setting the adapter does not fire onPageSelected for the first page, so page 0 is
        // tracked and reported here by hand.
        pagePoint(mCurrentPos)
        posCallback?.let { it(mCurrentPos) }
    }

    /**
     * Records one page-view event for positions 0, 1 and 2; any other position records nothing.
     */
    private fun pagePoint(position: Int) {
        when (position) {
            0 -> {
                EventTracker.trackPageView("message_online_list_page", "在线消息列表页")
            }
            1 -> {
                EventTracker.trackPageView("message_like_list_page", "重要消息列表页")
            }
            2 -> {
                EventTracker.trackPageView("message_all_list_page", "所有消息列表页")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding outlives view recreation, so initViews runs once per instance and listeners
        // and children are never added twice.
        if (binding == null) {
            binding = TabPagerBinding.inflate(inflater, container, false)
            initViews()
        }
        return binding?.root
    }
}
