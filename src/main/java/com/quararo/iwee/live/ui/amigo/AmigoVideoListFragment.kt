package com.quararo.iwee.live.ui.amigo

import app.session.UserManager
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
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
import androidx.viewpager2.widget.ViewPager2
import com.quararo.iwee.live.live.databinding.RefreshPagerBinding
import app.event.EventBusHelper
import app.recharge.CoinCountHolder
import com.ralnevan.core.ApmService
import com.core.common.bean.live.VideoRoom
import com.core.common.event.EventFreeCardChanged
import com.core.common.utils.IdHelper
import com.core.uikit.view.UiKitRefreshLayout
import com.quararo.iwee.live.data.VideoListItem
import com.member.common.base.MemberVMFragment
import com.garsavo.bean.InviteMember
import com.shuyu.gsyvideoplayer.GSYVideoManager
import storage.ConfigStore
import com.liulishuo.filedownloader.BaseDownloadTask
import app.permission.PermissionHelper
import app.permission.PermissionLists
import collection.safeGetItem
import live.room.LiveRoomState
import app.live.LiveAppUtils
import app.live.DownloadConfig as VideoDownloader
import app.live.start.LiveModuleLogger
import app.member.MemberRepository
import res.ResourceIds
import res.StringResIds
import router.Router
import app.analytics.SensorsTracker
import text.SafeTextUtils as StringUtil
import app.analytics.EventTracker
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Vertical ViewPager2 feed of video cards for one tab, passed in as the "type" argument. Each card
 * plays in place, and the next few videos are downloaded ahead of time.
 */
class AmigoVideoListFragment : MemberVMFragment<RefreshPagerBinding, VideoListViewModel>(false) {

    private var adapter: AmigoVideoListAdapter? = null
    private var videoListItem: VideoListItem? = null
    private var currentUid: String? = null
    private var currentPosition: Int = 0
    private var exposeList = arrayListOf<String>()
    private var lastVideoClick = 0L
    private var clickRefreshTime = 0L
    private var seekTime: Long = 0L
    private var isInit: Boolean = false
    /**
     * Holds the id of the current download while it runs. The download callbacks reset it to 0 on
     * success or failure.
     */
    private var taskId: Int? = 0

    companion object {
        const val TAG = "AmigoVideoListFragment"
        const val GET_VIDEO_LIST_MSG = 1
        /**
         * Number of pages after the current one whose videos are downloaded ahead. It is also used
         * as the ViewPager2 offscreen page limit.
         */
        const val DOWNLOAD_VIDEO_NUM = 3
        fun newInstance(type: String): AmigoVideoListFragment {
            return AmigoVideoListFragment().apply {
                arguments = Bundle().apply { putString("type", type) }
            }
        }
    }

    /**
     * Full reload on the main looper: the exposure list is cleared and paging restarts at page 1.
     * Both refreshDataEvent and setUserVisibleHint send this message. onDestroy removes it so that
     * no reload is left pending.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == GET_VIDEO_LIST_MSG) {
                exposeList.clear()
                mViewModel?.page = 1
                mViewModel?.loadVideoList(mViewModel?.page)
            }
        }
    }

    /**
     * Null size, speed or duration values are sent as empty strings so that every key is present
     * in the APM event.
     */
    private fun downloadVideoApm(result: String, data: VideoListItem?, videoSize: String? = "", speed: String? = "", duration: String? = "") {
        LiveModuleLogger.logger.e(TAG, "download info :: speed = $speed  duration = $duration  videoSize = $videoSize")
        ApmService.getEventService().track("download_video") {
            this.put("type", "video_list")
            this.put("result", result)
            this.put("targetUserId", data?.member_uid ?: "")
            this.put("videoUrl", data?.video_url ?: "")
            this.put("videoSize", videoSize ?: "")
            this.put("speed", speed ?: "")
            this.put("duration", duration.toString())
        }
    }

    private fun downloadVideos(url: String?, data: VideoListItem) {
        val fileName = VideoDownloader.getFileName(url)
        val fileType = VideoDownloader.getFileExtension(fileName)
        LiveModuleLogger.logger.e(TAG, "fileName = $fileName, fileType = $fileType")
        val startMillis = System.currentTimeMillis()
        VideoDownloader.download(url, VideoDownloader.getVideosDir(), fileType.orEmpty(), object : VideoDownloader.DownloadCallback {
            override fun onStart(task: BaseDownloadTask?, url: String?, file: File) {
                taskId = task?.id
                LiveModuleLogger.logger.d(TAG, "downloadVideos :: url = $url , file = ${file?.absolutePath}")
            }

            override fun onSuccess(task: BaseDownloadTask?, url: String?, file: File) {
                // Elapsed time in seconds as a float. For example, 2500 ms becomes 2.5.
                val downloadDuration = (System.currentTimeMillis() - startMillis) * 1F / 1000
                taskId = 0
                LiveModuleLogger.logger.d(TAG, "downloadVideos :: onCompleted : url= $url, file = ${file.absolutePath} downDuration = $downloadDuration")
                // Stores the local path on the list item itself, so the adapter can play from the
                // file instead of the URL.
                data.video_file = file.absolutePath
                // The byte total is divided by 1000, so 1,500,000 bytes is reported as "1500.0kb".
                // With no task the text reads "nullkb".
                downloadVideoApm("true", data, "${task?.getTotalBytes()?.times(1F)?.div(1000)}kb", "${task?.getSpeed()}kbs", "${downloadDuration}s")
            }

            override fun onProgress(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun onPaused(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int) {
                LiveModuleLogger.logger.d(TAG, "downloadVideos :: onPaused :: url = $url, soFarBytes = $soFarBytes, totalBytes = $totalBytes")
                downloadVideoApm("stop", data, "${task?.getTotalBytes()?.times(1F)?.div(1000)}kb")
            }

            override fun onFailure(task: BaseDownloadTask?, url: String?, code: Int, err: Throwable?) {
                taskId = 0
                LiveModuleLogger.logger.d(TAG, "downloadVideos :: onError :: url = $url, code = $code, err = ${err?.message}")
                downloadVideoApm("false", data, "${task?.getTotalBytes()?.times(1F)?.div(1000)}kb")
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshPagerBinding {
        return RefreshPagerBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusHelper.register(this)
        mViewModel = ViewModelProvider(this)[VideoListViewModel::class.java]
    }

    fun jumpToLiveWaiting(inviteMemberInfo: Pair<InviteMember?, VideoRoom?>) {
        // Navigation happens only when no live room is showing. Otherwise the attempt is recorded
        // as a monitor event and nothing opens.
        if (LiveRoomState.isOutsideLiveFragment()) {
            // Rooms flagged join_directly == 1 go straight to the live start service and skip the
            // waiting page.
            if (inviteMemberInfo.second?.join_directly == 1) {
                LiveAppUtils.saveRoomExtInfo(0, 23, 0)
                Router.open(
                    "/live/live_service/start",
                    "videoroom" to inviteMemberInfo.second,
                    "showWaiting" to true
                )
                return
            }
            Router.build("/live/waiting")
                .withParam("source", 0)
                .withParam("member", inviteMemberInfo.first)
                .withParam("comefrom", 23)
                .withParam("userType", 0)
                .withParam("roomInfo", inviteMemberInfo.second).go()
        } else {
            LiveRoomState.trackMonitor("video_call_error", inviteMemberInfo.second?.live_id, inviteMemberInfo.first?.member_id, 23)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(event: EventFreeCardChanged) {
        updateAnchorStatus()
    }

    /**
     * initViews can run more than once. The isInit flag makes sure observers, callbacks and the
     * adapter are set up only the first time.
     */
    override fun initViews() {
        super.initViews()
        if (isInit) {
            return
        }
        isInit = true
        mBinding?.loadingView?.show()
        // With no "type" argument the tab defaults to "Hot".
        mViewModel?.tab = arguments?.getString("type") ?: "Hot"
        LiveModuleLogger.logger.e(TAG, mViewModel?.tab)
        mViewModel?.emptyState?.observe(this) { state ->
            mBinding?.loadingView?.hide()
            if (state == true) {
                mBinding?.statusIcon?.visibility = View.VISIBLE
                mBinding?.statusIcon?.setImageResource(ResourceIds.av_empty)
            } else {
                mBinding?.statusIcon?.visibility = View.GONE
            }
            mBinding?.errorTitle?.visibility = View.GONE
            mBinding?.errorAction?.visibility = View.GONE
        }
        mViewModel?.refreshing?.observe(this) { state ->
            mBinding?.loadingView?.hide()
            if (state == true) {
                mBinding?.statusIcon?.visibility = View.VISIBLE
                mBinding?.errorTitle?.visibility = View.VISIBLE
                mBinding?.errorAction?.visibility = View.VISIBLE
                mBinding?.statusIcon?.setImageResource(ResourceIds.av_error)
                mBinding?.errorTitle?.text = resources.getString(StringResIds.live_error_title)
                mBinding?.errorAction?.text = resources.getString(StringResIds.live_error_action)
            } else {
                mBinding?.statusIcon?.visibility = View.GONE
                mBinding?.errorTitle?.visibility = View.GONE
                mBinding?.errorAction?.visibility = View.GONE
            }
        }
        mViewModel?.finishedLoading?.observe(this) { mBinding?.refreshLayout?.stopRefreshAndLoadMore() }
        mViewModel?.hasMore?.observe(this) { mBinding?.refreshLayout?.setEnableLoadMore(it == true) }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    mViewModel?.roomResult?.collect { inviteMemberInfo ->
                        inviteMemberInfo?.let {
                            jumpToLiveWaiting(it)
                            // The result is cleared once it has been handled. When the collector
                            // restarts on a lifecycle change, it then sees null and does not open
                            // the same room again.
                            mViewModel?.roomResult?.value = null
                        }
                    }
                }
                launch {
                    mViewModel?.isLoading?.collect { state ->
                        if (state) {
                            mBinding?.bottomLoading?.show()
                        } else {
                            mBinding?.bottomLoading?.hide()
                        }
                    }
                }
            }
        }
        mBinding?.viewPager?.offscreenPageLimit = DOWNLOAD_VIDEO_NUM
        mBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            // The current uid and position are recorded first, so that updateAnchorStatus checks
            // the anchor on the newly selected page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val playPosition = GSYVideoManager.instance().playPosition
                //检测是否需要释放上一个视频
                if (playPosition >= 0 && GSYVideoManager.instance().playTag == "AmigoVideoListAdapter" && position != playPosition) {
                    GSYVideoManager.releaseAllVideos()
                    adapter?.playVideo(position)
                }
                // A missing item gives an empty uid. updateAnchorStatus then returns without
                // making a request.
                currentUid = adapter?.items?.safeGetItem(position)?.member_uid.orEmpty()
                currentPosition = position
                updateAnchorStatus()
                adapter?.items?.forEachIndexed { index, videoListItem ->
                    if (index in (position + 1)..(position + DOWNLOAD_VIDEO_NUM)) {
                        downloadVideos(videoListItem.video_url, videoListItem)
                    }
                }
            }
        })
        mViewModel?.list?.let { items ->
            context?.let { mContext ->
                val videoAdapter = AmigoVideoListAdapter(mContext, items) { type, data, position, time ->
                    videoListItem = data
                    // Callback types: 1 opens the member detail page, 2 is a card exposure, 3
                    // starts a video call, and 4 reports the playback position used when playback
                    // resumes.
                    when (type) {
                        1 -> {
                            mViewModel?.reportCardClick(data, position, "member_detail")
                            Router.build("/member/detail")
                                .withParam("member_id", data.member_uid).withParam("jump_type", "video_list")
                                .go()
                            updateAnchorStatus()
                        }
                        2 -> {
                            data.member_id?.let { memberId ->
                                if (!exposeList.contains(memberId)) {
                                    exposeList.add(memberId)
                                    // Load the next page once enough cards of the current page were exposed
                                    if ((exposeList.size / 20) == (mViewModel?.page ?: 0) - 1 && exposeList.size % 20 == 6) {
                                        LiveModuleLogger.logger.e(TAG, "下拉刷新")
                                        mViewModel?.page = (mViewModel?.page ?: 0) + 1
                                        mViewModel?.loadVideoList(mViewModel?.page)
                                    }
                                    CoinCountHolder.fetchCoinCount { countInfo ->
                                        val event = AnalyticsEvent("live_card_expose").apply {
                                            countInfo?.let {
                                                // If the count is empty, "0" is sent. If no coin
                                                // info came back, the key is left out.
                                                putString("exp_card_surplus", if (!StringUtil.isEmpty(it.video_card_count)) it.video_card_count else "0")
                                            }
                                            putString("target_member_id", data.member_id)
                                            putInt("target_user_age", data.age ?: 0)
                                            putString("target_user_country", data.nation)
                                            putString("target_user_language", data.system_language)
                                            putInt("target_user_charge", data.price ?: 0)
                                            putBoolean("target_exp_card_usable", data.free == 1)
                                            // Only status 1 maps to online and 4 to busy. Every
                                            // other value is reported as offline.
                                            val status = when (data.status) {
                                                1 -> "online"
                                                4 -> "busy"
                                                else -> "offline"
                                            }
                                            putString("target_user_status", status)
                                            putString("target_user_id", data.member_uid)
                                            putString("\$title", "video_list_page")
                                            putString("title_cn", "视频列表页")
                                            putString("relationship_id", IdHelper.getRelationshipId(data.member_uid, UserManager.getInstance().getCurrentMember().id))
                                            putString("mode", "default_mode")
                                        }
                                        BaseAnalysisSdk.findService(SensorsTracker::class.java)
                                            ?.track2(event)
                                    }
                                }
                            }
                        }
                        3 -> {
                            EventTracker.trackAppClick("video_popular_page", "视频瀑布流页", "video_call", "发起视频", targetUserId = data.member_uid, targetMemberId = data.member_id)
                            videoClick(position)
                            updateAnchorStatus()
                        }
                        4 -> {
                            // time carries the playback position. It is kept so that
                            // videoResume can restart the video at the same point.
                            seekTime = time
                        }
                    }
                }
                mBinding?.viewPager?.adapter = videoAdapter
                adapter = videoAdapter
                adapter?.items?.forEachIndexed { index, videoListItem ->
                    if (index in 1..3) {
                        downloadVideos(videoListItem.video_url, videoListItem)
                    }
                }
                showGuide()
                adapter = videoAdapter
            }
        }
        mBinding?.refreshLayout?.setEnableHeaderTranslationContent(false)
        mBinding?.refreshLayout?.setEnableFooterTranslationContent(true)
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // The refresh spinner is stopped at once and the full-screen loading view is
                // hidden. The reload then happens without a visible indicator.
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                exposeList.clear()
                mViewModel?.page = 1
                mBinding?.loadingView?.hide()
                mViewModel?.loadVideoList(mViewModel?.page)
            }

            // Advances the page that the exposure-based preload check compares against.
            override fun onLoadMore() {
                mViewModel?.page = (mViewModel?.page ?: 0) + 1
                mViewModel?.loadVideoList(mViewModel?.page)
            }
        })
        mBinding?.guideView?.setOnClickListener {
            mBinding?.guideSvga?.stopEffect()
            it?.visibility = View.GONE
        }
    }

    private fun showGuide() {
        // The flag is cleared before the guide is shown, so the guide appears only on the very
        // first visit, even if it is never dismissed.
        if (ConfigStore.getInstance().getBoolean("isFirstVideoList", true)) {
            ConfigStore.getInstance().putBoolean("isFirstVideoList", false)
            mBinding?.guideView?.visibility = View.VISIBLE
            showGuideSvga()
        } else {
            mBinding?.guideView?.visibility = View.GONE
        }
    }

    private fun showGuideSvga() {
        mBinding?.guideSvga?.let {
            it.stopEffect()
            it.setmLoops(0)
            it.showEffect("live_video_list_guide.svga")
        }
    }

    private fun startVideoCall(position: Int? = null) {
        // Taps on video call within 2000 ms of the last accepted tap are dropped and reported as
        // repeat clicks.
        if (System.currentTimeMillis() - lastVideoClick < 2000) {
            LiveModuleLogger.logger.e(TAG, "videoClick :: repeat")
            LiveRoomState.trackMonitor("video_repeat_click", null, videoListItem?.member_id)
            return
        }
        lastVideoClick = System.currentTimeMillis()
        Router.navigate("/pay/sensors_scene/invite_video") {
            withParam("targetId", videoListItem?.member_uid)
            withParam("title", "video_popular_page")
            withParam("titleCn", "视频瀑布流页")
        }
        PermissionHelper.requestPermission(
            activity,
            PermissionLists.getAllPermissions(), 23
        ) { isGranted, _ ->
            if (isGranted) {
                // The room is joined only after all requested permissions are granted. If they are
                // refused, nothing further happens.
                mViewModel?.joinRoom(videoListItem, position)
            }
        }
    }

    private fun updateAnchorStatus() {
        if (StringUtil.isEmpty(currentUid)) return
        MemberRepository.getLiveAnchorStatus(listOfNotNull(currentUid)) { result, memberList ->
            if (result && memberList?.get(0)?.member_uid == currentUid) {
                adapter?.updateOnlineStatus(currentPosition, memberList?.get(0)?.online_status ?: 0)
                adapter?.updateFreeCardState(currentPosition, memberList?.get(0)?.free ?: 0)
            }
        }
    }

    private fun videoClick(position: Int) {
        startVideoCall(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatus(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        handler.removeMessages(GET_VIDEO_LIST_MSG)
        EventBusHelper.unregister(this)
        // Clears the shared refresh timestamp, so the next instance reloads as soon as it becomes
        // visible.
        VideoListViewModel.lastTime = 0L
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        mBinding?.guideSvga?.stopEffect()
    }

    override fun onResume() {
        super.onResume()
        videoResume()
        updateAnchorStatus()
        // The guide animation is stopped in onPause, so it is restarted here if the guide is still
        // on screen.
        if (mBinding?.guideView?.visibility == View.VISIBLE) {
            showGuideSvga()
        }
    }

    private fun videoResume() {
        if (isFragmentVisible(this)) {
            // A playPosition of 0 or more takes the resume path. Otherwise the current card starts
            // playing again from the stored seekTime.
            if (GSYVideoManager.instance().playPosition >= 0) {
                GSYVideoManager.onResume(false)
            } else {
                adapter?.playVideo(currentPosition, seekTime)
            }
        }
    }

    fun refreshDataEvent() {
        // Calls that arrive within 300 ms of the previous accepted call are ignored, so repeated
        // taps start only one reload.
        if (System.currentTimeMillis() - clickRefreshTime < 300) return
        clickRefreshTime = System.currentTimeMillis()
        if (isFragmentVisible(this)) {
            mBinding?.loadingView?.show()
            handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            EventTracker.trackPageView("video_popular_page", "视频瀑布流页")
            // The list is reloaded when it is more than 15 minutes old (900,000 ms) since the last
            // refresh recorded by VideoListViewModel.
            if ((System.currentTimeMillis() - VideoListViewModel.lastTime) > 15 * 60 * 1000) {
                handler.sendEmptyMessage(GET_VIDEO_LIST_MSG)
            }
            videoResume()
        } else {
            GSYVideoManager.onPause()
        }
    }

    override fun getName(): String {
        return "video_list_page"
    }

    override fun getCnTitle(): String {
        return "视频列表页"
    }
}

// The feed's views under the names of its refresh-pager binding (amigo_live_video_list_fragment).
private val RefreshPagerBinding.statusIcon get() = imageView
private val RefreshPagerBinding.errorTitle get() = titleText
private val RefreshPagerBinding.errorAction get() = subtitleText
private val RefreshPagerBinding.bottomLoading get() = secondLoadingView
private val RefreshPagerBinding.guideView get() = rootLayout
private val RefreshPagerBinding.guideSvga get() = svgaView
