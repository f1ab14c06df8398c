/*
 * A concrete gift sub-panel that inflates a pager layout and fills it from a gift list, as a
 * horizontal pager or a vertical grid. The base class's setData picks one of the three init
 * methods by orientation. Each init method refills the shared mData, attaches a GridLayoutManager
 * only if the pager has none, then binds the adapter with mData, the panel type and the
 * orientation, and installs it on the pager. The two horizontal paths defer that setup to a post
 * on the pager, read the pager's itemWidth inside it, and finish with resetIndex so the pager
 * returns to position 0.
 */
package com.business.gift.panel.subpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.business.gift.panel.databinding.GiftPagerBinding
import app.gift.ui.BaseGiftAdapter
import app.gift.ui.GiftAdapter
import app.gift.ViewIds
import app.log.SharedLogger
import com.business.gift.common.widget.GiftRecyclerViewPager
import com.business.gift.common.widget.GiftRepeatClickView
import com.core.common.bean.gift.Gift
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gift.panel.GiftListView.GiftItemListener
import gift.panel.GiftListView.GiftListAdapter
import gift.paging.GiftPager

class GiftSubPClassicView @JvmOverloads constructor(
    context:Context, attributeSet: AttributeSet?=null, defStyle:Int = 0
):GiftSubPView(context, attributeSet, defStyle){
    private val TAG = "GiftClassicSubPanel"
    private var _binding: GiftPagerBinding? = null
    /**
     * Throws if read before bindView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Starts as a GiftAdapter and can be replaced through setMAdapter. It is exposed to the base
     * class only through the getMAdapter override, and the base class's own private mAdapter is
     * never used by this view.
     */
    private var mAdapter: GiftListAdapter<out RecyclerView.ViewHolder>? = GiftAdapter()
    private var mListener: GiftItemListener?=null

    override fun bindView(): View {
        // Inflates only once, so a repeated bindView returns the same root instead of attaching a
        // second copy of the layout to this view.
        if (_binding==null) {
            _binding = GiftPagerBinding.inflate(LayoutInflater.from(context), this, true)
        }
        return binding.root
    }
    override fun getData(): ArrayList<out Gift> {
        return mData
    }

    override fun getMAdapter(): GiftListAdapter<out RecyclerView.ViewHolder>? {
        return mAdapter
    }

    override fun getNoDataView(): View {
        // countText also acts as the no-data view for tabs other than the backpack, and
        // setListener makes it clickable.
        return binding.countText
    }

    override fun getPackageNoDataView(): View {
        return binding.bottomLayout
    }


    override fun getRecyclerView(): GiftRecyclerViewPager {
        return binding.giftPager
    }

    /**
     * Single-row horizontal layout with span count 1. It keeps the list in the given order and
     * adds no dot indicators.
     */
    override fun initHorLineView(list: List<Gift>) {
        mAdapter?.setDisplayEnabled(true)
        mData.clear()
        mData.addAll(list)
        // Set before getFullTotalSize, which hands mData.size to the pager's setTotalItemCount.
        binding.giftPager.mItemCount = 4
        val totalSize = getFullTotalSize(mData.size)
        // A total of zero or less, including the 0 returned when there is no pager, leaves the
        // adapter and the pager untouched.
        if (totalSize<=0) return
        binding.giftPager.post{
            // The layout manager is created only once, so a view that switches orientation keeps
            // whichever manager was set first.
            if (binding.giftPager.layoutManager==null){
                val spanCount = 1
                binding.giftPager.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
            }
            val itemWidth = binding.giftPager.itemWidth
            SharedLogger.debug(TAG, "calc itemWidth = $itemWidth")
            (mAdapter as? BaseGiftAdapter)?.setLimit(totalSize)
            (mAdapter as? BaseGiftAdapter)?.setItemWidth(itemWidth)
            mAdapter?.bind(context, mData, mPanelType, mOrientation)
            mAdapter?.setItemListener(mListener)
            binding.giftPager.adapter = mAdapter
            SharedLogger.debug(TAG, "fillData notifyDataSetChanged :: ")
            mAdapter?.notifyDataSetChanged()
            resetIndex()
        }
    }


    /**
     * Two-row horizontal pages. The list is reordered by GiftPager.sortGiftList before it is
     * stored, and dot indicators are added after binding.
     */
    override fun initHorView(list: List<Gift>) {
        mAdapter?.setDisplayEnabled(true)
        mData.clear()
        val giftList = GiftPager.sortGiftList(list)
        mData.addAll(giftList)
        val totalSize = getFullTotalSize(mData.size)
        if (totalSize<=0) return
        binding.giftPager.post{
            if (binding.giftPager.layoutManager==null){
                val spanCount = 2
                binding.giftPager.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
            }
            val itemWidth = binding.giftPager.itemWidth
            SharedLogger.debug(TAG, "calc itemWidth = $itemWidth")
            (mAdapter as? BaseGiftAdapter)?.setLimit(totalSize)
            (mAdapter as? BaseGiftAdapter)?.setItemWidth(itemWidth)
            mAdapter?.bind(context, mData, mPanelType, mOrientation)
            mAdapter?.setItemListener(mListener)
            binding.giftPager.adapter = mAdapter
            SharedLogger.debug(TAG, "fillData notifyDataSetChanged :: ")
            mAdapter?.notifyDataSetChanged()
            // The dot count comes from mData.size, so 17 gifts give 3 dots at 8 per page.
            addIndicators(mData.size, mIsBlackBg)
            resetIndex()
        }
    }


    /**
     * Four-column vertical grid, bound synchronously with no limit, no item width, no notify and
     * no index reset.
     */
    override fun initVerView(list: List<Gift>) {
        mData.clear()
        mData.addAll(list)
        if (binding.giftPager.layoutManager==null) {
            binding.giftPager.layoutManager = GridLayoutManager(context, 4)
        }
        mAdapter?.bind(context, mData, mPanelType, mOrientation)
        mAdapter?.setItemListener(mListener)
        binding.giftPager.adapter = mAdapter
    }

    override fun refreshView() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Pushes the listener to the current adapter only; a later adapter receives it when the next
     * init method runs. Clicking countText forwards to the listener and reports the click to
     * Sensors analytics.
     */
    override fun setListener(mListener: GiftItemListener?) {
        this.mListener = mListener
        mAdapter?.setItemListener(this.mListener)
        binding.countText.setOnClickListener { view ->
            this.mListener?.onItemClick(view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun setMAdapter(adapter: GiftListAdapter<out RecyclerView.ViewHolder>?) {
        // The pager keeps the old adapter until the next init method assigns this one.
        mAdapter = adapter
    }

    override fun startItemAnimal(position: Int, count: Int, duration: Long) {
        // Finds the item view on screen at the given position. If the item is off screen or there
        // is no layout manager, the result is null and nothing is animated.
        val findIndex = binding.giftPager.layoutManager?.findViewByPosition(position)?.findViewById<GiftRepeatClickView>(ViewIds.repeatClickView)
        findIndex?.showRepeatClick(count, duration)
    }
}
