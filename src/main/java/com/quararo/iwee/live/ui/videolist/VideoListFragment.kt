/*
 * Shows a two-column grid of video list items for the category passed in the arguments, with
 * paging through the view model and the refresh layout. It also keeps the visible anchors' status
 * current by polling on a main-thread Handler and counts down busy anchors' timers once a second.
 * Adapter callbacks use action codes 1 to 4 to open a member's detail page, record exposure and
 * preload the next page, start a video call, or leave a party channel. A daily-sign panel is built
 * from the view model's partyTask. onAttach must create the view model before initViews runs;
 * onResume starts the status polling, onPause stops it and leaves party channels, and onDestroy
 * clears every pending message.
 */
package com.quararo.iwee.live.ui.videolist

import app.analytics.EventTracker
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appconfig.AppConfig
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.OnlineStatus
import com.core.common.bean.member.SignDataItem
import com.core.common.event.EventFreeCardChanged
import com.core.common.utils.AppContextHolder
import com.core.common.utils.setClickListener
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.common.ui.dialog.CardIntroduceDialog
import com.quararo.config.bean.AppConfiguration
import com.quararo.iwee.live.data.VideoListItem
import com.google.android.material.appbar.AppBarLayout
import com.member.common.base.MemberVMFragment
import com.garsavo.bean.InviteMember
import com.quararo.iwee.live.live.databinding.ToolbarPageBaseBinding
import app.event.EventBusHelper
import kotlinx.coroutines.launch
import live.room.LiveRoomState
import app.live.LiveAppUtils
import app.live.start.LiveModuleLogger
import app.member.MemberRepository
import navigation.DefaultNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.recharge.CoinCountHolder
import res.ResourceIds
import res.StringResIds
import router.Router
import taskqueue.MainThread
import app.session.UserManager
import app.util.dpToPx
import kotlin.math.abs

class VideoListFragment : MemberVMFragment<ToolbarPageBaseBinding, VideoListViewModel>(false) {

    companion object {
        /**
         * Message codes handled by the main-thread handler: reload page 1, poll anchor status, and
         * tick countdowns.
         */
        const val GET_VIDEO_LIST_MSG = 1
        const val UPDATE_ANCHOR_STATUS_MSG = 2
        const val UPDATE_COUNTDOWN = 3
        const val TAG = "VideoListFragment"

        /**
         * The type is stored under "type" and read back in initViews, where a missing value falls
         * back to "Hot".
         */
        fun newInstance(type: String): VideoListFragment {
            val fragment = VideoListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var gridLayout: GridLayoutManager? = null
    private var adapter: VideoListAdapter? = null
    private var videoListItem: VideoListItem? = null
    /**
     * Member ids already counted as exposed since the last reload; its size decides when the next
     * page is preloaded, and it is cleared on pull-to-refresh and on GET_VIDEO_LIST_MSG.
     */
    private var exposeList = ArrayList<String>()
    /**
     * Timestamp used by refreshDataEvent to ignore calls that come less than 300 ms apart.
     */
    private var clickRefreshTime = 0L
    /**
     * Timestamp used by startVideoCall to ignore taps that come less than 2000 ms apart.
     */
    private var lastVideoClick = 0L
    /**
     * Reset to null by updateAnchorStatus, then set by findOnUiItem to the uid of a visible party
     * or show room item, and sent as the authorization of the status request.
     */
    private var showAnchorId: String? = null
    private val signList = ArrayList<SignDataItem>()


    override fun getName(): String = "video_list_page"

    override fun getCnTitle(): String = "视频列表页"

    /**
     * Guards initViews so that observers, listeners and the adapter are set up only once, even if
     * initViews is called again.
     */
    private var isInit = false

    override fun initViews() {
        super.initViews()
        if (isInit) return
        isInit = true
        this.mBinding?.emptyLoadingView?.show()
        mViewModel?.category = arguments?.getString("type") ?: "Hot"
        LiveModuleLogger.logger.e(TAG, mViewModel?.category)
        // When empty is true, the empty icon is shown; in either case the loading view, subtitle
        // and state text are hidden.
        mViewModel?.empty?.observe(this) {
            this.mBinding?.emptyLoadingView?.hide()
            if (it == true) {
                this.mBinding?.emptyImage?.visibility = View.VISIBLE
                this.mBinding?.emptyImage?.setImageResource(ResourceIds.emptyIcon)
            } else {
                this.mBinding?.emptyImage?.visibility = View.GONE
            }
            this.mBinding?.subtitleView?.visibility = View.GONE
            this.mBinding?.emptyStateText?.visibility = View.GONE
        }

        // When loading is true, the error icon, title and description are shown; when it is false,
        // all three are hidden.
        mViewModel?.loading?.observe(this) {
            this.mBinding?.emptyLoadingView?.hide()
            if (it == true) {
                this.mBinding?.emptyImage?.visibility = View.VISIBLE
                this.mBinding?.subtitleView?.visibility = View.VISIBLE
                this.mBinding?.emptyStateText?.visibility = View.VISIBLE

                this.mBinding?.emptyImage?.setImageResource(ResourceIds.errorIcon)
                this.mBinding?.subtitleView?.text = this.resources.getString(
                    StringResIds.errorTitle
                )
                this.mBinding?.emptyStateText?.text = this.resources.getString(
                    StringResIds.errorDesc
                )
            } else {
                this.mBinding?.emptyImage?.visibility = View.GONE
                this.mBinding?.subtitleView?.visibility = View.GONE
                this.mBinding?.emptyStateText?.visibility = View.GONE
            }
        }

        mViewModel?.loaded?.observe(this) {
            this.mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }

        // Load-more is enabled only when hasMore is exactly true, so a null value disables it.
        mViewModel?.hasMore?.observe(this) { hasMore ->
            this.mBinding?.refreshLayout?.setEnableLoadMore(hasMore == true)
        }

        mViewModel?.videoListLiveData?.observe(this) {
            // Runs before setData because leaveAllChanel reads the adapter's current items; after
            // setData the old party channels could no longer be found and left.
            leaveAllChanel()
            adapter?.setData(it)
            // When shouldSink is 1, anchors just below the screen are checked and busy ones are
            // moved to the end of the list.
            if (mViewModel?.shouldSink == 1) {
                setUnExpose(gridLayout, adapter?.getData())
            }
        }

        lifecycleScope.launch {
            // Collection stops when the lifecycle drops below CREATED and starts again when it
            // returns, so inviteState is only handled while the fragment is created.
            this@VideoListFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mViewModel?.inviteState?.collect(LiveWaitingCollector(this@VideoListFragment))
            }
        }

        gridLayout = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        this.mBinding?.gridView?.layoutManager = gridLayout

        // With no item animator, the frequent notifyItemChanged calls from polling and countdown
        // ticks redraw the cells without change animations.
        this.mBinding?.gridView?.setItemAnimator(null)
        // Allows up to 10 recycled views of view type 0 to be kept for reuse.
        this.mBinding?.gridView?.recycledViewPool?.setMaxRecycledViews(0, 10)
        this.mBinding?.gridView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling settles: statuses of the visible items are polled, busy
                // anchors may be sunk, and the view model may show its match dialog.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateAnchorStatus()
                    if (mViewModel?.shouldSink == 1) {
                        setUnExpose(gridLayout, adapter?.getData())
                    }
                    mViewModel?.showMatchDialog(getName(), getCnTitle())
                }
            }
        })

        // The adapter is created only when a context is available; its callback receives an action
        // code, the item (possibly null) and the adapter position.
        context?.let { ctx ->
            adapter = VideoListAdapter(ctx) { action: Int, item: VideoListItem?, position: Int ->
                when (action) {
                    // Action 1 opens the member detail page. A null item skips the click report
                    // but still navigates, with a null member_uid.
                    1 -> {
                        videoListItem = item
                        if (item != null) {
                            mViewModel?.reportCardClick(item, position, "member_detail")
                        }
                        Router.build("/member/detail")
                            .withParam("member_id", item?.member_uid)
                            .withParam("jump_type", "video_list").go()
                        updateAnchorStatus()
                    }

                    // Action 2 marks an item as exposed. Party items join their channel every
                    // time, while the exposure list below counts each member id only once.
                    2 -> {
                        val memberId = item?.member_id ?: return@VideoListAdapter
                        if (checkParty(item.item_type)) {
                            mViewModel?.joinEvbeRo(item.party_info)
                            adapter?.onPartyExposed(item)
                        }
                        if (!exposeList.contains(memberId)) {
                            exposeList.add(memberId)
                            // 当前页曝光数达到第6个时，预加载下一页
                            if (exposeList.size / 20 == (mViewModel?.page ?: 0) - 1 && exposeList.size % 20 == 6) {
                                LiveModuleLogger.logger.e("VideoListFragment", "下拉刷新")
                                mViewModel?.page = (mViewModel?.page ?: 0) + 1
                                mViewModel?.loadVideoList(mViewModel?.page)
                            }
                            // The coin count fetch's callback only logs the exposure.
                            CoinCountHolder.fetchCoinCount {
                                LiveModuleLogger.logger.e(TAG, "expose :: position = $position, member_id = ${item.member_id}")
                            }
                        }
                    }

                    // Action 3 keeps the item for startVideoCall and passes the adapter position
                    // through as the call's videoType.
                    3 -> {
                        videoListItem = item
                        videoClick(position)
                        updateAnchorStatus()
                    }

                    // Action 4 needs a member id. For party items it leaves the channel, then
                    // requests anchor status for the uid with scene 1 and ignores the result.
                    4 -> {
                        if (item?.member_id == null) return@VideoListAdapter
                        if (checkParty(item.item_type)) {
                            mViewModel?.leaveChannel(item.party_info)
                        }
                        item.member_uid?.let {
                            MemberRepository.getLiveAnchorStatus(mutableListOf(it), sceneId = "anchor_list", scene = 1) { _, _ -> }
                        }
                    }
                }
            }
            this.mBinding?.gridView?.adapter = adapter
        }

        this.mBinding?.refreshLayout?.setEnableFooterTranslationContent(true)
        this.mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
        this.mBinding?.refreshLayout?.setFooterMaxDragRate(2.0f)
        this.mBinding?.refreshLayout?.setFooterHeight(70f)
        this.mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            // Load-more takes the next page number. A missing page counts as 0, so it becomes 1.
            override fun onLoadMore() {
                mViewModel?.page = (mViewModel?.page ?: 0) + 1
                mViewModel?.loadVideoList(mViewModel?.page)
            }

            // The refresh spinner is stopped right away, and the list goes back to page 1 with a
            // fresh exposure count.
            override fun onRefresh() {
                this@VideoListFragment.mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                exposeList.clear()
                mViewModel?.page = 1
                this@VideoListFragment.mBinding?.emptyLoadingView?.hide()
                mViewModel?.loadVideoList(mViewModel?.page)
            }
        })

        context?.let { mViewModel?.initAgoraManager(it) }

        // Hides the toolbar and sets the app bar offset to 0. The offset listener below then keeps
        // the toolbar hidden.
        this.mBinding?.closeIcon?.setClickListener {
            this.mBinding?.toolbar?.visibility = View.GONE
            val behaviour =
                (this.mBinding?.appBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as
                        AppBarLayout.Behavior?
            behaviour?.setTopAndBottomOffset(0)
        }
        // Shows the toolbar and moves the app bar up by 113 dp, which is a nonzero offset, so the
        // offset listener keeps the toolbar visible.
        this.mBinding?.shareIcon?.setClickListener {
            this.mBinding?.toolbar?.visibility = View.VISIBLE
            val behaviour =
                (this.mBinding?.appBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as
                        AppBarLayout.Behavior?
            behaviour?.setTopAndBottomOffset(-113.dpToPx())
        }

        this.mBinding?.rootLayout?.setClickListener {
            showCardIntroduceDialog()
        }

        this.mBinding?.searchIcon?.setClickListener {
            showCardIntroduceDialog()
        }

        this.mBinding?.secondaryStateText?.setClickListener {
            showCardIntroduceDialog()
        }

        this.mBinding?.apply {
            // The toolbar is visible whenever the app bar is moved at all from offset 0, and
            // hidden when it is back at 0.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offSet ->
                LiveModuleLogger.logger.e(TAG, "addOnOffsetChangedListener :: offSet = $offSet")
                if (abs(offSet) > 0) {
                    toolbar.visibility = View.VISIBLE
                } else {
                    toolbar.visibility = View.GONE
                }
            })
        }

        // The sign panel is filled in only when the result and its daily_sign_awards are both
        // non-null.
        mViewModel?.partyTask?.observe(this) { result ->
            if (result != null) {
                val signData = result.daily_sign_awards
                if (signData != null) {
                    mBinding?.collapsingToolbar?.visibility = View.VISIBLE
                    EventTracker.trackAppClick(getName(), getCnTitle(), "vip_daily_sign", "vip每日签到")
                    // VIP members see the two extra icons and a "VIP"-prefixed title; other
                    // members see the plain daily-sign title.
                    if (UserManager.getInstance().getMember().isVip()) {
                        mBinding?.menuIcon?.visibility = View.VISIBLE
                        mBinding?.filterIcon?.visibility = View.VISIBLE
                        val des = "VIP ${AppContextHolder.getContext().getString(StringResIds.vipDailySign)}"
                        mBinding?.countView?.text = des
                        mBinding?.statusView?.text = des
                    } else {
                        mBinding?.menuIcon?.visibility = View.GONE
                        mBinding?.filterIcon?.visibility = View.GONE
                        mBinding?.countView?.text = AppContextHolder.getContext().getString(StringResIds.dailySign)
                        mBinding?.statusView?.text = AppContextHolder.getContext().getString(StringResIds.dailySign)
                    }

                    signList.clear()
                    signList.addAll(signData)
                    var targetIndex = -1
                    mBinding?.secondaryStateText?.visibility = View.GONE
                    // Finds the first day with status 2 or 3. Status 2 shows the available text
                    // and status 3 the receive text. If neither is found, the secondary text stays
                    // hidden and the primary text keeps its earlier value.
                    for (i in signList.indices) {
                        val item = signList[i]
                        if (item.status == 2 || item.status == 3) {
                            targetIndex = i
                            mBinding?.secondaryStateText?.visibility = View.VISIBLE
                            if (item.status != 2) {
                                mBinding?.primaryStateText?.text = AppContextHolder.getContext().getString(StringResIds.signReceiveText)
                                mBinding?.secondaryStateText?.text = AppContextHolder.getContext().getString(StringResIds.signReceiveText)
                            } else {
                                mBinding?.primaryStateText?.text = AppContextHolder.getContext().getString(StringResIds.signAvailableText)
                                mBinding?.secondaryStateText?.text = AppContextHolder.getContext().getString(StringResIds.signAvailableText)
                            }
                            break
                        }
                    }

                    // The horizontal day list gets targetIndex, and after a 300 ms delay it
                    // scrolls to that day only when one was found.
                    context?.let {
                        mBinding?.listView?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
                        mBinding?.listView?.adapter = SignDayAdapter(it, signList, targetIndex) {
                            showCardIntroduceDialog()
                        }
                        if (targetIndex != -1) {
                            MainThread.postDelayed(300L) {
                                mBinding?.listView?.scrollToPosition(targetIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The view model is created here, before initViews uses it, and the fragment registers for bus
     * events such as freeCardChangedEvent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusHelper.register(this)
        mViewModel = ViewModelProvider(this).get(VideoListViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message, so reloads, status polls and countdown ticks
        // all stop.
        handler.removeCallbacksAndMessages(null)
        EventBusHelper.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops status polling while paused and leaves every party channel in the current data.
        handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
        leaveAllChanel()
    }

    override fun onResume() {
        super.onResume()
        val appConfig = AppConfig.getConfig().get() as AppConfiguration?
        var videoListInterval: Long = appConfig?.online_status_config?.video_list_online_interval?.toLong() ?: 10L
        handler.sendEmptyMessageDelayed(UPDATE_ANCHOR_STATUS_MSG, videoListInterval * 1000)
        mViewModel?.fetchPartyUserTask()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        super.onStart()
        LiveModuleLogger.logger.e(TAG, "onStart :: ")
        EventTracker.trackPageView("video_list_page", "视频列表页")
        // Redraws every cell when the fragment starts again, so item fields changed while it was
        // stopped show up.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Items of type party_room or show_room have a channel to join or leave.
     */
    private fun checkParty(s: String?) = s == "party_room" || s == "show_room"

    private fun leaveAllChanel() {
        adapter?.getData()?.filter { checkParty(it.item_type) }?.forEach { mViewModel?.leaveChannel(it.party_info) }
    }

    // 查询下一屏未曝光主播的状态，忙碌的主播移到列表末尾
    private fun setUnExpose(layoutManager: GridLayoutManager?, list: List<VideoListItem?>?) {
        // Looks at the next screen of items below the visible range. For example, with start 4,
        // end 9 and 30 items, space is 5, 9 is not greater than 24, and items 10 to 14 are
        // checked. With 12 items, 9 is greater than 6, so it returns.
        val start = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val end = layoutManager?.findLastVisibleItemPosition() ?: -1
        val totalCount = list?.size ?: 0
        val space = (end - start)
        // Because of this return, end + space never passes the last index, so endIndex always
        // comes out as end + space.
        if (end > totalCount - 1 - space) return
        val unExposeList = mutableListOf<VideoListItem?>()
        val endIndex = if (end + space > totalCount - 1) totalCount - 1 else end + space
        for (i in end + 1..endIndex) {
            unExposeList.add(list?.get(i))
            if (i == endIndex) break
        }
        LiveModuleLogger.logger.e(TAG, "setUnExpose :: unExposeList = $unExposeList")
        if (unExposeList.size > 0) {
            val busyList = ArrayList<VideoListItem>()
            val memberList = unExposeList.map { it?.member_uid }
            // Scene 2 is used for this look-ahead query. Items without a member_uid are left out
            // of the request.
            MemberRepository.getLiveAnchorStatus(memberList.filterNotNull(), sceneId = "anchor_list", scene = 2) { isOk, activeAnchors ->
                if (isOk) {
                    // Copies price, online status and free onto every adapter item whose uid
                    // matches. Items whose status is 4 are collected as busy.
                    adapter?.getData()?.forEach {
                        activeAnchors?.forEach { activeAnchor ->
                            if (it.member_uid == activeAnchor.member_uid) {
                                it.price = activeAnchor.price
                                it.status = activeAnchor.online_status
                                it.free = activeAnchor.free
                                if (it.status == 4) {
                                    busyList.add(it)
                                }
                            }
                        }
                    }
                    LiveModuleLogger.logger.e(TAG, "setUnExpose :: busyList = $busyList")
                    // Removing and re-adding moves each busy item to the end of the list, keeping
                    // the busy items in their found order.
                    for (item in busyList) {
                        adapter?.getData()?.remove(item)
                        adapter?.getData()?.add(item)
                    }
                    // totalCount and end are taken before the request, so the range covers
                    // everything from the last visible position onward at that time.
                    adapter?.notifyItemRangeChanged(end, totalCount - end)
                }
            }
        }
    }

    /**
     * Taps less than 300 ms apart are ignored. Only a visible fragment scrolls to the top and
     * reloads page 1 through the handler.
     */
    fun refreshDataEvent() {
        if (System.currentTimeMillis() - clickRefreshTime < 300) return
        clickRefreshTime = System.currentTimeMillis()
        if (isFragmentVisible(this)) {
            mBinding?.gridView?.scrollToPosition(0)
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }


    /**
     * Every time the fragment becomes visible to the user, the list is reloaded from page 1.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }

    /**
     * Acts only when no live screen is open: if join_directly is 1, it opens the live start route
     * with the room and showWaiting; otherwise it opens the waiting page. When a live screen is
     * open, it only records a video_call_error event.
     */
    internal fun jumpToLiveWaiting(it: Pair<InviteMember?, VideoRoom?>) {
        if (LiveRoomState.isOutsideLiveFragment) {
            if (it.second?.join_directly == 1) {
                LiveAppUtils.saveRoomExtInfo(0, 8, 0)
                Router.open("/live/live_service/start", "videoroom" to it.second, "showWaiting" to true)
            } else {
                Router.build("/live/waiting")
                    .withParam("source", 0)
                    .withParam("member", it.first)
                    .withParam("comefrom", 8)
                    .withParam("userType", 0)
                    .withParam("roomInfo", it.second)
                    .go()
            }

        } else {
            LiveRoomState.trackMonitor("video_call_error", it.second?.live_id, it.first?.member_id, 8)
        }
    }

    private fun videoClick(position: Int) {
        // The grid position is passed as startVideoCall's videoType.
        startVideoCall(position)
    }

    private fun startVideoCall(videoType: Int? = null) {
        // A second tap within 2000 ms is logged and tracked as a repeat, and no call is started.
        if (System.currentTimeMillis() - lastVideoClick < 2000) {
            LiveModuleLogger.logger.e(TAG, "videoClick :: repeat")
            LiveRoomState.trackMonitor("video_repeat_click", null, videoListItem?.member_id)
            return
        }
        lastVideoClick = System.currentTimeMillis()

        // This navigation runs on every accepted tap, before permissions are checked and whatever
        // their outcome.
        Router.navigate("/pay/sensors_scene/video_list") {
            withParam("targetId", videoListItem?.member_uid)
            withParam("title", "video_list_page")
            withParam("titleCn", "视频列表页")
        }

        // 检查权限
        PermissionHelper.requestPermission(activity, PermissionLists.getAllPermissions(), 8) { granted, _ ->
            if (granted) {
                mViewModel?.startVideoCall(videoListItem, videoType)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun updateAnchorStatus(list: List<VideoListItem?>? = null) {
        // showAnchorId is cleared first so that findOnUiItem can pick it again from the current
        // screen. When a list is passed in, it stays null.
        showAnchorId = null
        val findList = if (list != null) {
            list
        } else {
            findOnUiItem(gridLayout, adapter?.getData())
        }
        if (findList.size > 0) {
            val memberList = findList.map { it?.member_uid }
            // Each matching adapter item gets the status fields copied onto it and is redrawn
            // individually by index.
            MemberRepository.getLiveAnchorStatus(memberList.filterNotNull(), sceneId = "anchor_list", authorization = showAnchorId) { isOk, activeAnchors ->
                if (isOk) {
                    adapter?.getData()?.forEachIndexed { index, videoListItem ->
                        activeAnchors?.forEach { activeAnchor ->
                            if (videoListItem.member_uid == activeAnchor.member_uid) {
                                videoListItem.price = activeAnchor.price
                                videoListItem.status = activeAnchor.online_status
                                videoListItem.free = activeAnchor.free
                                videoListItem.countdown = activeAnchor.countdown
                                videoListItem.show_live = activeAnchor.show_live
                                videoListItem.item_type = activeAnchor.item_type
                                videoListItem.party_info = activeAnchor.party_info
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            // The next poll is rescheduled only when there were items to query, so polling stops
            // while nothing is on screen. Scroll-triggered calls push the next poll back to a full
            // interval.
            handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
            val appConfig = AppConfig.getConfig().get() as AppConfiguration?
            var videoListInterval: Long = appConfig?.online_status_config?.video_list_online_interval?.toLong() ?: 10L
            handler.sendEmptyMessageDelayed(UPDATE_ANCHOR_STATUS_MSG, videoListInterval * 1000)
            // Restarts the one-second countdown ticks after each status request is sent.
            updateCountdown()
        }
    }

    private fun updateCountdown() {
        // Removing first keeps at most one countdown tick pending.
        handler.removeMessages(UPDATE_COUNTDOWN)
        handler.sendEmptyMessageDelayed(UPDATE_COUNTDOWN, 1000)
    }

    // 找到界面上显示的item
    private fun findOnUiItem(layoutManager: GridLayoutManager?, list: List<VideoListItem?>?): List<VideoListItem?> {
        // With nothing visible, start and end are -1, and -1 is outside the list bounds, so an
        // empty list is returned.
        val start = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val end = layoutManager?.findLastVisibleItemPosition() ?: -1
        var unExposeList = mutableListOf<VideoListItem?>()
        if (start <= end) {
            for (i in start..end) {
                if (i in 0..(list?.size ?: 0) - 1) {
                    val item = list?.get(i)
                    unExposeList?.add(item)
                    if (checkParty(item?.item_type) && showAnchorId == null) {
                        showAnchorId = item?.member_uid
                    }
                    // The cap is applied after each item is added, so at most 10 items are
                    // returned. The loop still goes on, though, so showAnchorId can come from a
                    // visible item beyond the first 10.
                    if (unExposeList.size > 10) {
                        unExposeList = unExposeList.subList(0, 10)
                    }
                    if (i == end) break
                } else {
                    break
                }
            }
        }
        return unExposeList
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun freeCardChangedEvent(changed: EventFreeCardChanged) {
        updateAnchorStatus()
    }

    /**
     * Uses the main looper, so every message runs on the UI thread and may touch views and adapter
     * data.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                GET_VIDEO_LIST_MSG -> {
                    exposeList.clear()
                    mViewModel?.page = 1
                    mViewModel?.loadVideoList(mViewModel?.page)
                }

                UPDATE_ANCHOR_STATUS_MSG -> updateAnchorStatus()

                // For each visible, non-party item whose status maps to busy and whose countdown
                // is above 0, the countdown goes down by 1, for example from 5 to 4, and the cell
                // is redrawn. The tick then schedules itself again.
                UPDATE_COUNTDOWN -> {
                    val onUiItem = findOnUiItem(gridLayout, adapter?.getData())
                    adapter?.getData()?.forEachIndexed { index, item ->
                        onUiItem.forEach {
                            if (item.member_uid == it?.member_uid && !checkParty(item.item_type)) {
                                if (OnlineStatus.statusOf(item.status ?: 0) == "busy") {
                                    if ((item.countdown ?: 0) > 0) {
                                        item.countdown = (item.countdown ?: 0) - 1
                                        adapter?.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                    updateCountdown()
                }

            }
        }
    }

    //展示卡片介绍弹窗
    private fun showCardIntroduceDialog() {
        DefaultNavigator.showDialog(CardIntroduceDialog.newInstance())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarPageBaseBinding {
        // Passes false so the inflated view is not attached to the container; the fragment returns
        // it as its view.
        return ToolbarPageBaseBinding.inflate(inflater, container, false)
    }

}
