/*
 * Shows a paged, vertically scrolling list of video entries and runs a random-match flow from the
 * same screen. The view model supplies the list, paging and status LiveData, and the fragment
 * renders them. A main-thread Handler runs three repeating jobs: reloading page 1, polling the
 * online status of the visible rows, and rotating the match avatar. EventBus events drive the
 * match flow. An accepted enter-room event pauses matching, downloads the peer's video if it has
 * one, and then navigates to the live start route. Fields such as taskId, endDownReason, room and
 * isEnterRoom are shared by the download callbacks, the analytics reports and stopMatch, so the
 * order in which they are set matters.
 */
package com.quararo.iwee.live.ui.oioi

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analysis.BaseAnalysisSdk
import app.analytics.DownloadEvent
import app.analytics.VideoMatchWaitEvent
import avatar.ActionListener
import avatar.AvatarHost
import binding.RefreshListBinding
import app.recharge.CoinCountHolder
import com.ralnevan.core.ApmService
import com.base.network.legacy.auth.bean.AuthorizationBean
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.CoinCount
import com.core.common.event.EventFreeCardChanged
import com.core.common.event.EventMatchCardChanged
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.common.data.bean.AvatarListItem
import com.quararo.common.data.event.MatchStateEvent
import com.quararo.iwee.live.data.LiveRule
import com.quararo.iwee.live.data.VideoListItem
import com.live.api.data.event.EventLiveFinish
import com.quararo.iwee.live.ui.match.MatchLivePresenter
import com.quararo.iwee.live.ui.match.MatchLiveService
import com.google.gson.reflect.TypeToken
import com.member.common.base.MemberVMFragment
import com.garsavo.bean.InviteMember
import com.garsavo.event.EventEnterRoom
import appconfig.AppConfig
import com.liulishuo.filedownloader.BaseDownloadTask
import app.event.EventBusHelper
import app.image.ImageLoader
import kotlinx.coroutines.launch
import live.LiveRepository
import app.live.DownloadConfig
import app.live.LiveAppUtils
import app.live.start.LiveModuleLogger
import live.room.LiveRoomState
import app.member.MemberCommonModule
import navigation.DefaultNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources.CurrentPageHolder
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.member.MemberRepository
import res.ResourceIds
import res.StringResIds
import app.room.VideoRoomUtils
import router.Router
import app.analytics.AnalyticsApi
import storage.ConfigStore
import app.navigation.TabType
import text.isNullLiteral
import taskqueue.MainThread as MainThreadUtils
import app.analytics.EventTracker
import app.session.UserManager
import app.util.JsonUtils
import app.util.dpToPx
import java.io.File

/**
 * Passes false to MemberVMFragment. As an AvatarHost, this fragment is handed to
 * MatchLivePresenter when the presenter field is initialised.
 */
class OiOiVideoListFragment :
    MemberVMFragment<RefreshListBinding, VideoListViewModel>(false),
    AvatarHost {

    /**
     * Created in initViews only when a Context is available. While it is null, updateAnchorStatus
     * finds no visible items and does nothing.
     */
    private var adapter: OiOiVideoListAdapter? = null
    /**
     * Time of the last accepted video-call tap; startVideoCall rejects any tap within 2000 ms of
     * it.
     */
    private var lastVideoClick = 0L
    /**
     * Time of the last accepted refreshDataEvent; calls within 300 ms of it are dropped.
     */
    private var clickRefreshTime = 0L
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Member ids already counted as exposed since the last reset to page 1. Duplicates are never
     * added. Its size decides when the next page is requested, and every reset to page 1 clears
     * it.
     */
    private val exposeList = ArrayList<String>()
    /**
     * Built once together with the fragment. stopMatch calls its onCancel except when the stop
     * came from a MatchStateEvent.
     */
    private val presenter: ActionListener = MatchLivePresenter(this)
    /**
     * Room from the latest accepted enter-room event. startDuration clears it; the wait report and
     * the live start navigation read it.
     */
    private var room: VideoRoom? = null
    /**
     * Reported as the wait result in stopDuration. The enter-room handler sets it to true, and
     * each new match wait started by startDuration sets it back to false.
     */
    private var isEnterRoom = false
    /**
     * Row last tapped for a detail or video action; startVideoCall reads it for tracking and for
     * the invite.
     */
    private var videoListItem: VideoListItem? = null
    /**
     * Rule from fetchLiveRule. setMatch shows its match_female price, falling back to 12 when it
     * is missing.
     */
    private var liveRule: LiveRule? = null
    /**
     * Makes the body of initViews run once per fragment instance, so observers, listeners and the
     * adapter are not attached twice.
     */
    private var isInit = false
    /**
     * Becomes true after the first setMatch; onResume refreshes the match header only after that.
     */
    private var hasMatch = false

    /**
     * Takes a (member, room) pair. Outside the live fragment, join_directly == 1 starts the live
     * service directly with the waiting overlay; any other value, or a null room, opens the
     * waiting page with member, room, source 0 and comefrom 8. Inside the live fragment, it
     * navigates nowhere and only records a video_call_error monitor with whichever ids are
     * present.
     */
    fun jumpToLiveWaiting(memberAndRoom: Pair<InviteMember?, VideoRoom?>) {
        val outsideLiveFragment = LiveRoomState.getIsOutsideLiveFragment()
        if (outsideLiveFragment) {
            if (memberAndRoom.second != null && memberAndRoom.second!!.join_directly == 1) {
                LiveAppUtils.enterLiveState(
                    0,
                    8,
                    0
                )
                Router.navigateTo(
                    "/live/live_service/start",
                    "videoroom" to memberAndRoom.second,
                    "showWaiting" to true
                )
            } else {
                Router.build("/live/waiting")
                    .withParam("source", 0)
                    .withParam("member", memberAndRoom.first)
                    .withParam("comefrom", 8)
                    .withParam("userType", 0)
                    .withParam("roomInfo", memberAndRoom.second)
                    .navigate()
            }
        } else {
            LiveRoomState.trackMonitor(
                "video_call_error",
                if (memberAndRoom.second == null) null else memberAndRoom.second!!.live_id,
                if (memberAndRoom.first == null) null else memberAndRoom.first!!.member_id, 8
            )
        }
    }

    /**
     * List tap entry point; passes the row index on so the invite can report the position.
     */
    private fun videoClick(index: Int) {
        startVideoCall(index)
    }

    /**
     * Reused for every video download; startDownDuration creates it lazily, and stopDownDuration
     * reports it.
     */
    private var downloadDurationEvent: DownloadEvent? = null
    /**
     * Created by startDuration and set to null by stopDuration, so each match wait gets a fresh
     * event.
     */
    private var waitDurationEvent: VideoMatchWaitEvent? = null
    /**
     * Id of the running download, with 0 or null meaning none. onStart sets it; failure, timeout,
     * success and pauseDown set it back to 0.
     */
    private var taskId: Int? = 0
    /**
     * Result label for the pending download report. pauseDown sets "stop" and a timeout sets
     * "timeOut" before pausing, so onPaused reports that reason; stopDownDuration resets it to "".
     */
    private var endDownReason = ""
    /**
     * Records the pay scene first, then checks the coin balance. Only when the balance is enough
     * and the code is not 10004 does it enter live state with MatchLiveService.comeFrom. The
     * matching UI and the wait timer are then started through runOnMainThread, since both touch
     * views.
     */
    fun showVideoCall() {
        Router.navigate("/pay/sensors_scene/random_video") {
            withParam("title", "video_list_page")
            withParam("titleCn", "视频列表页")
        }
        LiveRepository.queryCoinEnough { isEnough: Boolean, code: Int?, _: Any? ->
            if (isEnough && code != 10004) {
                LiveAppUtils.enterLiveState(
                    0,
                    MatchLiveService.comeFrom,
                    0
                )
                MainThreadUtils.runOnMainThread {
                    updateMatch(true)
                    startDuration()
                }
            }
        }
    }

    /**
     * Bound to the main looper, so every job below runs on the UI thread. Removing one message
     * kind never affects the other two.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Resets to page 1 and clears the exposure list, so the exposure-based load
                // trigger counts again from zero.
                GET_VIDEO_LIST_MSG -> {
                    exposeList.clear()
                    mViewModel?.page = 1
                    mViewModel?.loadVideoList(mViewModel?.page)
                }

                // updateAnchorStatus re-posts this same message at its end, which turns a single
                // post into a repeating poll.
                UPDATE_ANCHOR_STATUS_MSG -> {
                    updateAnchorStatus()
                }

                // Loads a random avatar from the current pages if any exist, then re-posts itself
                // after 3 s. The loop runs until onPause removes the message.
                UPDATE_MATCH_AVATAR -> {
                    if (CurrentPageHolder.getPages().isNotEmpty()) {
                        ImageLoader.load(
                            mBinding?.avatarImage,
                            CurrentPageHolder.getPages().shuffled().first()
                        )
                    }
                    updateMatchAvatar()
                }
            }
        }
    }

    /**
     * Any free-card change refreshes the status of the rows currently visible; passing null makes
     * updateAnchorStatus look them up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun freeCardChangedEvent(freeCardChangedEvent: EventFreeCardChanged?) {
        updateAnchorStatus(null)
    }

    /**
     * Ignored while the visible fragment's tag contains the MatchLiveFragment class name.
     * Otherwise, when the event's comFrom is a calling status, it pauses any earlier download,
     * records the room, pauses the match service and chooses between two paths: download the
     * peer's video first, or start the live directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEvent(enterRoomEvent: EventEnterRoom) {
        val activeFragment = DefaultNavigator.visibleFragment
        if (activeFragment?.tag?.contains("com.quararo.iwee.live.ui.match.MatchLiveFragment") == true) {
            return
        }
        if (LiveRoomState.isCallingStatus(enterRoomEvent.comFrom)) {
            LiveRoomState.trackMonitor(
                "enter_room_video_list",
                enterRoomEvent.room.live_id,
                VideoRoomUtils.findPeerMember(enterRoomEvent.room)?.member_id, enterRoomEvent.comFrom
            )
            // Pausing first makes an earlier download report "stop" and clears taskId before a new
            // one starts.
            pauseDown()
            isEnterRoom = true
            room = enterRoomEvent.room
            Router.navigate("/live/match_service/pause")
            val member = VideoRoomUtils.findPeerMember(enterRoomEvent.room)

            val downloadUrl = member?.video_url
            if (!TextUtils.isEmpty(downloadUrl)) {
                // With a video URL, navigation to the live start waits for the download's
                // onSuccess; a failure or timeout posts EventLiveFinish instead.
                downloadVideos(downloadUrl, enterRoomEvent.room)
            } else {
                // Without a video, it leaves the current screen, starts the live service with the
                // room, and then stopMatch resets the UI and reports the wait with isEnterRoom
                // true.
                DefaultNavigator.navigateUp()
                Router.navigateTo(
                    "/live/live_service/start",
                    "videoroom" to room
                )
                stopMatch()
            }
        }
    }

    /**
     * Applies the same MatchLiveFragment check as the enter-room handler. On a stop state it
     * passes true so that presenter.onCancel is not called again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchState(matchStateEvent: MatchStateEvent) {
        val activeFragment = DefaultNavigator.visibleFragment
        if (activeFragment?.tag?.contains("com.quararo.iwee.live.ui.match.MatchLiveFragment") == true) {
            return
        }
        if (matchStateEvent.state === MatchStateEvent.State.MATCH_STATE_STOP) {
            stopMatch(true)
        }
    }

    override fun getCnTitle(): String {
        return "视频列表页"
    }

    override fun getName(): String {
        return "video_list_page"
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * The avatar list is accepted and ignored.
     */
    override fun getAnchorAvatars(items: ArrayList<AvatarListItem>) {
    }

    override fun getComefrom(): Int {
        return 2
    }

    fun finish() {}

    override fun initViews() {
        super.initViews()
        if (isInit) {
            return
        }
        isInit = true
        mBinding?.footerLoadingView?.show()
        // Category comes from the "type" argument written by newInstance, and defaults to "Hot"
        // when that argument is absent.
        mViewModel?.category = arguments?.getString("type") ?: "Hot"

        LiveModuleLogger.logger.debug(TAG, mViewModel?.category)

        // Both the empty and the non-empty case hide the footer loader. An empty list shows only
        // the empty icon; the title and description stay hidden in either case.
        mViewModel?.empty?.observe(this) { isEmpty ->
            mBinding?.footerLoadingView?.hide()
            if (isEmpty == true) {
                mBinding?.emptyImage?.visibility = View.VISIBLE
                mBinding?.emptyImage?.setImageResource(ResourceIds.emptyIcon)
            } else {
                mBinding?.emptyImage?.visibility = View.GONE
            }
            mBinding?.emptyTitleText?.visibility = View.GONE
            mBinding?.emptyDescText?.visibility = View.GONE
        }

        // Despite the LiveData's name, a true value is treated as a load error, showing the error
        // icon, title and hint; false hides all three.
        mViewModel?.loading?.observe(this) { isError ->
            mBinding?.footerLoadingView?.hide()
            if (isError == true) {
                mBinding?.emptyImage?.visibility = View.VISIBLE
                mBinding?.emptyTitleText?.visibility = View.VISIBLE
                mBinding?.emptyDescText?.visibility = View.VISIBLE
                mBinding?.emptyImage?.setImageResource(ResourceIds.errorIcon)
                mBinding?.emptyTitleText?.text = resources.getString(StringResIds.loadFailedTitle)
                mBinding?.emptyDescText?.text =
                    resources.getString(StringResIds.loadFailedHint)
            } else {
                mBinding?.emptyImage?.visibility = View.GONE
                mBinding?.emptyTitleText?.visibility = View.GONE
                mBinding?.emptyDescText?.visibility = View.GONE
            }
        }

        mViewModel?.loadCompleted?.observe(this) {
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
        // A false or null value disables pull-up loading, so onLoadMore stops incrementing the
        // page.
        mViewModel?.hasMore?.observe(this) {
            mBinding?.refreshLayout?.setEnableLoadMore(it == true)
        }

        // The emitted value is ignored; every emission just swaps in a random avatar when pages
        // exist.
        mViewModel?.randomMatchEnabled?.observe(this@OiOiVideoListFragment) {
            if (CurrentPageHolder.getPages().isNotEmpty()) {
                ImageLoader.load(
                    mBinding?.avatarImage,
                    CurrentPageHolder.getPages().shuffled().first()
                )
            }
        }

        // The collectors start once the lifecycle reaches CREATED and are cancelled when it falls
        // below it. Each one needs its own child coroutine because collect suspends and would
        // block any collector after it.
        this.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    mViewModel?.badgeName?.let {
                        it.asFlow().collect { badgeName ->
                            mBinding?.subtitleText?.text = badgeName ?: ""
                        }
                    }
                }

                launch {
                    mViewModel?.badgeNameTextColor?.let {
                        // A null colour falls back to "#ff0064". Color.parseColor throws
                        // IllegalArgumentException for a string it cannot parse.
                        it.asFlow().collect { textColor ->
                            mBinding?.subtitleText?.setTextColor(
                                Color.parseColor(
                                    textColor ?: "#ff0064"
                                )
                            )
                        }
                    }
                }

                launch {
                    mViewModel?.accumulatePrizeDesc?.let {
                        it.asFlow().collect { prize ->
                            mBinding?.nameText?.text = prize ?: ""
                        }
                    }
                }
            }
        }

        val context = this.context
        this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding?.recyclerList?.layoutManager = this.layoutManager
        // With no item animator, the notifyDataSetChanged calls in this class rebind rows without
        // change animations.
        mBinding?.recyclerList?.itemAnimator = null
        // Keeps up to 10 recycled views of view type 0.
        mBinding?.recyclerList?.recycledViewPool?.setMaxRecycledViews(0, 10)
        mBinding?.recyclerList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling settles does it refresh the status of the visible rows and
                // let the view model decide on the random-match pop-up. This avoids a status
                // request on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateAnchorStatus()
                    mViewModel?.showRandomMatchPop(getName(), getCnTitle())
                }
            }
        })
        mViewModel?.videoList?.let {
            if (context == null) {
                return@let
            }
            // Action codes from the adapter: 1 opens the detail route, 3 starts a video call, 2
            // reports an exposure, and 4 opens member detail through MemberCommonModule. Any other
            // code is ignored.
            this.adapter = OiOiVideoListAdapter(context, it) { action: Int, data: VideoListItem, index: Int ->
                when (action) {
                    1 -> {
                        videoListItem = data
                        mViewModel?.trackCardClick(data, index, "member_detail")
                        Router.build("/member/detail")
                            .withParam("member_id", data.member_uid)
                            .withParam("jump_type", "video_list")
                            .navigate()
                        updateAnchorStatus()
                    }

                    3 -> {
                        videoListItem = data
                        videoClick(index)
                        updateAnchorStatus()
                    }

                    2 -> {
                        // A row without a member_id returns from the callback and is not counted
                        // as exposed.
                        val memberId = data.member_id ?: return@OiOiVideoListAdapter
                        var contains = false
                        for (i in exposeList) {
                            if (i == memberId) {
                                contains = true
                                break
                            }
                        }
                        if (!contains) {
                            exposeList.add(memberId)
                            // Worked example: on page 1, the 6th distinct exposure gives size 6, 6
                            // / 20 = 0 == 1 - 1 and 6 % 20 == 6, so page 2 loads. On page 2, the
                            // 26th gives 1 == 2 - 1 and 26 % 20 == 6, so page 3 loads. If
                            // onLoadMore has already moved the page ahead, nothing triggers until
                            // the exposures catch up.
                            val exposedPage = exposeList.size / 20
                            // Load the next page once 6 items of the current page have been exposed
                            if (exposedPage == (mViewModel?.page ?: 0) - 1 && exposeList.size % 20 == 6) {
                                LiveModuleLogger.logger.debug(TAG, "下拉刷新")
                                mViewModel?.page = (mViewModel?.page ?: 0) + 1
                                mViewModel?.loadVideoList(mViewModel?.page)
                            }
                            // Tracked once per member since the last reset, together with a
                            // freshly fetched coin count.
                            CoinCountHolder.fetchCoinCount { count: CoinCount? ->
                                LiveCardExposeTracker(data).invoke(count)
                            }
                        }
                    }

                    4 -> {
                        MemberCommonModule.jumpToMemberDetail(
                            data.member_uid,
                            false,
                            "video_list",
                            false
                        )
                    }

                    else -> {}
                }
            }
            mBinding?.recyclerList?.adapter = this.adapter
        }

        mBinding?.refreshLayout?.let {
            it.setEnableFooterTranslationContent(true)
            // Auto load-more calls onLoadMore as the footer comes into view; the hasMore observer
            // controls whether it is enabled at all.
            it.setEnableAutoLoadMore(true)
            it.setFooterMaxDragRate(2f)
            it.setFooterHeight(70f)
        }
        mBinding?.refreshLayout?.setOnRefreshListener(object :
            UiKitRefreshLayout.RefreshListener {
            // The refresh indicator is stopped at once, and the loading state is left to the view
            // model's LiveData. Page and exposures are reset before page 1 is requested.
            override fun onRefresh() {
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                exposeList.clear()
                mViewModel?.page = 1
                mBinding?.footerLoadingView?.hide()
                mViewModel?.loadVideoList(mViewModel?.page)
            }

            // Requests the page after the current one; a null page counts as 0, so the request is
            // for page 1.
            override fun onLoadMore() {
                mViewModel?.page = (mViewModel?.page ?: 0) + 1
                mViewModel?.loadVideoList(mViewModel?.page)
            }
        })

        // Shows the current user's avatar on the match button.
        ImageLoader.load(mBinding?.myAvatarImage, UserManager.current().getMember().avatar)

        // Abtest是否是视频tab
        val isVideoTabAb = JsonUtils.fromJson<AuthorizationBean.AbBean>(
            ConfigStore.store().getString("pre_local_user_ab", ""), AuthorizationBean.AbBean::class.java
        )?.match_button_ab == "videoListTab"
        // Counts the tabs to size the divider: 1 for this list, plus 1 for the AB match button,
        // plus 1 for a party tab, plus 1 for a moment tab unless moment_button_ab is
        // "videoListTab".
        var tabSize = 1
        if (isVideoTabAb) {
            tabSize += 1
            mBinding?.rootLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.rootLayout?.visibility = View.GONE
        }
        // matchingImage is VISIBLE only while updateMatch(true) is in effect, so its visibility
        // serves as the matching flag. When not matching, a tap asks for all permissions (request
        // code 2) and calls showVideoCall on success; when matching, it routes a stop to the match
        // service.
        mBinding?.rootLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val visible = mBinding?.matchingImage?.visibility == View.GONE
                if (visible) {
                    PermissionHelper.requestPermission(
                        LiveAppUtils.getCurrentActivity(),
                        PermissionLists.getAllPermissions(),
                        2
                    ) { isSuccess: Boolean, _: Any? ->
                        if (isSuccess) {
                            showVideoCall()
                        }
                    }
                    EventTracker.trackAppClick("video_list_page", "视频列表页", "matches", "开始匹配")
                } else {
                    Router.navigate("/live/match_service/stop")
                    EventTracker.trackAppClick("video_list_page", "视频列表页", "cancel_matches", "取消匹配")
                }
            }
        })

        val tapListStr = ConfigStore.store().getString("pre_local_user_tab_list")
        val typeToken = object : TypeToken<List<String?>?>() {}.type
        // A null or empty list adds no tabs. Duplicate entries are counted each time they appear.
        val tabList = JsonUtils.fromJsonType<List<String>>(tapListStr, typeToken)
        if (!tabList.isNullOrEmpty()) {
            for (tab in tabList) {
                if (tab == TabType.PARTY_LIST_TAB.value) {
                    tabSize++
                    mBinding?.hintText?.visibility = View.VISIBLE
                } else if (tab == TabType.MOMENT_LIST_TAB.value) {
                    val abBean = JsonUtils.fromJson<AuthorizationBean.AbBean>(
                        ConfigStore.store().getString("pre_local_user_ab", ""), AuthorizationBean.AbBean::class.java
                    )
                    if (abBean?.moment_button_ab != "videoListTab") {
                        tabSize += 1
                        mBinding?.momentTabView?.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Divider width by tab count: 2 tabs give 116 dp with the AB button or 188 dp without, and
        // 3 tabs give 58 dp or 130 dp. A single tab hides emptyLayout and leaves the divider
        // alone. A count of 4 or more keeps the width at 0, so the divider is not shown.
        var justifyWidth = 0
        when (tabSize) {
            1 -> {
                justifyWidth = 0
                mBinding?.emptyLayout?.visibility = View.GONE
            }

            3 -> justifyWidth = if (isVideoTabAb) 58.dpToPx() else 130.dpToPx()
            2 -> justifyWidth = if (isVideoTabAb) 116.dpToPx() else 188.dpToPx()
        }
        if (justifyWidth != 0) {
            mBinding?.dividerView?.visibility = View.VISIBLE
            mBinding?.dividerView?.layoutParams?.width = justifyWidth
        }

        mBinding?.hintText?.setOnClickListener {
            Router.navigate("/home") {
                withParam("tab_tag", TabType.PARTY_LIST_TAB.value)
            }
        }
        mBinding?.momentTabView?.setOnClickListener {
            Router.navigate("/home") {
                withParam("tab_tag", TabType.MOMENT_LIST_TAB.value)
            }
        }

        mBinding?.titleText?.setOnClickListener {
            Router.navigate("/home")
        }

        // The subtitle first shows the rule's match_female price (9 if missing) per time. setMatch
        // then overwrites the subtitle once the coin count arrives.
        mViewModel?.fetchLiveRule { rule: LiveRule? ->
            liveRule = rule
            mBinding?.subtitleText?.text =
                String.format("%s/time", rule?.live_rule?.match_female ?: 9)
            setMatch()
        }
    }

    /**
     * Checks the URL and room, derives the file type from the URL's last path segment, starts the
     * download timer, and downloads into the videos directory. The callbacks below finish the
     * flow.
     */
    private fun downloadVideos(targetUrl: String?, videoRoom: VideoRoom?) {
        if (TextUtils.isEmpty(targetUrl)) {
            LiveModuleLogger.logger.warn(
                TAG,
                "downloadVideos :: targetUrl is empty"
            )
            return
        }

        if (videoRoom == null) {
            LiveModuleLogger.logger.warn(TAG, "downloadVideos :: videoRoom is null")
            return
        }

        // Example: "a/b/clip.mp4" gives the name "clip.mp4", which in turn gives the type "mp4".
        val fileName = getFileName(targetUrl)
        val fileType = getFileType(fileName)
        val startTime = System.currentTimeMillis()
        startDownDuration()
        DownloadConfig.download(targetUrl,
            DownloadConfig.getVideosDir(),
            fileType,
            object : DownloadConfig.DownloadCallback {
                // Reports using whatever reason was set before the pause: "stop" from pauseDown,
                // "timeOut" from onProgress, or "" otherwise.
                override fun onPaused(
                    task: BaseDownloadTask?,
                    url: String?,
                    status: Int,
                    result: Int
                ) {
                    // Size is totalBytes / 1000 as a float, so 2,500,000 bytes becomes "2500.0kb".
                    // A null task puts the text "null" into the string.
                    stopDownDuration(
                        endDownReason,
                        videoRoom,
                        "${
                            task?.totalBytes?.times(1.0f)?.div(1000)
                        }kb",
                        "${
                            task?.speed
                        }kbs"
                    )
                }

                // Clears the task id, reports the result "false", and posts EventLiveFinish so
                // listeners can close the call.
                override fun onFailure(
                    task: BaseDownloadTask?,
                    url: String?,
                    code: Int,
                    e: Throwable?
                ) {
                    LiveModuleLogger.logger.error(
                        TAG,
                        "downloadVideos :: onError :: url = $url, code = $code, err = ${e?.message}"
                    )
                    taskId = 0
                    endDownReason = "false"
                    stopDownDuration(
                        endDownReason,
                        videoRoom,
                        "${
                            task?.totalBytes?.times(1.0f)?.div(1000)
                        }kb"
                    )
                    EventBusHelper.post(EventLiveFinish())
                }

                // Elapsed time is measured in seconds. Example: with download_video_duration 5, a
                // progress tick at 5.2 s pauses the task, sets "timeOut" and posts
                // EventLiveFinish. A limit of 0 or null disables the timeout.
                override fun onProgress(
                    task: BaseDownloadTask?,
                    url: String?,
                    done: Int,
                    total: Int
                ) {
                    val duration = (System.currentTimeMillis() - startTime) * 1.0f / 1000
                    val downloadDuration = videoRoom.download_video_duration ?: 0
                    if (downloadDuration != 0 && duration > downloadDuration) {
                        taskId = 0
                        endDownReason = "timeOut"
                        task?.pause()
                        EventBusHelper.post(EventLiveFinish())
                    }
                }

                // Elapsed time here is in milliseconds and is divided by 1000 only in the reported
                // string.
                override fun onSuccess(task: BaseDownloadTask?, url: String?, file: File) {
                    val duration = (System.currentTimeMillis() - startTime) * 1.0f
                    taskId = 0
                    endDownReason = "true"
                    stopDownDuration(
                        endDownReason,
                        videoRoom,
                        "${
                            task?.totalBytes?.times(1.0f)?.div(1000)
                        }kb",
                        "${
                            task?.speed
                        }kbs",
                        "${duration / 1000}s"
                    )
                    // Stores the downloaded file's path on the peer member, then leaves the
                    // current screen, starts the live service and stops matching.
                    val peerMember = VideoRoomUtils.findPeerMember(videoRoom)
                    peerMember?.video_file = file.absolutePath
                    DefaultNavigator.navigateUp()
                    Router.navigateTo(
                        "/live/live_service/start",
                        "videoroom" to room
                    )
                    stopMatch()
                }

                override fun onStart(task: BaseDownloadTask?, url: String?, file: File) {
                    // Keeping the id lets pauseDown pause this task later.
                    taskId = task?.id
                }
            })
    }

    /**
     * Does nothing when no task is running. Otherwise it sets "stop" before pausing, so the paused
     * report carries that reason.
     */
    private fun pauseDown() {
        val id = taskId
        if (id == null || id == 0) {
            return
        }
        endDownReason = "stop"
        DownloadConfig.pauseTask(id)
        taskId = 0
    }

    /**
     * Resets endDownReason first; its value has already been copied into result. When no download
     * event was ever started, it returns early, skipping the analytics, the log and the APM
     * report. The analytics event is sent only when the analytics service is registered.
     */
    private fun stopDownDuration(
        result: String,
        videoRoom: VideoRoom?,
        videoSize: String = "",
        speed: String = "",
        duration: String = ""
    ) {
        endDownReason = ""
        val downloadEvent = downloadDurationEvent ?: return
        val analyticsService =
            BaseAnalysisSdk.findService(AnalyticsApi::class.java)
        if (analyticsService != null) {
            val event = downloadEvent.setDownloadResult(result)
            analyticsService.track(
                event
                    .setLiveId(if (videoRoom == null) null else videoRoom.live_id)
                    .setTargetUserId(if (videoRoom == null) null else VideoRoomUtils.findPeerMember(videoRoom)?.id)
                    .finish()
            )
        }

        LiveModuleLogger.logger.debug(
            "TabVideoLIstFragment",
            "download info :: result = $result, speed = $speed  duration = $duration  videoSize = $videoSize"
        )
        ApmService.getEventService().track("download_video") {
            put("live_id", videoRoom?.live_id ?: "")
            put("result", result)
            put("video_size", videoSize)
            put("speed", speed)
            put("duration", duration)
        }
    }

    /**
     * Returns the text after the last "/", or the whole string when there is no slash, since
     * lastIndexOf gives -1 and the substring then starts at 0.
     */
    private fun getFileName(pathandname: String?): String {
        // 截取路径中的文件名.jpg
        if (pathandname == null || TextUtils.isEmpty(pathandname)) {
            return ""
        }
        val start = pathandname.lastIndexOf("/")
        return pathandname.substring(start + 1)
    }

    /**
     * Returns the text after the last "." For a name with no dot, such as "clip", the whole name
     * comes back.
     */
    private fun getFileType(fileName: String?): String {
        //获取文件的后缀
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        val start = fileName!!.lastIndexOf(".")
        return fileName.substring(start + 1)
    }

    /**
     * Marks the header as initialised, then fetches the coin count. With a positive
     * random_match_card count it shows the card count in the header group; otherwise it hides the
     * header and builds a price subtitle.
     */
    private fun setMatch() {
        hasMatch = true
        CoinCountHolder.fetchCoinCount { count: CoinCount? ->
            var coinCount = 0
            val randomMatchCard = count?.random_match_card
            // The card value is converted only when it passes isNullLiteral and neither it nor
            // count is null; otherwise coinCount stays 0.
            if (!isNullLiteral(randomMatchCard)
                && count != null && randomMatchCard != null
            ) {
                coinCount = randomMatchCard.toInt()
            }
            if (coinCount > 0) {
                mBinding?.subtitleText?.text =
                    AppContextHolder.getAppContext().getText(StringResIds.randomMatchTitle)
                mBinding?.headerGroup?.visibility = View.VISIBLE
                // Narrows the text for larger counts: 99 uses 11 sp, while 100 or more uses 10 sp.
                mBinding?.nameText?.textSize = if (coinCount < 100) {
                    11f
                } else {
                    10f
                }
                mBinding?.nameText?.text = coinCount.toString()
            } else {
                // Subtitle layout: title, a space, an 11 by 11 drawable span, the match_female
                // price (12 if missing), "/", and the price unit string.
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(
                    AppContextHolder.getAppContext().getText(StringResIds.randomMatchTitle)
                )
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(
                    SpannableUtils.buildDrawableSpace(
                        AppContextHolder.getAppContext(),
                        SpannableUtils.degreesToOrientation(72),
                        11,
                        11
                    )
                )
                spannableStringBuilder.append(
                    ((liveRule?.live_rule?.match_female ?: 12).toString())
                )
                spannableStringBuilder.append("/")
                spannableStringBuilder.append(
                    AppContextHolder.getAppContext().getString(StringResIds.matchPriceUnit)
                )
                mBinding?.subtitleText?.text = spannableStringBuilder
                mBinding?.headerGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * The same event object is restarted for each new download.
     */
    private fun startDownDuration() {
        if (downloadDurationEvent == null) {
            downloadDurationEvent = DownloadEvent("download_duration")
        }
        downloadDurationEvent?.start()
    }

    /**
     * Clears room and isEnterRoom so a new wait starts out as not entered, then starts the wait
     * timer.
     */
    fun startDuration() {
        isEnterRoom = false
        room = null
        if (waitDurationEvent == null) {
            waitDurationEvent = VideoMatchWaitEvent("window_wait_duration", "random_match")
        }
        waitDurationEvent?.start()
    }

    /**
     * Reports comeFrom, whether a room was entered, the peer id and the live id. Afterwards the
     * event is always set to null, even when no analytics service is found.
     */
    private fun stopDuration() {
        if (waitDurationEvent != null) {
            val analyticsService =
                BaseAnalysisSdk.findService(AnalyticsApi::class.java)
            if (analyticsService != null) {
                val event = waitDurationEvent!!.setComeFrom(MatchLiveService.comeFrom)
                    .setWaitResult(isEnterRoom)
                    .setTargetUserId(room?.let { VideoRoomUtils.findPeerMember(it) }?.id)
                    .setLiveId(room?.live_id)
                    .finish()
                analyticsService.track(event)
            }
        }
        waitDurationEvent = null
    }

    /**
     * Order: turn off the matching UI, report the wait, pause any download, cancel through the
     * presenter unless the caller passed true, then rebuild the header through setMatch.
     */
    private fun stopMatch(hasPresenter: Boolean = false) {
        updateMatch(false)
        stopDuration()
        pauseDown()
        if (!hasPresenter) presenter.onCancel()
        setMatch()
    }

    /**
     * Uses the given items or, when there are none, up to 10 visible rows. An empty set returns
     * before the reschedule, which stops the poll until onResume, a scroll, a tap or an event
     * calls this again.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateAnchorStatus(items: List<VideoListItem?>? = null) {
        val onUiItems = items ?: findOnUiItem(layoutManager, adapter?.list)
        if (onUiItems.isEmpty()) {
            return
        }
        // Rows without a member_uid are left out of the request.
        val ids = onUiItems.map { it?.member_uid }
        val memberId = ids.filterNotNull()
        MemberRepository.getLiveAnchorStatus(
            memberId, null, "anchor_list",
            null, null
        ) { isSuccess: Boolean, list: List<LiveAnchorStatus?>? ->
            if (isSuccess) {
                // Copies status fields into every adapter row whose member_uid matches a result,
                // comparing each row with each result, then rebinds the whole list.
                adapter?.list?.let {
                    for (item1 in it) {
                        if (list != null) {
                            for (item2 in list) {
                                if (item1?.member_uid == item2?.member_uid) {
                                    item1?.price = item2?.price
                                    item1?.status = item2?.online_status
                                    item1?.free = item2?.free
                                    item1?.item_type = item2?.item_type
                                    item1?.party_info = item2?.party_info
                                    item1?.show_live = item2?.show_live
                                }
                            }
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
        // Removing first keeps at most one pending poll. The interval comes from config in
        // seconds; the default of 10 gives 10,000 ms.
        handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
        handler.sendEmptyMessageDelayed(
            UPDATE_ANCHOR_STATUS_MSG,
            (AppConfig.getConfiguration()
                .get()?.online_status_config?.video_list_online_interval ?: 10) * 1000L
        )
    }

    /**
     * Collects rows from the first to the last visible position, both included, capped at 10.
     * Example: with positions 3 to 20 visible, the 11th add returns rows 3 to 12. With nothing
     * visible, both positions are -1 and the index check yields an empty list.
     */
    private fun findOnUiItem(
        layoutManager: LinearLayoutManager?,
        items: List<VideoListItem?>?
    ): List<VideoListItem?> {
        val listData: MutableList<VideoListItem?> = ArrayList()
        val start = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val end = layoutManager?.findLastVisibleItemPosition() ?: -1
        if (start > end) {
            return listData
        }
        var index = start
        while (index >= 0 && index < (items?.size ?: 0)) {
            listData.add(items?.get(index))
            if (listData.size > 10) {
                return listData.subList(0, 10)
            }
            if (index == end) {
                break
            }
            index++
        }
        return listData
    }

    /**
     * Taps within 2 s of the last accepted one are recorded as repeats and dropped. An accepted
     * tap records the pay scene for the tapped member, asks for all permissions with code 8, and
     * invites that member only when they are granted.
     */
    private fun startVideoCall(i: Int? = null) {
        if (System.currentTimeMillis() - lastVideoClick < 2000L) {
            LiveModuleLogger.logger.debug(TAG, "videoClick :: repeat")
            LiveRoomState.trackMonitor("video_repeat_click", null,
                videoListItem?.member_id)
            return
        }
        lastVideoClick = System.currentTimeMillis()
        Router.navigate(
            "/pay/sensors_scene/video_list"
        ) {
            withParam(
                "targetId",
                videoListItem?.member_uid
            )
            withParam("title", "video_list_page")
            withParam("titleCn", "视频列表页")
        }
        PermissionHelper.requestPermission(
            activity,
            PermissionLists.getAllPermissions(),
            8
        ) { isSuccess: Boolean, _: Any? ->
            if (isSuccess) {
                mViewModel?.inviteMember(videoListItem, i)
            }
        }
    }

    /**
     * true switches on the matching background, the "matching..." subtitle, the top animation and,
     * for SVIP users, the SVIP animation. Showing matchingImage is what makes the match-button
     * click act as cancel. false hides and stops all of these but leaves the subtitle text for
     * setMatch to rebuild.
     */
    fun updateMatch(isStart: Boolean) {
        if (isStart) {
            mBinding?.iconTop?.setBackgroundResource(ResourceIds.matchingBackground)

            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(
                AppContextHolder.getAppContext().getString(StringResIds.matchingText)
            )
            spannableStringBuilder.append("...")

            mBinding?.subtitleText?.text = spannableStringBuilder
            mBinding?.subtitleText?.setTextColor(Color.parseColor("#FF0064"))

            if (UserManager.current().getMember().isSVip()) {
                mBinding?.svipMatchingView?.visibility = View.VISIBLE
                mBinding?.svgaBottom?.stopEffect()
                mBinding?.svgaBottom?.setmLoops(0)
                mBinding?.svgaBottom?.showEffectTo(
                    "liveSvipMatching.svga",
                    null,
                    null,
                    null
                )
            }

            mBinding?.matchingImage?.visibility = View.VISIBLE
            mBinding?.svgaTop?.visibility = View.VISIBLE
            mBinding?.svgaTop?.stopEffect()
            mBinding?.svgaTop?.setmLoops(0)
            mBinding?.svgaTop?.showEffectTo(
                "live_match_call_play.svga",
                null,
                null,
                null
            )
        } else {
            mBinding?.iconTop?.setBackgroundResource(ResourceIds.matchBackground)
            mBinding?.subtitleText?.setTextColor(Color.parseColor("#3B374E"))
            mBinding?.svgaBottom?.stopEffect()
            mBinding?.svipMatchingView?.visibility = View.GONE
            mBinding?.matchingImage?.visibility = View.GONE
            mBinding?.svgaTop?.visibility = View.GONE
            mBinding?.svgaTop?.stopEffect()
        }
    }

    /**
     * Schedules one avatar swap after 3 s. Since the handler calls this method again after each
     * swap, the swaps keep repeating.
     */
    private fun updateMatchAvatar() {
        handler.sendEmptyMessageDelayed(UPDATE_MATCH_AVATAR, 3000)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RefreshListBinding = RefreshListBinding.inflate(inflater, container, false)

    /**
     * Registers for EventBus and creates the ViewModel here, before the view is built, so
     * mViewModel is already set when initViews runs. onDestroy unregisters the fragment again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 注册事件
        EventBusHelper.register(this)
        mViewModel = ViewModelProvider(this).get(
            VideoListViewModel::class.java
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        super.onStart()
        LiveModuleLogger.logger.debug(TAG, "onStart :: ")
        EventTracker.trackPageView("video_list_page", "视频列表页")
        // Rebinds every row each time the fragment becomes started.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Drops calls within 300 ms of the previous accepted one. When the fragment is visible, it
     * scrolls to the top and posts a page 1 reload through the handler.
     */
    fun refreshDataEvent() {
        if (System.currentTimeMillis() - clickRefreshTime < 300) {
            return
        }
        clickRefreshTime = System.currentTimeMillis()
        if (isFragmentVisible(this)) {
            mBinding?.recyclerList?.scrollToPosition(0)
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the fragment becomes user-visible, it reloads page 1 and clears the exposures.
        if (isVisibleToUser) {
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }

    fun showSvga() {}

    /**
     * A match-card change refreshes the header from the coin count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun matchCardChangedEvent(event: EventMatchCardChanged) {
        setMatch()
    }

    /**
     * Starts the status poll one interval after resuming. The header is refreshed only after
     * setMatch has run once, and the avatar loop is started again.
     */
    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessageDelayed(
            UPDATE_ANCHOR_STATUS_MSG,
            (AppConfig.getConfiguration()
                .get()?.online_status_config?.video_list_online_interval
                ?: 10) * 1000L
        )
        if (hasMatch) {
            setMatch()
        }
        updateMatchAvatar()
    }

    /**
     * Stops both repeating loops while paused; a pending list reload is kept.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
        handler.removeMessages(UPDATE_MATCH_AVATAR)
    }

    /**
     * Drops pending list and status messages, then unregisters from EventBus, which pairs with the
     * registration in onAttach.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(GET_VIDEO_LIST_MSG)
        handler.removeMessages(UPDATE_ANCHOR_STATUS_MSG)
        // 取消事件注册
        EventBusHelper.unregister(this)
    }

    companion object {
        const val TAG = "VideoListFragment"
        /**
         * Message codes, one per handler job, so each job can be posted and removed without
         * affecting the others.
         */
        const val GET_VIDEO_LIST_MSG = 1
        const val UPDATE_ANCHOR_STATUS_MSG = 2
        const val UPDATE_MATCH_AVATAR = 3
        /**
         * Stores the category under "type", which initViews reads, falling back to "Hot" when it
         * is absent.
         */
        fun newInstance(type: String): OiOiVideoListFragment {
            val fragment = OiOiVideoListFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
