/*
 * Shows a paged, pull-to-refresh list of video cards, where each adapter row holds a list of
 * VideoListItem entries, backed by IxlaZoVideoListViewModel. Loading, empty, error, content,
 * paging and list data come from the view model through LiveData and flows and are pushed into the
 * state container, the refresh layout and the adapter. Adapter callbacks drive detail navigation,
 * video calls, joining and leaving preview rooms, and exposure tracking. A main-looper Handler
 * runs two jobs: reloading page one, and polling the status of visible members, which reschedules
 * itself after each request. A one-second RxJava ticker runs between onResume and onPause and
 * reports stay time points.
 */
package com.quararo.iwee.live.ui.ixlazo

import analytics.AnalyticsEvent
import app.member.MemberRepository
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventbus.EventSubscribe
import app.live.LiveAppUtils
import app.recharge.CoinCountHolder
import com.core.common.bean.live.VideoRoom
import com.core.common.event.EventFreeCardChanged
import com.core.common.utils.AppContextHolder
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.config.bean.AppConfiguration
import appconfig.AppConfig
import com.quararo.iwee.live.data.VideoListItem
import com.member.common.base.MemberVMFragment
import com.garsavo.bean.InviteMember
import storage.ConfigStore
import com.quararo.iwee.live.live.databinding.RefreshListBinding
import io.reactivex.disposables.Disposable
import app.event.EventBusHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import live.room.LiveRoomState
import app.live.start.LiveModuleLogger
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper
import app.permission.PermissionLists
import io.reactivex.Observable
import io.reactivex.Observer
import router.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics.SensorsTracker
import app.analysis.BaseAnalysisSdk
import stateview.EmptyStateView
import stateview.ErrorStateView
import stateview.LoadingStateView
import stateview.ContentStateView
import text.SafeTextUtils as TextUtil
import app.analytics.EventTracker
import taskqueue.MainThread

/**
 * Resume-time work (the ticker and the status poll) is undone in onPause, and attach-time work
 * (event bus and view model) is undone in onDestroy, so these callbacks must stay paired.
 */
class IxlaZoVideoListFragment :
    MemberVMFragment<RefreshListBinding, IxlaZoVideoListViewModel>() {
    
    /**
     * Created in initViews and read by findOnUiItem to find the visible row range, so status
     * polling only works after initViews has run.
     */
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Null until initViews runs with a non-null context, so every use goes through a safe call.
     */
    private var mVideoListAdapter: IxlaZoVideoListAdapter? = null
    /**
     * Timestamp of the last accepted refreshDataEvent, used for its 300 ms debounce.
     */
    private var clickRefreshTime = 0L
    /**
     * Holds the running stay-time ticker so that startTimeTask can replace it and cancelTimeTask
     * can stop it.
     */
    private var disposable: Disposable? = null

    // 已曝光的member_id列表
    private var exposeList = ArrayList<String?>()

    companion object {
        private val TAG = IxlaZoVideoListFragment::class.java.simpleName
        // Reloads page one and clears the exposure list when handled.
        const val GET_VIDEO_LIST_MSG = 1
        // Triggers updateAnchorStatus, which posts this message again after the configured
        // interval.
        const val UPDATE_ANCHOR_STATUS_MSG = 2
        
        // The type string is read back in initViews as the view model's tab, and "Hot" is used
        // when it is missing.
        fun newInstance(type: String): IxlaZoVideoListFragment {
            val fragment = IxlaZoVideoListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Ignores calls that come less than 300 ms after the last accepted one. For example, calls at
     * 1000 ms and 1200 ms give one reload. The reload is queued through the handler only when the
     * fragment is visible.
     */
    fun refreshDataEvent() {
        val curTime = System.currentTimeMillis()
        if (curTime - clickRefreshTime < 300) {
            return
        }
        clickRefreshTime = curTime
        if (isFragmentVisible(this)) {
            mBinding?.recyclerView?.scrollToPosition(0)// 回到顶部后刷新
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusHelper.register(this)
        // The view model is created here, before initViews, because initViews sets its tab and
        // starts loading right away.
        mViewModel = ViewModelProvider(this).get(IxlaZoVideoListViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending messages would otherwise run after destruction against a view model and binding
        // that are going away.
        handler.removeMessages(GET_VIDEO_LIST_MSG)
        handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
        EventBusHelper.unregister(this)
    }
    
    override fun onPause() {
        super.onPause()
        // Stops the status poll while paused. onResume schedules it again, and updateAnchorStatus
        // may also reschedule it.
        handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
        // Leaving the preview rooms and stopping the ticker here pairs with startTimeTask in
        // onResume and the joins made by the preview callback.
        leaveAllChanel()
        cancelTimeTask()
    }

    override fun onResume() {
        super.onResume()
        startTimeTask()
        //获取配置loop询问Status
        val time = ((AppConfig.getConfig().get() as AppConfiguration?)?.online_status_config?.video_list_online_interval?.toLong() ?: 10L) * 1000
        handler.sendEmptyMessageDelayed(UPDATE_ANCHOR_STATUS_MSG, time)
    }

    override fun onStart() {
        super.onStart()
        LiveModuleLogger.getLogger().e(TAG, "onStart :: ")
        EventTracker.trackPageShow("video_list_page", "视频列表页")
        // Rebinds every row so cards reflect any changes made while the fragment was stopped.
        mVideoListAdapter?.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Each time the page becomes visible to the user, page one is reloaded.
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshListBinding {
        return RefreshListBinding.inflate(inflater,container,false)
    }

    override fun initViews() {
        super.initViews()
        mViewModel?.let {
            // Must be set before loadVideoList below, which starts the first request.
            it.tab = arguments?.getString("type") ?: "Hot"
        }

        //初始Status：展示骨架屏
        mBinding?.stateContainer?.show(LoadingStateView::class.java, true, null) {}

        // 加载第一页
        mViewModel?.loadVideoList(1)
        
        // 观测跳转到等待页的Status
        lifecycleScope.launch {
            // Collectors run while the lifecycle is at least CREATED and are cancelled and
            // restarted as the lifecycle leaves and re-enters that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                /**
                 * 观测跳转到等待页的数据
                 */
                launch {
                    mViewModel?.matchRefuse?.collect {
                        if (it != null) {
                            jumpToLiveWaiting(it)
                            // Resetting the value to null after handling keeps the same pair from
                            // opening the waiting screen again when the flow is collected later.
                            mViewModel?.matchRefuse?.value = null
                        }
                    }
                }
                
                /**
                 *  观测Loading Status
                 */
                launch {
                    mViewModel?.iShowLoading?.collect { loading ->
                        if (loading) {
                            mBinding?.loadingView?.show()
                        } else {
                            mBinding?.loadingView?.hide()
                        }
                    }
                }
            }
        }
        
        // 观测空data
        mViewModel?.isListEmpty?.observe(this) {
            // Any emission shows the empty state, whatever value it carries.
            mBinding?.stateContainer?.show(EmptyStateView::class.java, false, null) {}
        }

        // 网络error
        mViewModel?.isNoNetwork?.observe(this) {
            mBinding?.stateContainer?.show(ErrorStateView::class.java, false, null) { errorState ->
                errorState.setOnRetry {
                    // Retry shows the loading skeleton at once and asks for page one again after a
                    // one-second delay on the main thread.
                    mBinding?.stateContainer?.show(LoadingStateView::class.java, true, null) {}
                    // 延迟再次尝试
                    MainThread.postDelayed(1000L) {
                        mViewModel?.loadVideoList(1)
                    }
                }
            }
        }

        // 刷新完成
        mViewModel?.isRefreshFinished?.observe(this) {
            // A finished refresh or load-more switches to content and stops both the refresh and
            // the load-more indicators.
            mBinding?.stateContainer?.show(ContentStateView::class.java, false, null) {}
            //停止下拉刷新
            mBinding?.refreshLayout?.let { refreshLayout ->
                refreshLayout.stopRefreshAndLoadMore()
            }
        }

        // Next page判断
        mViewModel?.canLoadMore?.observe(this) { hasMore ->
            mBinding?.refreshLayout?.setEnableLoadMore(hasMore == true)
        }

        // 观测data更新
        mViewModel?.groupedList?.observe(this) { groupedMembers ->
            mVideoListAdapter?.let { adapter ->
                adapter.setData(groupedMembers)
                // The adapter gets the whole grouped list each time, so a full rebind is used
                // instead of range updates.
                adapter.notifyDataSetChanged()
            }
        }

        // Built with the application context from AppContextHolder, not the fragment's context.
        mLayoutManager = LinearLayoutManager(AppContextHolder.getContext())
        this.context?.let { context ->
            mVideoListAdapter = IxlaZoVideoListAdapter(context) { code, info ->
                when (code) {
                    // Code 1 stores the item, tracks the click, opens the member detail route by
                    // member_uid and refreshes visible statuses.
                    1 -> { // 进入用户详情
                        videoListItem = info
                        mViewModel?.trackCardClick(info, "member_detail")
                        Router.build("/member/detail")
                            .param("member_id", info.member_uid)
                            .param("jump_type", "video_list")
                            .navigate()
                        updateAnchorStatus()
                    }

                    // Code 2 fires when a card previews. Items without member_id are ignored.
                    // Party and show rooms are joined and bound for video, and the first preview
                    // of a member counts as an exposure.
                    2 -> { // 预览事件
                        if (info.member_id == null) {
                            return@IxlaZoVideoListAdapter
                        }
                        info.let { data ->
                            if (checkParty(data.item_type)) {
                                mViewModel?.joinEvbeRo(data.party_info)
                                mVideoListAdapter?.bindVideoView(data)
                            }
                            
                            if (!exposeList.contains(data.member_id)) {
                                exposeList.add(data.member_id)
                                // Prefetches the next page when the sixth unique exposure of the
                                // current page arrives. For example, on page 1 a size of 6 gives
                                // 6/20=0 and 6%20=6, so page 2 loads. On page 2 a size of 26 gives
                                // 1 and 6, so page 3 loads.
                                if (exposeList.size / 20 == (mViewModel?.page ?: 0) - 1 && exposeList.size % 20 == 6) {
                                    LiveModuleLogger.getLogger().e(TAG, "下拉刷新")
                                    mViewModel?.page = (mViewModel?.page ?: 0) + 1 // Next page
                                    mViewModel?.loadVideoList(mViewModel?.page)
                                }

                                // 曝光埋点
                                CoinCountHolder.fetchCoinCount { count ->
                                    val event = AnalyticsEvent("live_card_expose")
                                    if (count != null) {
                                        event.putString("exp_card_surplus", if (!TextUtil.isEmpty(count.video_card_count)) count.video_card_count else "0")
                                    }
                                    event.putString("target_member_id", data.member_id)
                                    event.putInt("target_user_age", data.age ?: 0)
                                    event.putString("target_user_country", data.nation)
                                    event.putString("target_user_language", data.system_language)
                                    event.putInt("target_user_charge", data.price ?: 0)
                                    event.putBoolean("target_exp_card_usable", data.free == 1)
                                    // Status 1 is reported as online, 4 as busy, and any other
                                    // value, null included, as offline.
                                    event.putString("target_user_status", when(data.status){1 -> "online"; 4 -> "busy"; else -> "offline"})
                                    event.putString("target_user_id", data.member_uid)
                                    event.putString("\$title", "video_list_page")
                                    event.putString("title_cn", "视频列表页")
                                    BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
                                }
                            }
                        }
                    }

                    // Code 3 stores the clicked item before videoClick, because startVideoCall
                    // reads it from the field.
                    3 -> { // 点击视频事件
                        videoListItem = info
                        videoClick()
                        updateAnchorStatus()
                    }

                    // Code 4 undoes code 2: it leaves the party or show room the preview joined.
                    // It does nothing for items without member_id.
                    4 -> { // 预览移除事件
                        if (info.member_id == null) {
                            return@IxlaZoVideoListAdapter
                        }
                        info.let { data ->
                            if (checkParty(data.item_type)) {
                                mViewModel?.leaveEvbeRo(data.party_info)
                            }
                        }
                    }
                }
            }
        }
            
        mBinding?.recyclerView?.let { recyclerView ->
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = mLayoutManager
            recyclerView.adapter = mVideoListAdapter
            // Keeps up to 10 recycled views of view type 0.
            recyclerView.recycledViewPool.setMaxRecycledViews(0, 10)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only when scrolling settles are statuses refreshed for the rows now on
                    // screen and the view model asked about the match popup.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateAnchorStatus()
                        mViewModel?.showMatchPopup(getName(), getCnTitle())
                    }
                }
            })
        }
            
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // Clearing the exposure list restarts the prefetch arithmetic so it lines up with
                // page 1.
                exposeList.clear()
                mViewModel?.page = 1 // 重置page number
                mViewModel?.loadVideoList(mViewModel?.page)
            }

            override fun onLoadMore() {
                // A null page is treated as 0, so load-more then asks for page 1.
                mViewModel?.page = (mViewModel?.page ?: 0) + 1 // Next page
                mViewModel?.loadVideoList(mViewModel?.page)
            }
        })

        this.context?.let { context ->
            mViewModel?.initRtcService(context)
        }
    }

    /**
     * Acts only when LiveRoomState reports it is outside the live fragment; otherwise it records a
     * video_call_error monitor event with the live id and member id. A room with join_directly ==
     * 1 goes straight to the live start route with the waiting view. Any other case, a null room
     * included, opens the waiting page with the member and room.
     */
    private fun jumpToLiveWaiting(j: Pair<InviteMember?, VideoRoom?>) {
        val isWait = LiveRoomState.isOutsideLiveFragment()
        if (isWait) {
            if (j.second != null) {
                if (j.second?.join_directly == 1) {
                    LiveAppUtils.saveRoomExtInfo(0, 8, 0)
                    Router.navigateWithParams(
                        "/live/live_service/start",
                        "videoroom" to j.second,
                        "showWaiting" to true
                    )
                    return
                }
            }

            Router.build("/live/waiting")
                .param("source", 0)
                .param("member", j.first)
                .param("comefrom", 8)
                .param("userType", 0)
                .param("roomInfo", j.second)
                .navigate()
            
        } else {
            LiveRoomState.trackMonitor("video_call_error", j.second?.live_id, j.first?.member_id, 8)
        }
    }

    /**
     * Walks adapter rows from the first to the last visible position and returns at most 10 of
     * them. It also records in showAnchorId a party or show member_uid from the first visible row
     * that has one. With no visible items both positions are -1, and the loop ends at once with an
     * empty list.
     */
    private fun findOnUiItem(adapterList: List<List<VideoListItem>>?): List<List<VideoListItem>?> {
        val start = mLayoutManager?.findFirstVisibleItemPosition() ?: -1
        val end = mLayoutManager?.findLastVisibleItemPosition() ?: -1
        var list: MutableList<List<VideoListItem>?> = ArrayList()
        
        if (start <= end) {
            var offsetPosition = start
            while (offsetPosition >= 0 && offsetPosition < (adapterList?.size ?: 0)) {
                val item = adapterList?.get(offsetPosition)
                list.add(item)

                // Inside that first row the loop keeps overwriting, so the last matching item
                // wins. Later rows are skipped once an id is set.
                if (showAnchorId == null && item != null) {
                    for (items in item) {
                        if (checkParty(items.item_type)) {
                            showAnchorId = items.member_uid
                        }
                    }
                }
                
                // 只请求前10条
                if (list.size > 10) {
                    // Checked after each add, so the list is trimmed back to 10 as soon as an 11th
                    // row arrives.
                    list = list.subList(0, 10)
                }
                if (offsetPosition == end) {
                    break
                }
                offsetPosition++
            }
        }
        return list
    }

    /**
     * Filled by findOnUiItem and sent as the authorization argument of the status request.
     * updateAnchorStatus resets it to null first so a value from an older scroll position is not
     * reused.
     */
    private var showAnchorId: String? = null // 可见区域内派对房主播的member_uid

    /**
     * Collects the member_uids of the visible rows, requests their live status, and on success
     * copies the price, status, free flag, item type, party info and live flag into every matching
     * local item. It then notifies every row. The poll is rescheduled only when rows are visible,
     * so an empty view ends polling until another call comes in.
     */
    private fun updateAnchorStatus() { //刷新主播Status
        showAnchorId = null
        val findOnUiItems = findOnUiItem(mVideoListAdapter?.dataList?.toMutableList())
        if (findOnUiItems.isNotEmpty()) {
            val member = ArrayList<String?>()
            for (innerItems in findOnUiItems) {
                val memberUids = innerItems?.map { it.member_uid }?.toMutableList()
                if (memberUids != null) {
                    member.addAll(memberUids)
                }
            }

            MemberRepository.getLiveAnchorStatus(member.filterNotNull(), sceneId = "anchor_list", authorization = showAnchorId) { isSuccess, anchors ->
                if (isSuccess) {
                    mVideoListAdapter?.let { videoListAdapter ->
                        videoListAdapter.dataList?.let { dataList ->
                            for ((index, innerItems) in dataList.withIndex()) {
                                anchors?.forEach { latestInfo ->
                                    innerItems.forEach { localInfo ->
                                        if (localInfo.member_uid == latestInfo.member_uid) {
                                            localInfo.price = latestInfo.price
                                            localInfo.status = latestInfo.online_status
                                            localInfo.free = latestInfo.free
                                            localInfo.item_type = latestInfo.item_type
                                            localInfo.party_info = latestInfo.party_info
                                            localInfo.show_live = latestInfo.show_live
                                        }
                                    }
                                }
                                // Runs for each row index, whether or not any item in that row
                                // matched.
                                mVideoListAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }

            // Removing before posting keeps exactly one pending poll, however many times this runs
            // from scrolls, clicks and events.
            handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
            val time = ((AppConfig.getConfig().get() as AppConfiguration?)?.online_status_config?.video_list_online_interval?.toLong() ?: 10L) * 1000
            handler.sendEmptyMessageDelayed(UPDATE_ANCHOR_STATUS_MSG, time)
        }
    }

    /**
     * Paired with the 2000 ms guard in startVideoCall.
     */
    private var lastVideoClick = 0L // 上次点击videocall的时间
    private fun videoClick() {
        startVideoCall()
    }

    /**
     * A second click within 2 seconds is logged and tracked as a repeat and goes no further.
     * Otherwise the pay scene route opens first, then call permissions are requested, and the view
     * model starts the call with the stored item only when they are granted.
     */
    private fun startVideoCall(){
        val curTime = System.currentTimeMillis()
        if (curTime - lastVideoClick < 2000) {
            LiveModuleLogger.getLogger().e(TAG, "videoClick :: repeat")
            LiveRoomState.trackMonitor("video_repeat_click", null, videoListItem?.member_id)
            return
        }
        lastVideoClick = curTime

        Router.navigate("/pay/sensors_scene/video_list"){
            this.param("targetId", videoListItem?.member_uid)
            this.param("title", "video_list_page")
            this.param("titleCn", "视频列表页")
        }
        PermissionHelper.requestPermissions(activity, PermissionLists.videoCall(), 8) { isSuccess: Boolean, _: Any? ->
            if(isSuccess){
                mViewModel?.startVideoCall(videoListItem)
            }
        }
    }

    /**
     * Both party_room and show_room items count as rooms, for joining, leaving, binding video and
     * picking showAnchorId.
     */
    private fun checkParty(type: String?): Boolean{
        return type == "party_room" || type == "show_room"
    }

    /**
     * Runs on the main looper, so reloads and status polls run on the UI thread in the order they
     * were posted, and removeMessages can cancel pending ones.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                GET_VIDEO_LIST_MSG -> {
                    // Resetting exposure and the page together keeps the prefetch condition
                    // consistent with a fresh page one.
                    exposeList.clear()
                    mViewModel?.page = 1
                    mViewModel?.loadVideoList(mViewModel?.page)
                }

                UPDATE_ANCHOR_STATUS_MSG -> {
                    updateAnchorStatus()
                }
            }
        }
    }

    private var videoListItem: VideoListItem? = null

    /**
     * Used as the page name for showMatchPopup on scroll idle.
     */
    override fun getName(): String {
        return "video_list_page"
    }

    override fun getCnTitle(): String {
        return "视频列表页"
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(event: EventFreeCardChanged) {
        // The refresh reschedules the poll. When the fragment is not resumed, the new message is
        // removed again so polling does not go on in the background.
        updateAnchorStatus()
        if (!isResumed) {
            handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
        }
    }

    private fun cancelTimeTask() {
        // Disposes only a live subscription, then drops the reference so a later start begins
        // fresh.
        if (disposable?.isDisposed != true) {
            disposable?.dispose()
        }
        disposable = null
    }

    /**
     * Ticks every second from 0 with no initial delay. At tick 5 the view model supplies the stay
     * points, and an empty list stops the ticker. Later ticks that match a point are reported, and
     * the ticker stops once a tick passes the list's last element. For example, [10, 30] reports
     * at 10 and 30 and stops at 31.
     */
    private fun startTimeTask() {
        var isStay: List<Int> = ArrayList()

        if (disposable?.isDisposed != true) {
            // Any previous ticker is disposed first so only one runs. onSubscribe then stores the
            // new one.
            disposable?.dispose()
        }
        Observable.intervalRange(0L, Long.MAX_VALUE, 0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(aLong: Long) {
                    val record = aLong.toInt()
                    when (record) {
                        5 -> {
                            mViewModel?.requestInsteadMsg(aLong) {
                                it?.page_stays?.let { list ->
                                    isStay = list
                                    if (list.isEmpty()) {
                                        // 没有需要上报的停留时间点，停止轮询
                                        cancelTimeTask()
                                    }
                                }
                            }
                        }

                        else -> {
                            // Before tick 5 the list is empty, so ticks 0 to 4 report nothing and
                            // never cancel.
                            if (isStay.contains(record)) {
                                mViewModel?.requestInsteadMsg(aLong){}
                            }else if (isStay.isNotEmpty()  && record > isStay.last()){
                                cancelTimeTask()
                            }
                        }
                    }
                }

                // Errors and completion are ignored, and the ticker stops only through
                // cancelTimeTask.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Leaves the room of every party or show item in all loaded rows, not only the visible ones.
     */
    private fun leaveAllChanel(){
        mVideoListAdapter?.let { adapter ->
            adapter.dataList?.forEach { innerItems ->
                innerItems.filter { checkParty(it.item_type) }.forEach { data ->
                    mViewModel?.leaveEvbeRo(data.party_info)
                }
            }
        }
    }
}
