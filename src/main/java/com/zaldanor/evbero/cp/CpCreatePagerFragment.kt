/*
 * Builds a tabbed screen for creating rooms, with up to two pages: a PartyCreateFragment page when
 * hasEvbeRo is true and a CPCreateFragment page when hasCpRoom is true. The four public nullable
 * fields are written from outside, as CpCreatePagerFragmentInjection does, and must be set before
 * onCreateView, because initView reads them only once. initView fills parallel title and fragment
 * collections, hands the fragments to the pager adapter, and builds an indicator whose count and
 * titles come from those same collections. lastMode then picks the starting page. The back button,
 * system back and each child's callback all leave through FragmentBackHelper.safePopBack.
 */
package com.zaldanor.evbero.cp

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import router.Router

import app.util.KeyboardUtils
import app.util.dpToPx

import com.zaldanor.evbero.databinding.IndicatorBindingBase

import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.getAppContext
import com.core.uikit.containers.BaseFragment
import com.zaldanor.evbero.party.PartyCreateFragment

import app.media.FragmentBackHelper

import ui.adapter.FragmentListPagerAdapter

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

import net.lucode.hackware.magicindicator.ViewPagerHelper as IndicatorPagerBinder

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import app.resource.ColorRes
import app.resource.StringRes

/**
 * 创建cp房和派对房tab页
 */
class CpCreatePagerFragment(): BaseFragment() {

    /**
     * When null, PartyCreateFragment receives true.
     */
    var enableCam: Boolean? = null

    /**
     * Only an exact true adds the party tab; null and false both leave it out.
     */
    var hasEvbeRo: Boolean? = null

    var hasCpRoom: Boolean? = null

    /**
     * A value of 2 or 3 opens the second tab, but only when both tabs exist.
     */
    var lastMode: Int? = null


    private var mBinding: IndicatorBindingBase? = null
    /**
     * Indexed in step with the keys of mTabFragments, so the title at index i labels the fragment
     * under key i.
     */
    private val mTabTitles: MutableList<String> = mutableListOf()
    /**
     * Keys are kept contiguous from 0 so they match adapter positions.
     */
    private val mTabFragments: SparseArray<Fragment> = SparseArray()
    private var mViewPageAdapter: FragmentListPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding survives view recreation, so initView runs once per instance; running it
        // again would append duplicate titles.
        if (mBinding == null) {
            mBinding = IndicatorBindingBase.inflate(inflater, container, false)
            setLightStatus(false)
            initView()

        }
        return mBinding?.rootLayout
    }

    private fun initView() {
        setOnBackListener {
            FragmentBackHelper.safePopBack(this)
        }

        mBinding?.backButton?.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View?) {
                FragmentBackHelper.safePopBack(this@CpCreatePagerFragment)

            }
        })

        if (hasEvbeRo == true) {
            mTabTitles.add(getAppContext().getString(StringRes.party_video_room))
            mTabFragments.put(0, PartyCreateFragment.newInstance(enableCam ?: true) {
                FragmentBackHelper.safePopBack(this)
            })
        }
        if (hasCpRoom == true) {
            mTabTitles.add(getAppContext().getString(StringRes.party_6person_room))
            // The CP tab takes key 1 after the party tab, or key 0 when it is alone. For example,
            // with hasEvbeRo false and hasCpRoom true, the keys are {0} and there is one title.
            mTabFragments.put((if (hasEvbeRo == true) 1 else 0), CPCreateFragment.newInstance(3) {
                FragmentBackHelper.safePopBack(this)
            })
        }


        // Built after both puts so the adapter sees the final tab set.
        mViewPageAdapter = FragmentListPagerAdapter(childFragmentManager, mTabFragments)
        mBinding?.viewPager?.adapter = mViewPageAdapter
        mBinding?.magicIndicator?.run {
            setBackgroundColor(Color.TRANSPARENT)

            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                // When neither flag is true, the count is 0 and the pager has no pages.
                override fun getCount(): Int = mTabFragments.size()

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = 2.dpToPx().toFloat()
                    indicator.lineWidth = 6.dpToPx().toFloat()
                    indicator.roundRadius = 2.dpToPx().toFloat()
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(ContextCompat.getColor(getAppContext(), ColorRes.tab_selected))
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ClipPagerTitleView(context)
                    simplePagerTitleView.setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
                    simplePagerTitleView.textColor = ContextCompat.getColor(getAppContext(), ColorRes.tab_normal)
                    simplePagerTitleView.clipColor = ContextCompat.getColor(getAppContext(), ColorRes.tab_selected)
                    // Relies on titles having been added in the same order as the fragment keys.
                    simplePagerTitleView.text = mTabTitles[index]
                    simplePagerTitleView.setTextSize(14.dpToPx().toFloat())
                    simplePagerTitleView.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // Tapping a title jumps straight to its page.
                            mBinding?.viewPager?.currentItem = index
                        }
                    })
                    return simplePagerTitleView
                }

            }
            navigator = commonNavigator
            // Links the indicator to pager scrolling so the line and the title clipping follow
            // swipes.
            IndicatorPagerBinder.bind(this, mBinding?.viewPager)
        }

        // Example: both tabs present and lastMode 2 gives page 1; lastMode 1, or a single tab,
        // falls through to page 0.
        if (hasEvbeRo == true && hasCpRoom == true) {
            if (lastMode == 3 || lastMode == 2) {
                mBinding?.viewPager?.currentItem = 1
                return
            }
        }
        mBinding?.viewPager?.currentItem = 0

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any keyboard left open by a child page's input.
        KeyboardUtils.hideKeyboard(activity, null)
    }

}
