/*
 * Shows one party tab as a two-column grid of rooms with pull-to-refresh and load-more, driven by
 * a per-fragment EvbeRoViewModel. The tab bean and refresh time travel in the arguments bundle,
 * are read back in initViews and handed to the view model. Gestures and the error retry become
 * list intents, and one observer turns each room state into a state-container view and enables or
 * disables the gestures. An event-bus subscription, registered in onCreate and removed in
 * onDestroy, asks for a refresh while the fragment is resumed, throttled to one per 300 ms.
 */
package com.zaldanor.evbero.pagetab

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.zaldanor.evbero.databinding.BaseRefreshListBinding
import app.event.EventBusHelper
import collection.safeGetItem
import app.util.dpToPx
import com.core.common.event.home.EventRefreshPartyList
import com.core.common.utils.getAppContext
import com.core.uikit.R
import com.core.uikit.view.UiKitRefreshLayout
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.PartyTabBean
import com.zaldanor.evbero.pagetab.adapter.PartyAdapter
import com.member.common.base.MemberVMFragment
import eventbus.EventSubscribe
import stateview.EmptyStateView as EmptyState
import stateview.ErrorStateView as ErrorState
import stateview.ContentStateView as LoadedState
import stateview.LoadingStateView as LoadingState
import org.greenrobot.eventbus.ThreadMode
import party.EvbeRoViewModel
import taskqueue.MainThread

class PartyListFragment : MemberVMFragment<BaseRefreshListBinding, EvbeRoViewModel>(true) {
    private var mPartyType: PartyTabBean.TabBean? = null
    /**
     * Read from the arguments and passed to the view model together with the tab bean.
     */
    private var mRefreshTime: Int? = null
    /**
     * Latest list from a loaded state; the span lookup reads it by position to size grid cells.
     */
    private var mList: MutableList<NorviTraRoomInfoBean>? = null
    /**
     * Time of the last accepted refresh event, used for the 300 ms throttle.
     */
    private var clickRefreshTime: Long = 0

    private var callback: ((pageIndex: Int) -> Unit)? = null

    /**
     * Built on first access with whatever mPartyType holds then; initViews sets mPartyType before
     * touching the adapter, so the adapter receives the tab bean.
     */
    private val mPartyAdapter: PartyAdapter? by lazy {
        PartyAdapter(mPartyType)
    }

    companion object {
        private const val PARTY_TYPE = "party_type"
        private const val PARTY_TIME = "party_time"
        /**
         * Only the tab bean and refresh time go into the bundle; the callback is assigned straight
         * to the field.
         */
        fun newInstance(
            bean:PartyTabBean.TabBean,
            refreshTime: Int,
            callback: ((pageIndex: Int) -> Unit)?):PartyListFragment {
            return PartyListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARTY_TYPE, bean)
                    putInt(PARTY_TIME, refreshTime)
                }
                setCallback(callback)
            }
        }
    }

    private fun setCallback(callback: ((pageIndex: Int) -> Unit)?) {
        this.callback = callback
    }

    override fun getCnTitle(): String = mPartyType?.tab_mark_cn ?: ""
    override fun getName(): String = mPartyType?.tab_mark ?: ""
    /**
     * Inflates with the fragment's own layoutInflater and never attaches to container.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BaseRefreshListBinding = BaseRefreshListBinding.inflate(layoutInflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so each tab instance has its own view model and list state.
        mViewModel = ViewModelProvider(this)[EvbeRoViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun initViews() {
        super.initViews()

        // Must run before mPartyAdapter is first read below, otherwise the adapter would be
        // created with a null tab.
        mPartyType = arguments?.getSerializable(PARTY_TYPE) as? PartyTabBean.TabBean
        mRefreshTime = arguments?.getInt(PARTY_TIME)
        mViewModel?.setTabInfo(mPartyType,mRefreshTime)

        mBinding?.apply {
            refreshLayout.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
                override fun onLoadMore() {
                    super.onLoadMore()
                    mViewModel?.handleIntent(EvbeRoViewModel.ListIntent.LoadMoreIntent)
                }

                override fun onRefresh() {
                    super.onRefresh()
                    mViewModel?.handleIntent(EvbeRoViewModel.ListIntent.RefreshIntent)
                    // Page 1 is reported only for a pull-to-refresh, not for event-driven
                    // refreshes or retries.
                    callback?.invoke(1)
                }
            })

            recyclerView.also {
                //设置第一行的展示格式
                val rvLayoutManager = GridLayoutManager(it.context, 2)
                // Banner and game items span both columns; for [banner, room, room] the rows are
                // banner, then two rooms side by side.
                rvLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (mList.safeGetItem(position)?.item_type) {
                            "banner", "game" -> 2  //banner占两个位置
                            else -> 1
                        }
                    }
                }
                // Keeps up to 10 recycled views of view type 0.
                it.recycledViewPool.setMaxRecycledViews(0, 10)
                it.itemAnimator = null
                it.adapter = mPartyAdapter?.apply {
                  // Inside apply, so this and setHasStableIds run before the adapter is assigned;
                  // RecyclerView rejects a stable-id change once an adapter has observers.
                  it.layoutManager = rvLayoutManager
                  setHasStableIds(true)
                }
            }
        }

        mViewModel?.getRoomsLiveDataPublic()?.observe(this@PartyListFragment) { state ->
            state ?: return@observe
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            // The first true flag wins, checked in the order loading, loaded, empty, error.
            when {
                state.loading -> {
                    // With no arguments both refresh and load-more are turned off while loading.
                    enableLoadOrRefresh()
                    mBinding?.stateContainer?.show<LoadingState>(true, -dpToPx(20))
                }
                state.loaded -> {
                    enableLoadOrRefresh(true, state.loadMore)
                    mBinding?.stateContainer?.show<LoadedState>(false)
                    mList = state.list
                    mPartyAdapter?.setRooms(state.list)
                    // Only a refresh result scrolls to the top; load-more results keep the current
                    // position, and the scroll runs as a later main-thread task instead of right
                    // after setRooms.
                    if (mViewModel?.getCurrentIntent() == EvbeRoViewModel.ListIntent.RefreshIntent) {
                        //refresh時回到頂部
                        MainThread.runOnMainThread(10) {
                            mBinding?.recyclerView?.apply {
                                scrollToPosition(0)
                            }
                        }
                    }
                }
                state.isEmpty -> {
                    enableLoadOrRefresh(true, state.loadMore)
                    mBinding?.stateContainer?.show<EmptyState>(true) { emptyState ->
                        emptyState.text = getAppContext().getString(R.string.uikit_placeholder_no_data)
                    }
                }
                state.error -> {
                    enableLoadOrRefresh()
                    mBinding?.stateContainer?.show<ErrorState>(true) { errorState ->
                        errorState.setOnRetry {
                           // Retry sends ClearIntent rather than RefreshIntent.
                           mViewModel?.handleIntent(EvbeRoViewModel.ListIntent.ClearIntent)
                        }
                    }
                }
            }
        }
    }

    private fun enableLoadOrRefresh(enableRefresh: Boolean = false, enableLoad: Boolean = false) {
        mBinding?.refreshLayout?.apply {
            setRefreshEnable(enableRefresh)
            setLoadMoreEnable(enableLoad)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Every tab except tab_type 0 is redrawn on resume; a null mPartyType also passes, since
        // null differs from 0.
        if (mPartyType?.tab_type != 0) {
            mPartyAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshDataEvent(event: EventRefreshPartyList) {
        // Events within 300 ms of the last accepted one are dropped; with events at 1000, 1200 and
        // 1400 ms, the one at 1200 is dropped and the one at 1400 is accepted.
        if (System.currentTimeMillis() - clickRefreshTime < 300) {
            return
        }
        clickRefreshTime = System.currentTimeMillis()
        MainThread.runOnMainThread(10.toLong()) {
            // Checked when the task runs, so an event that arrives while paused still resets the
            // throttle but starts no refresh.
            if (isResumed) {
                mViewModel?.handleIntent(EvbeRoViewModel.ListIntent.RefreshIntent)
            }
        }
    }
}
