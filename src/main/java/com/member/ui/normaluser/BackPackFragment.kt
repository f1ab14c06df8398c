/*
 * Shows two tabs of props pages with a tab strip above them and a title bar. initViews stores two
 * PropsFragment pages by position in a SparseArray and hands them to the pager adapter. It also
 * builds a CommonNavigator whose anonymous adapter creates each tab title and the shared line
 * indicator. ViewPagerHelper links the strip to the pager, so swipes move the indicator and
 * tapping a title sets the pager's page. initListeners sets up the title bar with a back button
 * and a bold title.
 */
package com.member.ui.normaluser

import ui.adapter.FragmentListPagerAdapter
import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.member.common.base.MemberVMFragment
import com.member.databinding.TabPagerBinding
import app.media.FragmentBackHelper
import app.ids.ColorRes
import app.ids.DefaultImages
import app.ids.ResIds
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import app.util.dpToPx
import member.viewmodel.PribeRixViewModelAlt

/**
 * 背包
 *
 */
class BackPackFragment : MemberVMFragment<TabPagerBinding, PribeRixViewModelAlt>(false) {
    /**
     * Read once, when the fragment is constructed, from the application context. getTitleView
     * looks titles up by tab index, so this list must have at least as many entries as
     * mTabFragments, or that lookup throws.
     */
    private val mTabTitles = AppContextHolder.get().run {
        listOf(getString(ResIds.tabOne), getString(ResIds.tabTwo))
    }
    private var mViewPageAdapter: FragmentListPagerAdapter? = null
    /**
     * Keyed by tab position. Its size is the navigator's tab count, so adding a page here also
     * adds a tab, and that tab needs a matching title.
     */
    private val mTabFragments: SparseArray<Fragment> = SparseArray()

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ): TabPagerBinding {
        return TabPagerBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ViewModelProvider(this) scopes the view model to this fragment's own ViewModelStore, not
        // to the activity's.
        mViewModel = ViewModelProvider(this).get(PribeRixViewModelAlt::class.java)
    }

    override fun initViews() {
        super.initViews()
        // Each page is a PropsFragment given its own tab index, 0 or 1.
        mTabFragments.put(0, PropsFragment.newInstance(0))
        mTabFragments.put(1, PropsFragment.newInstance(1))
        // childFragmentManager keeps the pages nested under this fragment rather than under the
        // hosting activity.
        mViewPageAdapter = FragmentListPagerAdapter(childFragmentManager, mTabFragments)
        mBinding?.contentPager?.adapter = mViewPageAdapter
        mBinding?.tabIndicator?.run {
            setBackgroundResource(DefaultImages.indicatorBackground)
            val ctx = context
            val navigator = CommonNavigator(ctx).apply {
                isReselectWhenLayout = false
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = mTabFragments.size()

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        // Normal text color is drawn outside the clip and the clip color inside
                        // it. This title view is what makes the text appear to change color as the
                        // indicator slides underneath.
                        return ClipPagerTitleView(context).apply {
                            setPadding(20.dpToPx(), 0, 20.dpToPx(), 0)
                            setTextColor(ContextCompat.getColor(AppContextHolder.get(), ColorRes.tabTextNormal))
                            setClipColor(ContextCompat.getColor(AppContextHolder.get(), ColorRes.clipColor))
                            text = mTabTitles[index]
                            textSize = 14.dpToPx().toFloat()
                            setOnClickListener(object : NoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    // Switching the pager is enough here; ViewPagerHelper
                                    // carries the page change back to the indicator.
                                    mBinding?.contentPager?.currentItem = index
                                }
                            })
                        }
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator {
                        val indicator = LinePagerIndicator(context)
                        indicator.run {
                            // A 30dp line height with 8dp corners draws a rounded block behind the
                            // title instead of a thin underline. The 5dp x and y offsets inset
                            // that block from the title's edges.
                            lineHeight = 30.dpToPx().toFloat()
                            roundRadius = 8.dpToPx().toFloat()
                            xOffset = 5.dpToPx().toFloat()
                            yOffset = 5.dpToPx().toFloat()
                            setColors(ContextCompat.getColor(AppContextHolder.get(), ColorRes.indicatorLine))
                        }
                        return indicator
                    }
                }
            }
            // The navigator must be set on the indicator before bind is called. bind then forwards
            // the pager's scroll and selection events to it.
            setNavigator(navigator)
            ViewPagerHelper.bind(this, mBinding?.contentPager)
        }
    }

    override fun initListeners() {
        super.initListeners()
        initTitleBar()
    }

    private fun initTitleBar() {
        // The calls are chained with safe calls, so a null binding or a null link in the chain
        // skips the rest of the chain without throwing.
        mBinding?.titleBar
            ?.setMiddleTitle(AppContextHolder.get().resources.getString(ResIds.backPackTitle))
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg
            ?.run {
                FragmentBackHelper.setupBackButton(this, this@BackPackFragment)
            }
        // The title color and typeface are applied only while a context is present. With a null
        // context, this styling is skipped.
        context?.run {
            val textColorPrimary = ContextCompat.getColor(this, ColorRes.titleText)
            mBinding?.titleBar?.middleTxt?.setTextColor(textColorPrimary)
            mBinding?.titleBar?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    companion object {
        private val TAG = BackPackFragment::class.java.simpleName
    }
}
