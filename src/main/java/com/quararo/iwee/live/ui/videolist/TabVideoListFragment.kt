/*
 * Drives a tab that shows a paged video list, tracks which cards are exposed, refreshes the online
 * status of visible rows, and starts video calls or opens profiles from card taps. Data flows from
 * VideoListViewModel through LiveData, flows and a callback into VideoListAdapter, and user events
 * flow back as page, load and report calls. exposeList, the page number held by the view model,
 * and the pay flags are shared between adapter callbacks, EventBus handlers and lifecycle methods.
 * onAttach must run before initViews because it registers for events and creates the view model
 * that every other method uses.
 */
package com.quararo.iwee.live.ui.videolist

import app.session.UserManager as AccountManager
import app.analytics.PageTracker
import anchor.AnchorStatusManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.common.utils.AppContextHolder as AppRouter
import appstate.AppStateManager
import call.CallConfig
import call.LiveFragmentBinding
import coin.CoinCountManager
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.CoinCount
import com.core.common.bean.msg.response.InsteadMsgBean
import com.core.common.event.EventBillingSuccess
import com.core.common.event.EventCloseDialogSuccess
import com.core.common.event.EventFreeCardChanged
import com.core.common.event.home.EventRefreshVideoList
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.config.bean.AppConfiguration
import com.quararo.iwee.live.data.VideoListItem
import com.member.common.base.MemberVMFragment
import com.garsavo.bean.InviteMember
import config.ConfigManager
import com.quararo.iwee.live.live.databinding.FragmentTabVideoListBinding
import app.event.EventBusHelper
import kotlinx.coroutines.launch
import log.LiveLogger
import router.Router as RouteNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import analytics.AnalyticsEvent
import service.ServiceLocator
import states.ContentState
import states.EmptyState
import states.ErrorState
import states.LoadingState
import text.SafeTextUtils
import tracker.ActivityTracker
import app.analytics.AnalyticsTracker
import taskqueue.MainThread as HandlerUtils
import viewmodel.VideoListViewModel
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Each adapter position holds a row, a List<VideoListItem>, which is why the visibility and status
 * code walk nested lists.
 */
class TabVideoListFragment : MemberVMFragment<FragmentTabVideoListBinding, VideoListViewModel>(true) {

    private var mVideoListAdapter: VideoListAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var lastJumpTime = 0L   //上次跳转的时间
    /**
     * Holds the handle passed to b in startTimeTask, so cancelTimeTask and the next startTimeTask
     * can dispose it; cancelTimeTask also sets it back to null.
     */
    private var disposable: cv.b_2? = null

    /**
     * Set on every adapter callback, including type 2, and read later by startVideoCall and its
     * repeat-click log, so it holds the most recent item passed to the adapter callback.
     */
    private var videoListItem: VideoListItem? = null
    /**
     * True only between onResume and onPause, so autoVideoCall never starts a call while the
     * fragment is paused.
     */
    private var isResume = false
    /**
     * member_id values already reported as exposed; its size also drives the early load of the
     * next page, and it is cleared on every reload from page 1.
     */
    private var exposeList: ArrayList<String> = ArrayList()

    //VideoList:防止重复点击
    private var lastVideoClick = 0L
    /**
     * Set when checkBeforeCall reports that the user entered pay, and cleared by autoVideoCall or
     * by jumpToLiveWaiting.
     */
    private var isEnteredPay = false
    /**
     * Set by the billing success event; the call starts only once this flag and the other two are
     * all true.
     */
    private var isPaySuccess = false

    //支付成功后自动视频通话的逻辑
    private fun autoVideoCall() {
        // The billing event can arrive while the fragment is paused, so this method runs from both
        // the event and onResume, and whichever comes last starts the call. Both flags are cleared
        // first, so one payment starts at most one call.
        if (isResume && isEnteredPay && isPaySuccess) {
            isEnteredPay = false
            isPaySuccess = false
            startVideoCall()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabVideoListBinding {
        return FragmentTabVideoListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        super.initViews()
        // Shows the loading state before the first page request, and keeps it until one of the
        // empty, error or content observers replaces it.
        mBinding?.stateContainer?.show(LoadingState::class.java, true)
        mViewModel?.loadVideoList(1)
        lifecycleScope.launch {
            // The collectors below run while the lifecycle is at least CREATED, and they are
            // cancelled when the lifecycle drops below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                //观察邀请数据，收到后跳转等待页
                launch {
                    mViewModel?.inviteFlow()?.collect {
                        if (it != null) {
                            jumpToLiveWaiting(it)
                            // Resets the invite to null after handling it, so a later collection
                            // of the same flow does not deliver that pair a second time.
                            mViewModel?.inviteFlow()?.value = null
                        }
                    }
                }
                //观察加载动画
                launch {
                    mViewModel?.loadingFlow()?.collect {
                        if (it) {
                            mBinding?.loadingView?.show()
                        } else {
                            mBinding?.loadingView?.hide()
                        }
                    }
                }
            }
        }
        mViewModel?.emptyData()?.observe(this) {
            mBinding?.stateContainer?.show(EmptyState::class.java, false)
        }
        mViewModel?.errorData()?.observe(this) {
            mBinding?.stateContainer?.show(ErrorState::class.java, false) { errorState ->
                errorState.setRetryListener {
                    mBinding?.stateContainer?.show(LoadingState::class.java, true)
                    // Retry keeps the loading state on screen and reloads page 1 after a 1000 ms
                    // delay.
                    HandlerUtils.postDelayed(1000L) {
                        mViewModel?.loadVideoList(1)
                    }
                }
            }
        }
        //刷新完毕
        mViewModel?.contentData()?.observe(this) {
            mBinding?.stateContainer?.show(ContentState::class.java, false)
            // Ends both the pull-to-refresh indicator and the load-more indicator once content has
            // arrived.
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
        // list列表
        mViewModel?.videoListData()?.observe(this) {
            mVideoListAdapter?.setData(it)
        }
        // Kept in a field because findOnUiItem reads the visible positions from this layout
        // manager.
        mLayoutManager = LinearLayoutManager(AppRouter.getContext())
        mVideoListAdapter = VideoListAdapter { type: Int, item: VideoListItem ->
            videoListItem = item
            // Type 1 opens the member detail page or starts a call, type 3 always starts a call,
            // and type 2 reports an exposure. Types 1 and 3 also refresh the status of the rows on
            // screen.
            when (type) {
                1 -> {
                    // Tests whether the last digit of the current member's member_id is in the
                    // configured suffix list. For example, member_id "1234" gives suffix 4, and
                    // the tap opens the detail page only if the list contains 4; a missing config
                    // or suffix list gives false.
                    val isInSuffix =
                        (ConfigManager.getConfigRef().get() as AppConfiguration?)?.video_list_touch_user_setting?.suffix?.let {
                            val suffix =
                                AccountManager.getInstance().getCurrentMember().member_id?.let {
                                    (it.last().toString()).toInt()
                                }
                            it.contains(suffix)
                        } ?: false

                    if (isInSuffix) {
                        mViewModel?.reportItemClick(item, "member_detail")
                        RouteNavigator.build("/member/detail")
                            .put("member_id", item.member_uid)
                            .put("jump_type", "video_list")
                            .go()
                    } else {
                        videoClick()
                    }
                    updateAnchorStatus()
                }

                3 -> {
                    videoClick()
                    updateAnchorStatus()
                }

                2 -> {
                    item.member_id ?: return@VideoListAdapter
                    //避免重复进行曝光
                    if (!exposeList.any { it == item.member_id }) {
                        exposeList.add(item.member_id!!)
                        // Loads the next page early, once six new cards of the last loaded page
                        // have been exposed. With page 1 loaded and 6 ids collected, 6/20 is 0,
                        // which equals 1 - 1, and 6 % 20 is 6, so page 2 loads; the next load
                        // happens at 26 ids for page 3.
                        val page = exposeList.size / 20
                        if (page == (mViewModel?.getPage() ?: 0) - 1) {
                            if (exposeList.size % 20 == 6) {
                                LiveLogger.getLogger().i(TAG, "下拉刷新")
                                mViewModel?.setPage((mViewModel?.getPage() ?: 0) + 1)
                                mViewModel?.loadVideoList(mViewModel?.getPage())
                            }
                        }
                        // The exposure event is tracked only inside the coin-count callback; when
                        // count is null, exp_card_surplus is left out, and an empty card value is
                        // sent as "0".
                        CoinCountManager.fetchCoinCount { count: CoinCount? ->
                            val event = AnalyticsEvent("live_card_expose")
                            if (count != null) {
                                event.putString(
                                    "exp_card_surplus",
                                    if (!SafeTextUtils.isEmpty(count.private_call_exp_card)) count.private_call_exp_card else "0"
                                )
                            }
                            event.putString("target_member_id", item.member_id)
                            event.putInt("target_user_age", item.age ?: 0)
                            event.putString("target_user_country", item.nation)
                            event.putString("target_user_language", item.system_language)
                            event.putInt("target_user_charge", item.price ?: 0)
                            event.putBoolean("target_exp_card_usable", item.free == 1)
                            event.putString(
                                "target_user_status",
                                when (item.status) {
                                    1 -> "online"
                                    4 -> "busy"
                                    else -> "offline"
                                }
                            )
                            event.putString("target_user_id", item.member_uid)
                            event.putString("\$title", "video_list_page")
                            event.putString("title_cn", "视频列表页")
                            ServiceLocator.get(AnalyticsTracker::class.java)?.track(event)
                        }
                    }
                }
            }
        }
        // Stable ids let the status refresh call notifyDataSetChanged without rebinding every row;
        // the item animator is turned off on the next lines.
        mVideoListAdapter?.setHasStableIds(true)
        mBinding?.recyclerView?.run {
            itemAnimator = null
            layoutManager = mLayoutManager
            adapter = mVideoListAdapter
            recycledViewPool.setMaxRecycledViews(0, 10)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Status is refreshed only once scrolling stops, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //滚动停止更新一次
                        updateAnchorStatus()
                    }
                }
            })
        }
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.OnRefreshListener {
            override fun onLoadMore() {
                // The page number moves forward only when the view model reports more data;
                // otherwise the load-more indicator is simply stopped.
                if (mViewModel?.hasMore() == true) {
                    mViewModel?.setPage((mViewModel?.getPage() ?: 0) + 1)
                    mViewModel?.loadVideoList(mViewModel?.getPage())
                } else {
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                }
            }

            override fun onRefresh() {
                // The indicator is stopped at once, and the exposure record is reset with page 1
                // so the early-load arithmetic starts again from zero.
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                exposeList.clear()
                mViewModel?.setPage(1)
                mViewModel?.loadVideoList(mViewModel?.getPage())
            }
        })
        mBinding?.actionImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mViewModel?.onActionClick()
            }
        })
    }

    //视频
    private fun videoClick() {
        startVideoCall()
    }

    /**
     * Registration happens here and removal in onDestroy; the view model is created before
     * initViews, which depends on it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusHelper.register(this)
        mViewModel = ViewModelProvider(this)[VideoListViewModel::class.java]
    }

    fun jumpToLiveWaiting(invitePair: Pair<InviteMember, VideoRoom?>) {
        //跳转时频率限制
        if (System.currentTimeMillis() - lastJumpTime < 300) {
            return
        }
        lastJumpTime = System.currentTimeMillis()
        // Navigation happens only when AppStateManager allows a jump. join_directly == 1 starts
        // the live service with the room, and any other value or a null room opens the waiting
        // page.
        AppStateManager.canJump().let {
            if (it) {
                if (invitePair.second?.join_directly == 1) {
                    ActivityTracker.record(0, 8, 0)
                    RouteNavigator.start(
                        "/live/live_service/start",
                        Pair("videoroom", invitePair.second),
                        Pair("showWaiting", true)
                    )
                } else {
                    RouteNavigator.build("/live/waiting")
                        .put("source", 0)
                        .put("member", invitePair.first)
                        .put("comefrom", 8)
                        .put("userType", 0)
                        .put("timestamp", mViewModel?.getTimestamp())
                        .put("roomInfo", invitePair.second)
                        .go()
                }
                // Clears the pay flag when navigating, so a later billing success does not start
                // an automatic call.
                isEnteredPay = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending reload message, so the handler does not run after the fragment is
        // destroyed.
        handler.removeMessages(GET_VIDEO_LIST_MSG)
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOtherDialog(event: EventCloseDialogSuccess) {
        if (event.type.equals("NewUserExposureDialog")) {
            mViewModel?.onExposureDialogClosed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun consumeSuccessEvent(success: EventBillingSuccess) {
        isPaySuccess = true
        autoVideoCall()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(
        changed: EventFreeCardChanged,
    ) {
        // A free-card change can alter each anchor's free flag and price, so the visible rows are
        // fetched again.
        updateAnchorStatus()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        // Stops the page-stay timer, so time spent in the background is not counted; onResume
        // starts it again from zero.
        cancelTimeTask()
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        autoVideoCall()
        startTimeTask()
    }

    private fun startTimeTask() {
        // Local to each start, so after every resume the schedule is empty until the reply to the
        // report at t == 5 arrives.
        val pageStayList = ArrayList<Int>()
        // Disposes a still-active earlier subscription, so two timers never run at once.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        zu.h_2.o(0L, Long.MAX_VALUE, 0L, 1L, TimeUnit.SECONDS)
            .s(bv.a_2.a())
            .a(object : zu.l_2<Long> {
                override fun b(d: cv.b_2) {
                    disposable = d
                }

                override fun c(t: Long) {
                    // At t == 5 the report's reply supplies the remaining report points, and an
                    // empty reply ends the timer. For example, with page_stays [10, 30, 60],
                    // reports go out at 5, 10, 30 and 60, and the timer is cancelled at 61.
                    when (val i = t.toInt()) {
                        5 -> {
                            mViewModel?.reportPageStay(t) { bean: InsteadMsgBean? ->
                                bean?.page_stays?.let {
                                    pageStayList.run {
                                        clear()
                                        addAll(it)
                                    }
                                    if (it.isEmpty()) {
                                        cancelTimeTask()
                                    }
                                }
                            }
                        }

                        else -> {
                            if (pageStayList.contains(i)) {
                                mViewModel?.reportPageStay(t) {}
                            } else {
                                // Ticks before the reply arrives see an empty list and do nothing;
                                // once a schedule exists, passing its last element ends the timer.
                                if (pageStayList.isNotEmpty() && i > pageStayList.last()) {
                                    cancelTimeTask()
                                }
                            }
                        }
                    }
                }

                override fun a(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Can be called more than once; each call after the first only sets disposable to null again.
     */
    fun cancelTimeTask() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        disposable = null
    }

    override fun onStart() {
        super.onStart()
        LiveLogger.getLogger().i(TAG, "onStart :: ")
        PageTracker.trackPageView("video_list_page", "视频列表页")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDataEvent(event: EventRefreshVideoList) {
        // Throttles refresh events to one per 300 ms, and acts only when the fragment is visible.
        if (System.currentTimeMillis() - clickRefreshTime < 300) {
            return
        }
        clickRefreshTime = System.currentTimeMillis()
        if (isFragmentVisible(this)) {
            // Scrolls to the top before the handler reloads page 1.
            mBinding?.recyclerView?.scrollToPosition(0)
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the tab becomes visible it reloads from page 1; this can run before initViews,
        // which is why it goes through the handler.
        if (isVisibleToUser) {
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }

    /**
     * Runs on the main looper. GET_VIDEO_LIST_MSG does the same reset as pull-to-refresh, but
     * without touching the refresh indicator.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                GET_VIDEO_LIST_MSG -> {
                    exposeList.clear()
                    mViewModel?.setPage(1)
                    mViewModel?.loadVideoList(mViewModel?.getPage())
                }
            }
        }
    }

    private fun updateAnchorStatus() {
        // Sends only the member_uid values of the rows on screen, but applies the reply to every
        // matching item in the whole adapter list, then redraws everything.
        val findOnUiItem = findOnUiItem(mVideoListAdapter?.dataList()?.toList())
        if (findOnUiItem.isNotEmpty()) {
            val uidList = ArrayList<String>()
            findOnUiItem.forEach { outerList ->
                outerList.map {
                    it.member_uid
                }.toList().let {
                    uidList.addAll(it)
                }
            }
            AnchorStatusManager.requestStatus(
                uidList
            ) { isSuccess, anchorStatus ->
                if (isSuccess) {
                    mVideoListAdapter?.dataList()?.forEach { outerList ->
                        anchorStatus?.forEach { pair ->
                            outerList.forEach { item ->
                                if (item.member_uid == pair.member_uid) {
                                    item.price = pair.price
                                    item.status = pair.online_status
                                    item.free = pair.free
                                }
                            }
                        }
                    }
                    // Runs only when isSuccess is true; on failure the rows keep their old price,
                    // status and free values.
                    mVideoListAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun findOnUiItem(videoList: List<List<VideoListItem>>?): List<List<VideoListItem>> {
        // When nothing is visible, or there is no layout manager, the range is -1..-1, which
        // breaks on its first step and returns an empty list.
        val firstVisibleItem = mLayoutManager?.findFirstVisibleItemPosition() ?: -1
        val lastVisibleItem = mLayoutManager?.findLastVisibleItemPosition() ?: -1
        var result = ArrayList<List<VideoListItem>>()
        // Walks the visible positions and stops at the first one outside the list, keeping at most
        // the first 10 rows. For example, positions 3..15 over a list of 20 rows keep rows 3..12,
        // and over a list of 12 rows they keep rows 3..11.
        for (i in firstVisibleItem..lastVisibleItem) {
            if (i < 0 || i >= (videoList?.size ?: 0))
                break
            val item = videoList?.get(i) ?: null
            result.plusAssign(
                listOfNotNull(item)
            )
            if (result.size > 10) {
                result =
                    ArrayList(result.subList(0, 10))
            }
        }
        return result
    }

    //VideoList:上次刷新的时间戳
    private var clickRefreshTime = 0L


    private fun startVideoCall() {
        //VideoList:防止重复点击2秒内
        if (System.currentTimeMillis() - lastVideoClick < 2000) {
            LiveLogger.getLogger().i(TAG, "videoClick :: repeat")
            AppStateManager.trackEvent(
                "video_repeat_click",
                null,
                videoListItem?.member_id
            )
            return
        }
        lastVideoClick = System.currentTimeMillis()

        // Navigation to the pay scene happens before the pre-call check, and it carries the stored
        // item's uid and avatar.
        RouteNavigator.navigate("/pay/sensors_scene/video_list") {
            put("targetId", videoListItem?.member_uid)
            put("targetAvatar", videoListItem?.avatar)
            put("title", "video_list_page")
            put("titleCn", "视频列表页")
        }

        // When the callback reports that pay was entered, isEnteredPay is set, so a later billing
        // success and resume can finish the call through autoVideoCall.
        LiveFragmentBinding.checkBeforeCall(activity, CallConfig.getSource(), 8) { isClickEnterPay, paySuccessFun ->
            if (isClickEnterPay) {
                isEnteredPay = true
                mViewModel?.onEnterPay(videoListItem)
            }
        }
    }

    companion object {
        private val TAG = TabVideoListFragment::class.java.simpleName
        /**
         * The only message what value that the handler acts on.
         */
        const val GET_VIDEO_LIST_MSG = 1
    }
}
