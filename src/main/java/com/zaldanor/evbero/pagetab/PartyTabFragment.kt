/*
 * Shows a banner above a tab strip and a pager of room lists, built from tab data that the view
 * model loads. onCreateView inflates the layout, starts the banner, and observes the view model's
 * tab data with the view's lifecycle. The first answer with sub tabs fills the titles and page
 * fragments. Every answer rebuilds the pager and tab strip through showPages and sets up the
 * create-room icon. These steps share mBinding, which is cleared when the view goes away.
 */
package com.zaldanor.evbero.pagetab

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zaldanor.evbero.databinding.PartyGameBannerBinding
import app.resource.EvbeRoManager
import app.resource.ColorRes
import app.util.dpToPx
import com.core.uikit.containers.BaseFragment
import com.ixlazo.R
import net.lucode.hackware.magicindicator.ViewPagerHelper as IndicatorPagerBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import party.PartyTabViewModel
import ui.adapter.FragmentListPagerAdapter

/**
 * The home's party tab (TabType.PARTY_LIST_TAB, layout party_tab_fragment): the game banner, and one page of rooms
 * ([PartyListFragment]) for each tab of the server's party tab list ([PartyTabViewModel]), under their titles.
 */
class PartyTabFragment : BaseFragment(true) {

    /**
     * Set in onCreateView and nulled in onDestroyView; showPages returns early while it is null.
     */
    private var mBinding: PartyGameBannerBinding? = null
    /**
     * Titles and pages are filled in the same loop, so index i of this list titles the page stored
     * under key i.
     */
    private val mTabTitles: MutableList<String> = mutableListOf()
    /**
     * Belongs to the fragment, not the view, so pages built once survive a recreated view.
     */
    private val mTabFragments: SparseArray<Fragment> = SparseArray()

    override fun getName(): String = "party_list_page"

    override fun getCnTitle(): String = "party房"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<PartyGameBannerBinding>(inflater, R.layout.party_tab_fragment, container, false)
        mBinding = binding
        binding.gameBannerView.initView()
        // Scoped to this fragment, so the view model and its tab data outlive a recreated view.
        val viewModel = ViewModelProvider(this)[PartyTabViewModel::class.java]
        viewModel.getTabLiveData().observe(viewLifecycleOwner) { bean ->
            if (bean == null) return@observe
            // The pages are made once, from the first answer; a view made again shows the same pages.
            if (mTabFragments.size() == 0) bean.sub_tabs.orEmpty().forEachIndexed { index, tab ->
                mTabTitles.add(tab.tab_name ?: "")
                // A missing refresh interval is passed as 0, and a missing tab name becomes an
                // empty title.
                mTabFragments.put(index, PartyListFragment.newInstance(tab, bean.refresh_seconds ?: 0, null))
            }
            // Runs on each answer, so each answer replaces the adapter and navigator with new ones
            // over the same pages.
            showPages()
            // A member who may open a voice or a video room creates one from the banner's icon.
            binding.bannerIcon.visibility = if (bean.can_open_voice == 1 || bean.can_open_video == 1) View.VISIBLE else View.GONE
            binding.bannerIcon.setOnClickListener {
                EvbeRoManager.openCreateRoom(bean.can_open_voice == 1, bean.can_open_video == 1, bean.enable_cam == 1, bean.last_room_mode ?: 0)
            }
        }
        // A load starts only while no pages exist, for example on the first view or after an
        // answer that had no sub tabs.
        if (mTabFragments.size() == 0) viewModel.loadTabs()
        return binding.root
    }

    private fun showPages() {
        val binding = mBinding ?: return
        binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, mTabFragments)
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTabFragments.size()

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // MODE_EXACTLY keeps the line at the set 6 dp width instead of the title's width.
                indicator.lineHeight = 2.dpToPx().toFloat()
                indicator.lineWidth = 6.dpToPx().toFloat()
                indicator.setColors(ContextCompat.getColor(requireContext(), ColorRes.tab_selected))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = ClipPagerTitleView(context)
                title.setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
                title.textColor = ContextCompat.getColor(context, ColorRes.tab_normal)
                title.clipColor = ContextCompat.getColor(context, ColorRes.tab_selected)
                title.text = mTabTitles[index]
                // Tapping a title moves the pager to that page; the bind call below makes the
                // indicator follow the pager's scrolling.
                title.setOnClickListener { binding.viewPager.currentItem = index }
                return title
            }
        }
        binding.magicIndicator.navigator = navigator
        IndicatorPagerBinder.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing here holds the old view after it is destroyed.
        mBinding = null
        super.onDestroyView()
    }
}
