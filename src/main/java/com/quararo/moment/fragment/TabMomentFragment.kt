/*
 * Shows the moments screen as a two-tab pager, recommend and follow, each a MomentListFragment,
 * with a MagicIndicator title bar kept in sync with the ViewPager. initViews builds tabs, adapter
 * and indicator, then wires the notification and publish buttons, which both report clicks tagged
 * by the current tab. The fragment subscribes to EventBus from onAttach to onDestroy: a refresh
 * event reloads the visible tab, and notification events show or hide the divider view. Leaving
 * the screen releases all GSY videos so list players stop.
 */
package com.quararo.moment.fragment

import app.analytics.EventTracker
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.event.EventBusHelper
import com.core.common.event.EventClearMomentNotification
import com.core.common.event.EventMomentNotification
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.getAppContext
import com.core.uikit.view.TransitionPagerIndicator
import com.core.uikit.view.TransitionPagerTitleView
import com.quararo.moment.data.EventRefreshMomentTab
import com.member.common.base.MemberVMFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.quararo.moment.databinding.TabPagerBinding
import moment.ColorRes
import app.moment.MomentModule
import app.moment.StringRes
import navigation.DefaultNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.adapter.FragmentListPagerAdapter
import router.Router
import app.moment.notification.MomentFeedTagHolder

class TabMomentFragment : MemberVMFragment<TabPagerBinding, MomentFeedTagHolder>(true) {
    /**
     * Updated only by onPageSelected and read to choose analytics titles; 0 means the recommend
     * tab, any other value the follow tab.
     */
    private var mPosition = 0
    private var mViewPageAdapter: FragmentListPagerAdapter? = null

    private val mTabTitles: MutableList<String> = mutableListOf()
    /**
     * Keyed by tab index, so key 0 is the recommend list and key 1 the follow list, matching
     * mTabTitles positions.
     */
    private val mTabFragments = SparseArray<Fragment>()

    /**
     * Titles and fragments are cleared and refilled at the same indexes, since getTitleView reads
     * mTabTitles by the index that getCount derives from mTabFragments.
     */
    private fun showContent() {
        mTabTitles.clear()
        mTabTitles.add(0, getAppContext().getString(StringRes.moments))
        mTabTitles.add(1, getAppContext().getString(StringRes.common_follow))

        mTabFragments.clear()
        mTabFragments.put(0, MomentListFragment.create("recommend") {})
        mTabFragments.put(1, MomentListFragment.create("follow") {})

        //创建ViewPagerAdapter.
        mViewPageAdapter = FragmentListPagerAdapter(childFragmentManager, mTabFragments)
        mBinding?.viewPager?.adapter = mViewPageAdapter
        // A listener is added on every call, so calling showContent again adds another one.
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        mBinding?.magicIndicator?.let { magicIndicator ->
            magicIndicator.setBackgroundColor(Color.TRANSPARENT)
            val commonNavigator = CommonNavigator(magicIndicator.context)
            // Keeps the navigator from reselecting a tab on layout, so the pager's current page is
            // not overridden.
            commonNavigator.isReselectWhenLayout = false
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getIndicator(context: Context): IPagerIndicator {
                    return TransitionPagerIndicator()
                }

                override fun getCount(): Int {
                    // Count comes from the fragment list; with 2 fragments, indexes 0 and 1 also
                    // index mTabTitles.
                    return mTabFragments.size()
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val clipPagerTitleView = TransitionPagerTitleView(context)
                    clipPagerTitleView.setNormalColor(ContextCompat.getColor(getAppContext(), ColorRes.tab_text_normal))
                    clipPagerTitleView.setSelectedColor(ContextCompat.getColor(getAppContext(), ColorRes.tab_text_selected))
                    clipPagerTitleView.text = mTabTitles[index]
                    clipPagerTitleView.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            // Tapping a title switches the pager, which through ViewPagerHelper
                            // moves the indicator and fires onPageSelected to update mPosition.
                            mBinding?.viewPager?.setCurrentItem(index)
                        }
                    })
                    return clipPagerTitleView
                }
            }
            magicIndicator.navigator = commonNavigator
            // Forwards pager scroll and selection to the indicator so the highlighted title
            // follows swipes.
            ViewPagerHelper.bind(magicIndicator, mBinding?.viewPager)
        }
    }

    override fun initViews() {
        super.initViews()
        showContent()
        // Opening notifications adds the list on top without replacing this fragment, then clears
        // the badge.
        mBinding?.backImage?.let { notificationView -> notificationView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                DefaultNavigator.navigate {
                    fragment = NotificationListFragment.create()
                    replace = false
                }
                // This fragment also receives the event, so eventClearNotification hides the
                // divider.
                EventBusHelper.post(EventClearMomentNotification())
                // With mPosition 0 the click is reported as "moments_front_page"; after swiping to
                // index 1 as "moments_follow_page".
                EventTracker.trackAppClick(
                    title = if (mPosition == 0) "moments_front_page" else "moments_follow_page",
                    titleCn = if (mPosition == 0) "动态首页" else "动态关注页",
                    elementContent = "interaction__notification",
                    elementContentCn = "互动通知"
                )
            }
        })}
        mBinding?.titleText?.let { titleText -> titleText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                Router.navigate("/moment/publish")
                EventTracker.trackAppClick(
                    title = if (mPosition == 0) "moments_front_page" else "moments_follow_page",
                    titleCn = if (mPosition == 0) "动态首页" else "动态关注页",
                    elementContent = "posts",
                    elementContentCn = "发帖"
                )
            }
        })}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and unregistered in onDestroy, so events arrive even while the view is
        // gone between onDestroyView and onDestroy.
        EventBusHelper.register(this)
        // The ViewModel is scoped to this fragment and set before the base class builds views.
        mViewModel = ViewModelProvider(this)[MomentFeedTagHolder::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        MomentModule.logger.e(TAG, "GSYVideoManager :: Pause ")
        // Releases all players, stopping videos in the child list fragments too.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // Only a visible fragment sets the light status bar, so a hidden tab host does not change
        // it.
        if (isFragmentVisible(this)) {
            setLightStatus(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMoment(event: EventRefreshMomentTab) {
        // With no pager the index falls back to 0; SparseArray returns null for a missing key, and
        // the safe call then skips the refresh.
        val momentListFragment = (mTabFragments[mBinding?.viewPager?.currentItem ?: 0] as MomentListFragment?)
        momentListFragment?.refreshList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventNotification(event: EventMomentNotification) {
        // The divider is shown for a new notification and hidden again by the clear event.
        mBinding?.dividerView?.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventClearNotification(event: EventClearMomentNotification) {
        mBinding?.dividerView?.visibility = View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        // Inflates with the fragment's own layoutInflater instead of the passed inflater and
        // without the container.
        return TabPagerBinding.inflate(layoutInflater)
    }

    companion object {
        private val TAG = TabMomentFragment::class.java.simpleName
    }
}
