/*
 * Hosts a one-to-one video call screen. It reads the room and call details from its arguments,
 * builds a LiveManager and an AgoraPresenter around them, and then reacts to their
 * RoomEventListener callbacks and to EventBus events delivered on the main thread. All timed work
 * (call timer, periodic room check, waiting countdown, network check, mosaic hiding) runs through
 * the single main-looper handler mHandler, keyed by the message codes in the companion object, and
 * onDestroy removes each of them. Room data is read through the videoRoom property, which prefers
 * the manager's copy over the arguments. The call-ending handlers shown here call
 * finishLiveFragment, which reports first-frame statistics, clears the video views, leaves the
 * channel and closes the fragment through safeExit.
 */
package com.live.api.ui.live

import android.widget.Toast
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import app.session.UserManager

import app.analytics.AnalyticsTracker

import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils

import beauty.BeautyParams

import binding.LiveFragmentBinding

import callback.RoomEventListener

import com.base.media.imageloader.CustomScaleType
import com.base.media.processor.beauty.BeautyModel
import com.business.gift.common.bean.GiftEnterAnimBean
import com.core.common.bean.gift.GiftSend
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.common.event.EventFreeCardChanged
import com.core.common.event.EventNoCoinClose
import com.core.common.utils.SoftKeyboardHeightProvider
import com.core.uikit.component.UiKitTextHintFactory
import com.core.uikit.containers.BaseFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.view.UiKitLoadingView
import com.quararo.common.data.event.MatchServiceStopEvent
import com.google.android.material.imageview.ShapeableImageView
import com.live.api.R
import com.live.api.data.event.EventLiveFinish
import com.live.api.data.event.LiveMessage
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.live.api.view.LiveEmptyBroadcastMaskView
import com.live.api.view.LiveNoCoinView
import com.live.api.view.LoveVideoBottomView
import com.live.api.view.LoveVideoGuestView
import com.live.api.view.TargetInfoView
import com.live.api.view.VideoBaseView
import com.core.uikit.view.makeup.beautypanel.BeautyFilter
import com.garsavo.bean.IMCustomMsg
import com.garsavo.event.EventBanned
import com.garsavo.event.EventBannedCheck
import com.garsavo.event.EventEmptyBroadcast
import com.garsavo.event.EventIllegalBehavior
import com.garsavo.event.EventLoveRoomRefuse
import com.garsavo.event.EventNoCoin
import com.garsavo.event.EventPornMosaic
import com.garsavo.event.EventRoomHangUp
import com.garsavo.event.EventRoomMessage
import com.garsavo.event.RoomMatchChargeEvent
import com.garsavo.event.SendGiftEvent

import dialog.DialogManager

import app.event.EventBusHelper

import floating.SmallWindowManager

import app.gift.GiftController
import app.gift.GiftControllerApi

import app.gift.GiftEffectBuilder

import guard.FragmentGuard

import app.image.ImageLoader

import liveroom.AgoraPresenter
import liveroom.LiveManager
import liveroom.LivePagerAdapter
import liveroom.LiveRoomSession
import liveroom.addEnterGiftMessage
import liveroom.isCanvasReady
import liveroom.selfMember
import liveroom.targetMember

import appstate.AppStateManager

import logging.AppLogger

import media.MediaModule

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import router.Router

import sensor.SensorService

import service.ServiceLocator

import text.SafeTextUtils

import taskqueue.MainThread

import app.analytics.EventTracker
import tracking.LinkDurationEvent

import app.util.ContextUtils
import app.util.ScreenUtils

import vip.VipManager

/**
 * Requires onCreate before onCreateView, because initData fills videoRoomParams and the argument
 * fields that init and initView read.
 */
class LiveFragment : BaseFragment(true), RoomEventListener {
    /**
     * Set by safeExit when FragmentGuard.finish returns -2 or -3. onResume then posts safeExit
     * again instead of doing its normal setup.
     */
    var alreadyHasStop = false
    /**
     * Set only by banned(). When it is non-null at onDestroy, the fragment opens the home route
     * and posts MatchServiceStopEvent and EventBannedCheck.
     */
    var imCustomMsg: IMCustomMsg? = null // 封禁的消息
    /**
     * Set by illegalBehavior() and compared by timestamp, so the same message shows its dialog
     * only once in a row.
     */
    var imCustomIllegalMsg: IMCustomMsg? = null // 违规行为提示
    /**
     * Read from the arguments as an Int, which is 0 when the key is missing. It is passed to the
     * presenter, to the bottom bar's live type and to the gift panel.
     */
    var source: Int? = null
    /**
     * isFromMatch treats 2, 3, 5 and 51 as match entries, and startLiveTimer maps 0, 1, 2 and 6 to
     * tracking labels.
     */
    var comefrom: Int? = null

    /**
     * Created lazily by getPresenterView(), and read only through that getter.
     */
    private var targetPreview: VideoBaseView? = null //对方预览view
    /**
     * Created lazily by getTwoSeatView(), and read only through that getter.
     */
    private var minePreview: VideoBaseView? = null //自己预览view
    /**
     * Created once in init(), with this fragment as listener and mHandler as handler. It is null
     * until onCreateView runs, so every ?. call on it is skipped before then.
     */
    private var liveManager: LiveManager? = null
    /**
     * Built after liveManager in init(), because its constructor takes the manager. It answers the
     * channel-joined, remote-user and first-frame checks used throughout this class.
     */
    private var mAgoraPresenter: AgoraPresenter? = null
    /**
     * Created by the first refreshStageVideoView or by the first gift-box tap, whichever comes
     * first, and only while the fragment has a host.
     */
    private var giftController: GiftControllerApi? = null

    /**
     * Taken from PARAM_ROOM_ID when that value is non-empty, or set through setId.
     */
    private var roomId: String? = null // 房间id
    /**
     * Either the room passed in the arguments or a stub holding only room_id. The videoRoom
     * property falls back to it when the manager has no room.
     */
    var videoRoomParams: VideoRoom? = null // 房间信息

    /**
     * Time in seconds, stored by sensorBlankScreen and later passed to reportFirstFrame in
     * finishLiveFragment.
     */
    private var mFirstFrameTime = 0f // 首帧出图时间
    /**
     * Set on the first LIVE_TIME_TYPE tick, not by the join callback. It stays 0 until then, so
     * anchorSpeak reports nothing before the timer starts.
     */
    var onUserJoinedTime: Long = 0 // 对方进入直播间时间戳
    /**
     * Guards the first-frame reporting in finishLiveFragment and the channel leave in onDestroy.
     */
    var hasFinishLive: Boolean = false // 是否已经离开直播间

    /**
     * Stamped by checkNetState. showConfirmQuitDialog ignores quit requests within 2000 ms of it
     * while the channel is not joined.
     */
    private var joinChannelTime = 0L //加入直播间的时间戳

    //埋点
    var hasBlankScreenSensor = false // 黑屏埋点统计
    /**
     * Occasion label from the last sensorBlankScreen call, sent together with mFirstFrameTime by
     * reportFirstFrame.
     */
    private var mErrorOccasion = ""

    /**
     * Runs every delayed task of the screen on the main looper, so its branches may touch views
     * directly. Each branch reschedules itself only where shown.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            //直播计时
            LIVE_TIME_TYPE -> {
                // The first tick fixes the call start, and the next-match entry is shown once at
                // this point.
                if (onUserJoinedTime == 0L) {
                    onUserJoinedTime = System.currentTimeMillis()
                    bottomView()?.showNextMatch(comefrom)
                }
                // Elapsed time is measured from onUserJoinedTime. For example, a start at
                // 1_000_000 ms and a tick at 1_065_000 ms pass 65000.
                bottomView()?.setTimeLayout(
                    System.currentTimeMillis() - onUserJoinedTime,
                    comefrom,
                    videoRoom?.video_cost ?: 0
                )
                // Re-posts itself every 1000 ms, so the timer keeps running until onDestroy
                // removes LIVE_TIME_TYPE.
                setTimeLayout(1000)
            }
            HIDE_MOSAIC -> {
                // Posted by showMosaic once the event's duration has passed.
                getPresenterView()?.hideLiveBg()
            }
            //检测房间状态
            CHECK_ROOM_INFO -> {
                // After the first check, scheduled 5 s after onCreate, the room check repeats
                // every 20 s.
                liveManager?.checkRoomStatus(videoRoom)
                getRoomStatus(20)
            }
            WAITING_TIME -> {
                // With 30 seconds left the text reads the cancel label plus " (30s)". At 0 the
                // suffix is dropped.
                val waitTime = if (waitingTime <= 0) "" else " (${waitingTime}s)"
                waitCancel()?.text =
                    String.format("%s%s", AppContextHolder.getContext().getString(R.string.live_waiting_cancel), waitTime)
                // The count starts at 30 and drops after each reschedule, so the 0 branch is
                // reached on the 31st tick, about 30 s after setWaitingTime(0). setWaitingTime
                // only posts while the remote user is absent, so a join stops the countdown.
                if (waitingTime > 0) {
                    setWaitingTime(1000)
                    waitingTime--
                } else {
                    // Timeout path, taken only when the remote user is still absent. The screen
                    // closes in the manager's callback.
                    if (mAgoraPresenter?.isUserJoined() == false) {
                        liveManager?.cancelWaitingTimeout(
                            videoRoom?.targetMember()?.id, comefrom, videoRoom?.live_id
                        ) {
                            finishLiveFragment()
                        }
                    }
                }
            }
            CHECK_NET_STATE -> {
                // Runs once, 9 s after checkNetState. A null presenter makes the comparison fail,
                // and the check is skipped.
                if (mAgoraPresenter?.hasRemoteAudio() == false) {
                    // The value is true when the RTC service reports the channel as not joined,
                    // and only that case raises the error event and the toast.
                    val channelJoined = mAgoraPresenter?.getRtcService()?.channelJoined == false
                    if (channelJoined) {
                        AppStateManager.trackEvent(
                            "live_error",
                            videoRoom?.live_id,
                            videoRoom?.targetMember()?.member_id,
                            reason = "net_connect_error"
                        )
                        ToastUtils.show(AppContextHolder.getContext().getString(R.string.live_net_cannot_connected))
                    }
                }
            }
        }
        // Returning true marks every message as handled by this callback.
        return@Handler true
    }

    /**
     * Chooses which preview goes into the small window: true puts the own view there. Each
     * small-window tap toggles it.
     */
    var isMineScreenSmall = true

    //等待倒计时30秒
    private var waitingTime = 30

    var disableVideo: Int? = 0
    /**
     * 0 marks the local user as sender in startLiveTimer. Any other value, including null, marks
     * the receiver.
     */
    var userType: Int? = null
    /**
     * Passed to the manager when leaving the room.
     */
    var traceId: String? = ""
    var liveCamVideoId: String? = ""
    var softKeyboardHeightProvider: SoftKeyboardHeightProvider? = null
    /**
     * True turns on the waiting panel, the 30 s countdown and the cancel-call dialog, all of which
     * apply until the remote user joins.
     */
    var showWaiting: Boolean? = false

    // 点击需要跳转下一场匹配标记
    private var isClickNext = false
    /**
     * Set once refreshStageVideoView has built the gift controller, so later refreshes do not
     * build another.
     */
    private var hasSetGiftController = false
    var mBinding: LiveFragmentBinding? = null
    /**
     * Read in initData. setVideoLayout compares its id with each account to tell the own video
     * from the peer's.
     */
    private var currentMember: Member? = null
    /**
     * Lets initializeOnce run the presenter's initialize only on its first call.
     */
    private var hasInitOnce = false

    // 前后摄像头切换标记
    var mFacing: Int = 0

    fun getRoomId(): String? = roomId

    fun setId(id: String?) {
        roomId = id
    }

    /**
     * Runs from onCreate before the view exists. With a VideoRoom in the arguments it takes the
     * room and all call parameters, and getInt yields 0 for a missing key, so source, comefrom,
     * userType and disableVideo become 0 rather than staying null. Without one, it builds a stub
     * VideoRoom from roomId unless roomId is empty or "0".
     */
    private fun initData() {
        currentMember = UserManager.getInstance().getCurrentMember()
        arguments?.getString(PARAM_ROOM_ID)?.let {
            if (!TextUtils.isEmpty(it)) {
                roomId = it
            }
        }
        // Any other serialized type, or no value at all, falls through to the stub branch.
        val videoRoom = arguments?.getSerializable(PARAM_ROOM_INFO)
        if (videoRoom is VideoRoom) {
            videoRoomParams = videoRoom
            arguments?.getInt(PARAM_SOURCE)?.let { source = it }
            arguments?.getInt(PARAM_COME_FROM)?.let { comefrom = it }
            arguments?.getInt(PARAM_USER_TYPE)?.let { userType = it }
            arguments?.getInt(PARAM_DISABLE_VIDEO)?.let { disableVideo = it }
            arguments?.getString(PARAM_TRACE_ID)?.let { traceId = it }
            liveCamVideoId = arguments?.getString("liveCamVideoId")
            // getBoolean returns false when the key is absent.
            showWaiting = arguments?.getBoolean(PARAM_SHOW_WAITING)
            AppLogger.get().d(
                TAG,
                "paramDisableVideo = $disableVideo, paramUserType = $userType, paramSource = $source, paramComefrom = $comefrom"
            )
        } else {
            // An existing videoRoomParams is kept, and no stub replaces it.
            if (videoRoomParams == null && !TextUtils.isEmpty(roomId)) {
                if ("0" != roomId) {
                    videoRoomParams = VideoRoom().apply {
                        room_id = roomId
                    }
                }
            }
        }

        AppLogger.get().d(TAG, "disableVideo = $disableVideo, userType = $userType, source = $source, comefrom = $comefrom")
    }

    /**
     * Schedules one CHECK_ROOM_INFO after the given number of seconds. For example, 5 gives 5000
     * ms.
     */
    private fun getRoomStatus(check: Int) {
        mHandler.sendEmptyMessageDelayed(
            CHECK_ROOM_INFO, check * 1000.toLong()
        )
    }

    /**
     * Called from onCreateView on the first inflation. LiveManager receives the room before the
     * presenter is built, so the videoRoom property already resolves through the manager when
     * setLiveId runs.
     */
    private fun init() {
        AppLogger.get().d(TAG, "init :: ")
        if (liveManager == null) {
            liveManager = LiveManager(this, mContext, "", mHandler).apply {
                getRoomHolder()?.setVideoRoom(videoRoomParams)
            }
        }

        if (mAgoraPresenter == null) {
            mAgoraPresenter = AgoraPresenter(this, liveManager, currentMember).apply {
                setSource(source)
            }
        }
        AppStateManager.setLiveId(videoRoom?.live_id)
    }

    /**
     * Inflates the top layout into liveContainer, which every findViewById helper below searches.
     * Those helpers return null until this has run.
     */
    private fun initView() {
        //直播间顶部栏
        val view = LayoutInflater.from(context).inflate(R.layout.live_video_add_layout, null, false)
        (mBinding?.liveContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            ScreenUtils.getStatusBarHeight()
        mBinding?.liveContainer?.removeAllViews()
        mBinding?.liveContainer?.addView(view)
        // Starts in the pre-connect state: previews attached, bottom bar hidden, and the waiting
        // panel shown if requested.
        showControllerAndPreview(false)
        liveManager?.prepare()
        // The back action leads to the same hang-up confirmation as the leave button.
        setOnBackListener {
            onBackPressed()
        }
        //底部栏
        bottomView()?.setLiveType(source)
        // Page 0 is an empty View and page 1 is the bottom bar. Setting currentItem to 1 opens the
        // pager on the bar.
        vpList.clear()
        vpList.add(View(mContext))
        bottomView()?.let { vpList.add(it) }
        liveControlView()?.adapter = LivePagerAdapter(vpList)
        if (vpList.size > 0) {
            liveControlView()?.currentItem = 1
        }
        liveControlView()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Any drag or settle hides the keyboard, so it does not stay open across a page
                // change.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    bottomView()?.hideKeyboard()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
            }

        })
        // Leave, cancel and back open the plain hang-up flow. Next-match opens it with
        // isClickNext, so onDestroy routes to a new match.
        btnLeave()?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showConfirmQuitDialog(false)
            }
        })
        btnCancel()?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showConfirmQuitDialog(false)
            }
        })
        nextMatch()?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showConfirmQuitDialog(true)
            }
        })

        //显示摄像头切换
        liveManager?.openCamera()
        // The camera is opened before the switch button is shown.
        bottomView()?.showSwitchCamera()
    }

    /**
     * The binding is inflated once. A recreated view reuses the same binding and skips init and
     * initView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = LiveFragmentBinding.inflate(inflater, container, false)
            init()
            initView()
        }
        return mBinding?.root
    }

    /**
     * Registers for EventBus first, so events posted during setup reach the subscribers. onDestroy
     * unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        alreadyHasStop = false
        // Keeps the screen awake for the call. onDestroy clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initData()

        // 从随机匹配过来的直播间不记录浏览轨迹
        if (comefrom == null || (comefrom != null && comefrom != 2)) {
            // Page views are tracked for every comefrom except 2.
            EventTracker.trackPageView(getName(), getCnTitle())
        }

        Router.open("/live/match_service/stop")

        // 管道统计（link_duration）
        startLinkDuration()
        // 五秒后检测房间状态
        getRoomStatus(5)

        AppStateManager.trackEvent(
            "page_live",
            videoRoom?.live_id,
            videoRoom?.targetMember()?.member_id,
            this.comefrom
        )
    }

    /**
     * Reports speak_time as milliseconds since the timer's first tick, for example 4000 when
     * called 4 s in. Nothing is sent before onUserJoinedTime is set.
     */
    override fun anchorSpeak() {
        if (onUserJoinedTime != 0L) {
            val param = HashMap<String, String>()
            param["speak_time"] = "${System.currentTimeMillis() - onUserJoinedTime}"
            AppStateManager.trackEvent(
                "anchor_speak",
                videoRoom?.live_id,
                videoRoom?.targetMember()?.member_id,
                extParam = param
            )
        }

    }

    /**
     * Shows the no-coin view only if it is currently GONE, so repeated events do not restart its
     * countdown. count_down defaults to 60 when absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noCoinEvent(event: EventNoCoin) {
        if (ScreenUtils.isFragmentAlive(this@LiveFragment)) {
            if (ScreenUtils.isActivityAlive(activity)) {
                if (noCoinView()?.visibility == View.GONE) {
                    noCoinView()?.visibility = View.VISIBLE
                    noCoinView()?.initData(
                        event.msg.count_down ?: 60,
                        videoRoom?.targetMember()?.id,
                        isFromMatch()
                    )
                }
            }
        } else {
            AppLogger.get().w(TAG, "showNoCoinDialog :: fragment maybe destroyed already")
        }

    }

    /**
     * Hides the view that noCoinEvent showed, and only logs once the fragment is no longer alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noCoinCloseEvent(event: EventNoCoinClose) {
        if (ScreenUtils.isFragmentAlive(this@LiveFragment)) {
            if (ScreenUtils.isActivityAlive(activity)) {
                noCoinView()?.visibility = View.GONE
            }
        } else {
            AppLogger.get().w(TAG, "showNoCoinDialog :: fragment maybe destroyed already")
        }

    }

    /**
     * Only turns the free icon on. This handler never turns it off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freeCardChangedEvent(event: EventFreeCardChanged?) {
        //视频会员显示免费图标
        if (VipManager.isVideoVip()) {
            bottomView()?.showFreeIcon(true)
        }
    }

    /**
     * Events carrying another live_id are dropped. An event without a live_id applies to the
     * current room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun emptyBroadcastEvent(event: EventEmptyBroadcast) {
        if (ScreenUtils.isFragmentAlive(this@LiveFragment)) {
            if (null != event.msg.live_id && event.msg.live_id != videoRoom?.live_id) {
                return
            }
            if (ScreenUtils.isActivityAlive(activity)) {
                emptyMaskView()?.apply {
                    visibility = View.VISIBLE
                    refreshMaskView(videoRoom)
                }
            }
        } else {
            AppLogger.get().w(TAG, "emptyBroadcastEvent :: fragment maybe destroyed already")
        }

    }

    /**
     * Time of the last accepted finishLiveFragment call. Its start value of 0 lets the first call
     * through.
     */
    private var finishLiveTime = 0L
    /**
     * A second call within 2000 ms of an accepted one is only tracked as repeat_leave, and the
     * method returns.
     */
    override fun finishLiveFragment() {
        AppLogger.get().i(TAG, "finishLiveFragment ::")
        if (System.currentTimeMillis() - finishLiveTime < 2000L) {
            AppStateManager.trackEvent(
                "live_error",
                videoRoom?.live_id,
                videoRoom?.targetMember()?.member_id,
                reason = "repeat_leave"
            )
            return
        } else {
            finishLiveTime = System.currentTimeMillis()
        }

        // First-frame statistics are sent only on the first finish. If no frame arrived, the time
        // since joining is recorded as black_screen_till_end; for example, joining at 1_000_000 ms
        // and finishing at 1_012_000 ms records 12.0 s.
        if (!hasFinishLive) {
            if (!hasBlankScreenSensor) {
                // 黑屏埋点统计
                val isMineVideo = videoRoom?.targetMember()?.isVideo() == true
                if (!isMineVideo) {
                    if (mAgoraPresenter?.hasFirstFrame() == false) {
                        mAgoraPresenter?.getJoinChannelTime()?.let {
                            sensorBlankScreen(System.currentTimeMillis() - it, "black_screen_till_end")
                        }
                    }
                }
            }
            // Reported only when the RTC service says the channel was joined. The report uses the
            // values stored by sensorBlankScreen, or their initial values if it never ran.
            val isMineVideo = videoRoom?.targetMember()?.isVideo() == true
            if (!isMineVideo) {
                val isChannelJoined = mAgoraPresenter?.getRtcService()?.channelJoined == true
                if (isChannelJoined) {
                    mAgoraPresenter?.reportFirstFrame(mFirstFrameTime, mErrorOccasion)
                }
            }

        }

        // Views are cleared and the channel is left before hasFinishLive is set, so onDestroy does
        // not leave a second time.
        stopLiveAndResetView()
        leaveAgoraChannel()

        hasFinishLive = true
        safeExit()
    }

    /**
     * Dismisses dialogs only while FragmentGuard allows it and the fragment is added. When
     * FragmentGuard.finish returns -2 or -3, alreadyHasStop makes onResume retry this method.
     */
    private fun safeExit() {
        if (FragmentGuard.canOperate(this) && isAdded) {
            DialogManager.dismissAll()
        }

        val exitCode = FragmentGuard.finish(this)
        if (-2 == exitCode || -3 == exitCode) {
            AppLogger.get().d(TAG, "finishLiveFragment:: fail, wait for resume to finish again..")
            alreadyHasStop = true
        }
    }

    /**
     * Clears both video views, hides their loading text and shows the plain background, then
     * resets the channel id in AppStateManager.
     */
    fun stopLiveAndResetView() {
        AppLogger.get().d(TAG, "stopLiveAndResetView::")
        resetStageItem()
        getPresenterView()?.setTextLoadingView(View.GONE)
        getTwoSeatView()?.setTextLoadingView(View.GONE)
        getPresenterView()?.showLiveBg("")
        getTwoSeatView()?.showLiveBg("")
        AppStateManager.setChannelId("")
    }

    /**
     * Tracks finish_live before asking the presenter to leave. It is called from
     * finishLiveFragment, and from onDestroy if that never ran.
     */
    fun leaveAgoraChannel() {
        AppStateManager.trackEvent(
            "finish_live",
            videoRoom?.live_id,
            videoRoom?.targetMember()?.member_id
        )
        mAgoraPresenter?.leaveChannel()
    }

    /**
     * Lays out the videos and the bottom bar on each room refresh. The gift controller is built on
     * the first refresh that finds the fragment attached to a host.
     */
    override fun refreshStageVideoView(videoRoom: VideoRoom?) {
        AppLogger.get().d(TAG, "refreshStageVideoView :: ")
        refreshMicAndVideo(videoRoom)
        refreshBottomView(videoRoom)
        if (!hasSetGiftController && giftController == null && host != null) {
            giftController = GiftController(activity, this.videoRoom, childFragmentManager)
            hasSetGiftController = true
        }
    }

    /**
     * Restores the saved beauty settings and wires the FU control listener, then handles bottom
     * bar actions by code: 1 hang-up dialog, 4 gift panel, 6 like, 8 text, 12 camera switch. Other
     * codes are ignored.
     */
    private fun refreshBottomView(videoRoom: VideoRoom?) {
        bottomView()?.let { view ->
            MediaModule.getProcessor()?.getBeautyHelper()?.getBeautyModel()?.let {
                restoreSavedBeautyParameter(it)
            }
            view.setOnFUControlListener(mAgoraPresenter?.getFUControlListener())
            view.refreshView(videoRoom, isFromMatch()) { type, value ->
                when (type) {
                    1 -> showConfirmQuitDialog(false)
                    4 -> {
                        AnalyticsTracker.trackClick(
                            "1v1_link_page", "1v1连麦页", "gift_box", "礼物盒子", null,
                            this.videoRoom?.targetMember()?.id
                        )
                        // Built here on demand if refreshStageVideoView has not made one yet and
                        // the fragment has a host.
                        if (giftController == null && host != null) {
                            giftController = GiftController(activity, this.videoRoom, childFragmentManager)
                        }
                        giftController?.showPanel(source ?: 0)
                    }
                    6 -> {
                        AnalyticsTracker.trackClick(
                            "1v1_link_page", "1v1连麦页", "thumb_up", "点赞", null,
                            this.videoRoom?.targetMember()?.id
                        )
                        // "no_give_like" sends 1 to giveLike and "give_like" sends 2. Any other
                        // value sends nothing.
                        if (value == "no_give_like") {
                            liveManager?.giveLike(1)
                        } else if (value == "give_like") {
                            liveManager?.giveLike(2)
                        }
                    }
                    8 -> liveManager?.sendText(value)
                    12 -> {
                        // Each press toggles between 0 and 1, for example 0 to 1 and then back to
                        // 0.
                        mFacing = if (mFacing == 0) 1 else 0
                        mAgoraPresenter?.switchCamera(mFacing)
                    }
                }
            }
        }
    }

    /**
     * Copies the saved model into BeautyParams. The filter level is stored under the filter name
     * in the levels map, and every level is converted to Float.
     */
    private fun restoreSavedBeautyParameter(model: BeautyModel) {
        BeautyParams.setFilter(BeautyFilter.fromFilterName(model.filterName))
        BeautyParams.getFilterLevels()[model.filterName] = model.filterLevel.toFloat()
        AppLogger.get().d(
            TAG,
            "restoreSavedBeautyParameter :: savedFilter = ${model.filterName}/${model.filterLevel}, filter = ${BeautyParams.getFilter()}/${BeautyParams.getFilterLevels()[model.filterName]}"
        )
        BeautyParams.setChinLevel(model.chinLevel.toFloat())
        BeautyParams.setEyeEnlargingLevel(model.eyeEnlargingLevel.toFloat())
        BeautyParams.setCheekThinLevel(model.cheekThinLevel.toFloat())
        BeautyParams.setColorLevel(model.colorLevel.toFloat())
        BeautyParams.setForeHeadLevel(model.foreHeadLevel.toFloat())
        BeautyParams.setBlurLevel(model.blurLevel.toFloat())
    }

    /**
     * Lays out the peer first and then the own video. A member that resolves to null is skipped.
     */
    private fun refreshMicAndVideo(videoRoom: VideoRoom?) {
        if (videoRoom == null) {
            return
        }
        val male = videoRoom.targetMember()
        // 显示对方
        if (male != null) {
            setVideoLayout(videoRoom, male.id)
        }
        val female = videoRoom.selfMember()
        // 显示自己
        if (female != null) {
            setVideoLayout(videoRoom, female.id)
        }
    }

    /**
     * 设置视频布局
     */
    private fun setVideoLayout(videoRoom: VideoRoom?, account: String?) {
        AppLogger.get().i(TAG, "setVideoLayout :: account = $account, videoRoom.status :: ${videoRoom?.status}")
        val service = mAgoraPresenter?.getRtcService()
        // Nothing happens until the account is non-empty, the RTC service exists and the room
        // canvas is ready. The own account goes to the seat view; any other account goes to the
        // presenter view and also fills the target info.
        if (!TextUtils.isEmpty(account) && videoRoom != null && service != null) {
            if (!videoRoom.isCanvasReady()) {
                return
            }
            if (currentMember?.id == account) {
                val female = videoRoom.selfMember()
                if (null != female) {
                    getTwoSeatView()?.refreshVideo(
                        false,
                        female,
                        service,
                        videoRoom.channel_id
                    ) { leaveRoom(it) }
                }
            } else {
                val male = videoRoom.targetMember()
                if (null != male) {
                    getPresenterView()?.refreshVideo(
                        false,
                        male,
                        service,
                        videoRoom.channel_id
                    ) { leaveRoom(it) }
                    showTargetInfo(male)
                }
            }
        }
    }

    override fun showLoading(show: Boolean) {
        loadingView()?.let {
            if (show) {
                it.visibility = View.VISIBLE
                it.show()
            } else {
                it.hide()
                it.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AppStateManager.setInBackground(false)
    }

    /**
     * A pending close is posted to liveContainer's message queue, so safeExit runs after onResume
     * returns. The keyboard listener is not set up in that case.
     */
    override fun onResume() {
        super.onResume()
        if (alreadyHasStop) {
            AppLogger.get().d(TAG, "onResume::alreadyHasStop == true , finishFragment::")
            mBinding?.liveContainer?.post { safeExit() }
            return
        }
        initKeyboardListener()
    }

    /**
     * Closes the small window, leaves the channel unless finishLiveFragment already did, and
     * announces EventLiveFinish. It then releases the manager and the keyboard provider.
     */
    override fun onDestroy() {
        AppLogger.get().d(TAG, "onDestroy")
        SmallWindowManager.dismiss()
        if (!hasFinishLive) leaveAgoraChannel()
        EventBusHelper.post(EventLiveFinish())
        // A stored ban message sends the user home and starts the ban check. This happens only
        // while FragmentGuard allows it and the fragment is added.
        if (FragmentGuard.canOperate(this) && isAdded) {
            if (imCustomMsg != null) {
                Router.open("/home")
                EventBusHelper.postSticky(MatchServiceStopEvent())
                EventBusHelper.post(EventBannedCheck())
            }
        }

        liveManager?.release(type = 0)
        softKeyboardHeightProvider?.dismiss()
        try {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ex: Exception) {
            AppLogger.get().e(TAG, "onDestroy:: clearFlags fail:: ex = ${ex.message}")
        }

        // All five handler codes are removed, so no delayed tick reaches this fragment after
        // destruction.
        mHandler.removeMessages(LIVE_TIME_TYPE)
        mHandler.removeMessages(CHECK_ROOM_INFO)
        mHandler.removeMessages(WAITING_TIME)
        mHandler.removeMessages(CHECK_NET_STATE)
        mHandler.removeMessages(HIDE_MOSAIC)
        EventBusHelper.unregister(this)

        AppStateManager.setLiveId("")

        // Set by confirming the next-match dialog. As the fragment goes away, it opens the match
        // page with comefrom 2.
        if (isClickNext) {
            Router.openWithParams("/live/match", "comefrom" to 2)
        }
        imCustomMsg = null
        super.onDestroy()
    }


    override fun getName(): String {
        return "1v1_link_page"
    }

    override fun getCnTitle(): String {
        return "1v1连麦页"
    }


    override fun setThumbsCount(countHimself: Int, countFemale: Int) {
        // 显示点赞数字
        targetInfo()?.refreshThumbsUpCount(countHimself, countFemale)
    }

    /**
     * finishLiveFragment runs through MainThread.runOnMain once the manager reports that the room
     * was left.
     */
    override fun leaveRoom(endReason: String?) {
        AppLogger.get().d(TAG, "leaveRoom :: endReason = $endReason")
        liveManager?.leaveRoom(
            videoRoom?.room_id,
            videoRoom?.live_id,
            endReason,
            traceId,
            comefrom
        ) {
            MainThread.runOnMain {
                finishLiveFragment()
            }
        }
    }

    /**
     * Stamps joinChannelTime and schedules the single network check 9 s later.
     */
    override fun checkNetState() {
        joinChannelTime = System.currentTimeMillis()
        mHandler.sendEmptyMessageDelayed(CHECK_NET_STATE, 9 * 1000L)
    }

    override fun initializeOnce() {
        if (!hasInitOnce) {
            hasInitOnce = true
            mAgoraPresenter?.initialize(context)
        }

    }

    override fun joinAgoraChannel() {
        // Skipped while no room is known.
        videoRoom?.let {
            mAgoraPresenter?.joinChannel(it)
        }
    }

    /**
     * Delay in milliseconds before the next timer tick. A value of 0 starts the tick at once.
     */
    override fun setTimeLayout(timetamp: Long) {
        mHandler.sendEmptyMessageDelayed(LIVE_TIME_TYPE, timetamp)
    }

    /**
     * Posts only while the presenter reports the remote user as absent. A null presenter posts
     * nothing.
     */
    private fun setWaitingTime(timetamp: Long) {
        if (mAgoraPresenter?.isUserJoined() == false) {
            mHandler.sendEmptyMessageDelayed(WAITING_TIME, timetamp)
        }
    }

    /**
     * Tracks the connection with a comefrom label, where unknown values count as msg_invite, and
     * with the user's role. The timer and in-call controls start here only when the target member
     * reports video; otherwise setTextLoadingVisibility can still show the controls.
     */
    override fun startLiveTimer() {
        val commeFrom = when (comefrom) {
            0 -> "msg_invite"
            2 -> "random_match"
            1 -> "personal_invite"
            6 -> "female_pop"
            else -> "msg_invite"
        }
        val userIdentity = if (userType == 0) {
            "sender"
        } else {
            "receiver"
        }
        EventTracker.trackLink(
            "1v1_video",
            commeFrom,
            "female",
            userIdentity,
            videoRoom?.targetMember()?.id,
            comefrom,
            liveCamVideoId
        )//接通
        val isMineVideo = videoRoom?.targetMember()?.isVideo() == true
        if (isMineVideo) {
            setTimeLayout(0)
            showControllerAndPreview(true)
        }
    }

    /**
     * Acts only in waiting mode. It stops the countdown, closes open dialogs, hides the own
     * preview and swaps the waiting panel for the leave button.
     */
    override fun onUserJoined() {
        if (showWaiting == true) {
            mHandler.removeMessages(WAITING_TIME)
            if (FragmentGuard.canOperate(this) && isAdded) {
                DialogManager.dismissAll()
            }
            getTwoSeatView()?.visibility = View.GONE
            showLeaveOrWait(1)
        }


    }

    override fun showThumbUp(showThumbUp: Boolean) {
        AppLogger.get().d(TAG, "showThumbUp :: show = $showThumbUp :: thumbUp")
        bottomView()?.showThumbUp(showThumbUp)
    }

    /**
     * Matches on the target member id, not on live_id. Refusals concerning anyone else are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomRefuse(messageEvent: EventLoveRoomRefuse) {
        AppLogger.get().i(TAG, "onLiveRoomRefuse :: mLiveId=${videoRoom?.live_id} liveId=${messageEvent.liveId}")
        if (videoRoom?.targetMember()?.id != messageEvent.id) {
            return
        }
        if (!TextUtils.isEmpty(messageEvent.content)) {
            ToastUtils.show(messageEvent.content)
        }
        finishLiveFragment()
    }

    /**
     * Rebuilds a GiftSend from the message to decide the effect. Only SVGA and Mp4 types play a
     * full effect, while every gift gets the entry animation and a chat line such as "Rose x3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendGiftEvent(event: SendGiftEvent?) {
        AppLogger.get().d(TAG, "onSendGiftEvent :: event :: $event")
        event?.msg?.let {
            val giftSend = GiftSend().apply {
                member = it.member
                target = it.target
                gift = it.gift
            }
            val sendGiftType = GiftEffectBuilder.applyGiftEffect(giftSend)

            if (sendGiftType?.type == GiftSend.SendType.SVGA || sendGiftType?.type == GiftSend.SendType.Mp4) {
                val customMsg =
                    com.quararo.common.data.bean.IMCustomMessage().apply { msg_content = it }
                showGiftEffect(customMsg, true)
            }
            // 礼物进场动画
            val giftEnterAnimBean = GiftEnterAnimBean().apply {
                gift = it.gift
                acceptMember = it.target
                sendMember = it.member
            }
            mBinding?.floatGiftView?.addEnterGiftMessage(giftEnterAnimBean)
            // 文本信息
            bottomView()?.showNextMsg(
                LiveMessage(
                    "",
                    "",
                    AppContextHolder.getContext().getString(
                        R.string.live_send_gift, it.member?.nickname, "${it.gift?.name ?: ""} x${it.gift?.count}",
                        it.target?.nickname
                    ),
                    "",
                    false,
                    it.member?.avatar
                )
            )
        }
    }

    /**
     * Translation is offered only when the translated text differs from the original and the
     * message language differs from the app's. For example, lang "en" with app language "en" is
     * shown untranslated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMessage(event: EventRoomMessage) {
        val own = ContextUtils.getAppLanguege()
        val lang = event.msg.lang
        val msg = event.msg.message
        val targetMsg = event.msg.target_message
        var needTran = true
        if (msg == targetMsg) {
            needTran = false
        } else if (own == lang) {
            needTran = false
        }
        val avatarUrl = event.msg.msg_content?.avatar_url
        bottomView()?.showNextMsg(LiveMessage(lang, own, msg, targetMsg, needTran, avatarUrl))
        AppLogger.get().d(TAG, "showMessage :: ${event.msg}")
    }

    /**
     * Each event removes the pending HIDE_MOSAIC before posting a new one, so the latest event
     * decides the end. Two events 2000 ms apart, each lasting 5000 ms, hide the mosaic 7000 ms
     * after the first. duration_time defaults to 5000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMosaic(event: EventPornMosaic) {
        AppLogger.get().d(
            TAG,
            "showMosaic duration_time = ${event.msgContent.duration_time} content = ${event.msgContent.content}"
        )
        getPresenterView()?.showLiveBg("", event.msgContent.content)
        mHandler.removeMessages(HIDE_MOSAIC)
        mHandler.sendEmptyMessageDelayed(
            HIDE_MOSAIC, event.msgContent.duration_time?.toLong() ?: 5000.toLong()
        )
    }

    /**
     * Keeps the latest ban message, compared by timestamp. Acting on it waits until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun banned(event: EventBanned) {
        if (ScreenUtils.isFragmentAlive(this@LiveFragment)) {
            if (ScreenUtils.isActivityAlive(activity)) {
                if (imCustomMsg?.timestamp != event.msg.timestamp) {
                    imCustomMsg = event.msg
                }
            }
        } else {
            AppLogger.get().w(TAG, "banned :: fragment maybe destroyed already")
        }

    }

    /**
     * Shows one hint dialog per new timestamp. The dialog's callback ends the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun illegalBehavior(event: EventIllegalBehavior) {
        if (ScreenUtils.isFragmentAlive(this@LiveFragment)) {
            if (ScreenUtils.isActivityAlive(activity)) {
                if (imCustomIllegalMsg?.timestamp != event.msg.timestamp) {
                    imCustomIllegalMsg = event.msg
                    val dialog = UiKitTextHintFactory.create(false, false) {
                        finishLiveFragment()
                    }
                    DialogManager.show(dialog)
                }
            }
        } else {
            AppLogger.get().w(TAG, "illegalBehavior :: fragment maybe destroyed already")
        }

    }

    /**
     * Built once per fragment on the first resume. Height changes are forwarded to the bottom bar
     * on the main thread.
     */
    private fun initKeyboardListener() {
        activity?.let { act ->
            if (softKeyboardHeightProvider == null) {
                softKeyboardHeightProvider = SoftKeyboardHeightProvider(act)
                softKeyboardHeightProvider?.setListener(object : SoftKeyboardHeightProvider.OnHeightChangedListener {
                    override fun onHeightChanged(height: Int) {
                        AppLogger.get().d(TAG, "onHeightChanged :: heigt = $height")
                        MainThread.runOnMain {
                            bottomView()?.showKeyboard(height)
                        }
                    }

                })
                softKeyboardHeightProvider?.init()
            }
        }
    }

    /**
     * With false it sets up the pre-connect layout. With true it switches to the in-call layout,
     * showing the bottom bar, the leave button and the small window; couldScreenSmallClick makes
     * the true branch run only once until the false branch resets it.
     */
    private fun showControllerAndPreview(isReverse: Boolean) {
        if (isReverse) {
            // The in-call layout is already active, so repeated loading callbacks stop here.
            if (couldScreenSmallClick) {
                return
            }
            couldScreenSmallClick = true
            bottomView()?.visibility = View.VISIBLE
            showLeaveOrWait(1)
            activity?.let {
                try {
                    // Tapping the small window swaps which preview is small. The container is
                    // emptied and the window cleared before initPreview re-adds both views 300 ms
                    // later, because Android rejects adding a view that still has a parent.
                    SmallWindowManager.show(it) {
                        AppStateManager.trackEvent(
                            "small_window",
                            videoRoom?.live_id,
                            videoRoom?.targetMember()?.member_id
                        )//点击小窗
                        isMineScreenSmall = !isMineScreenSmall

                        mBinding?.videoContainer?.run {
                            removeAllViews()
                        }
                        SmallWindowManager.clear()
                        MainThread.postDelayed(300L) {
                            initPreview()
                            initSmallWindow()
                        }
                    }
                    // First fill of the small window, right after it is shown.
                    initSmallWindow()
                } catch (e: Exception) {
                    AppLogger.get().e(TAG, "showControllerAndPreview:: small window fail:: ex = ${e.message}")
                }
            }

        } else {
            // Pre-connect path: previews attached and bottom bar hidden. A target without video
            // shows its avatar as the background.
            initPreview()
            couldScreenSmallClick = false
            bottomView()?.visibility = View.GONE
            videoRoom?.targetMember()?.let { male ->
                getPresenterView()?.visibility = View.VISIBLE
                getPresenterView()?.showLoading()
                if (!male.isVideo()) {
                    getPresenterView()?.showLiveBg(male.avatar)
                }
            }

            // Waiting mode starts the countdown at once and shows the own preview under the
            // waiting panel.
            if (showWaiting == true) {
                setWaitingTime(0)
                getTwoSeatView()?.visibility = View.VISIBLE
                showLeaveOrWait(2)
                //显示等待面板
                VipManager.queryFreeCard(videoRoom?.targetMember()?.id) {
                    // The wait tip is visible only when the target has no free card and video_cost
                    // is non-zero.
                    waitTip()?.visibility = if (it.not() && (videoRoom?.video_cost ?: 0) != 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // Price label: video_cost 60 gives "60/" followed by the per-minute string,
                    // with the diamond icon at the start.
                    if ((videoRoom?.video_cost ?: 0) > 0) {
                        tvCoins()?.text = buildString {
                            append(videoRoom?.video_cost)
                            append('/')
                            append(AppContextHolder.getContext().getString(R.string.live_min))
                        }
                        tvCoins()?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.common_icon_diamond_72_v1,
                            0,
                            0,
                            0
                        )
                    }
                }
            } else {
                showLeaveOrWait(1)
            }
        }
    }

    /**
     * 挂断 1，等待 2
     */
    private fun showLeaveOrWait(type: Int) {
        // Any value other than 1 shows the waiting panel, with the target's avatar loaded blurred
        // behind it.
        if (type == 1) {
            btnLeave()?.visibility = View.VISIBLE
            mBinding?.waitBackground?.visibility = View.GONE
            waitView()?.visibility = View.GONE
        } else {
            btnLeave()?.visibility = View.GONE
            mBinding?.waitBackground?.visibility = View.VISIBLE
            ImageLoader.loadUrlAnimated(
                mBinding?.waitBackground as? ImageView,
                videoRoom?.targetMember()?.avatar,
                R.drawable.common_blur_avatar_bg,
                blurRadius = 100,
                scaleType = CustomScaleType.CENTER_CROP
            )
            waitView()?.visibility = View.VISIBLE
        }
    }

    /**
     * True once the in-call layout is active. The pre-connect path resets it to false.
     */
    private var couldScreenSmallClick = false

    /**
     * A view can have only one parent, so the small preview is detached from the container before
     * the small window takes it.
     */
    private fun initSmallWindow() {
        // When isMineScreenSmall is true, the own seat view moves into the small window; otherwise
        // the peer view does.
        val smallView = if (isMineScreenSmall) getTwoSeatView() else getPresenterView()
        smallView?.let {
            mBinding?.videoContainer?.removeView(it)
            //小窗显示专用
            SmallWindowManager.clear()
            SmallWindowManager.attach(it)
            it.visibility = View.VISIBLE
        }
    }

    /**
     * 添加预览view
     */
    private fun initPreview() {
        // Both previews start hidden. The loading and layout callbacks set their visibility later.
        getPresenterView()?.visibility = View.GONE
        getTwoSeatView()?.visibility = View.GONE

        getPresenterView()?.let {
            mBinding?.videoContainer?.addView(it)
        }
        getTwoSeatView()?.let {
            mBinding?.videoContainer?.addView(it)
        }
    }

    /**
     * 获取本人预览的view
     */
    internal fun getTwoSeatView(): VideoBaseView? {
        // Created on first use when a context exists. Without a context the getter returns null,
        // and every ?. caller skips its call.
        if (minePreview == null) {
            context?.let {
                minePreview = LoveVideoGuestView(it)
            }
            minePreview?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return minePreview
    }

    /**
     * 获取对方预览的view
     */
    fun getPresenterView(): VideoBaseView? {
        // Uses the same LoveVideoGuestView class as the seat view, built the same lazy way.
        if (targetPreview == null) {
            context?.let {
                targetPreview = LoveVideoGuestView(it)
            }
            targetPreview?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return targetPreview
    }

    // 重置舞台布局对象
    fun resetStageItem() {
        AppLogger.get().d(TAG, "resetStageItem::")
        getPresenterView()?.clearVideoViews()
        getTwoSeatView()?.clearVideoViews()
    }

    /**
     * Only hang-ups for the current live_id end the call. A non-empty end reason is then shown as
     * a long toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHangUp(event: EventRoomHangUp) {
        AppLogger.get().d(TAG, "onHangUp :: roomLiveId==${videoRoom?.live_id}  event_liveId==${event.liveId} ")
        if (videoRoom?.live_id == event.liveId) {
            finishLiveFragment()
            if (!SafeTextUtils.isEmpty(event.endReason)) {
                ToastUtils.showDuration(event.endReason, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * 本地埋点
     */
    private fun stopLinkDuration(shutdownMethod: String) {
        // Does nothing unless startLinkDuration ran in onCreate. The only caller here passes the
        // target member id as the shutdown method. anchor_live 1 maps to active_on and any other
        // value to active_off.
        linkDurationEventMil?.let { event ->
            val active = if (videoRoom?.anchor_live == 1) {
                "active_on"
            } else {
                "active_off"
            }
            AppLogger.get().i(TAG, "stopLinkDuration :: anchorLive = $active")
            ServiceLocator.get(SensorService::class.java)?.track(
                event.comeFrom(comefrom).target(shutdownMethod).active(active).build()
            )
        }
    }


    /**
     * Only shows a long toast. The call itself is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomMatchChargeEvent(event: RoomMatchChargeEvent) {
        AppLogger.get().d(TAG, "onRoomMatchChargeEvent :: RoomMatchChargeEvent")
        ToastUtils.showResource(R.string.live_match_to_private_video, Toast.LENGTH_LONG)
    }

    /**
     * 黑屏埋点统计
     */
    private fun sensorBlankScreen(blankScreenTime: Long, errorOccasion: String) {
        AppLogger.get().d(TAG, "sensorBlankScreen :: blankScreenTime = $blankScreenTime")
        val matchWay = LiveRoomSession.getMatchWay(comefrom)
        val userId = videoRoom?.targetMember()?.id
        // Converts milliseconds to seconds, for example 2500 to 2.5, and stores the result and
        // occasion for reportFirstFrame. When live_id is null nothing is sent or stored, and
        // hasBlankScreenSensor stays false.
        videoRoom?.live_id?.let { id ->
            val firstFrameTime = blankScreenTime * 1.0f / 1000
            EventTracker.trackMicError(
                matchWay,
                id,
                "blank_screen",
                userId,
                firstFrameTime.toString(),
                comefrom,
                errorOccasion,
                videoRoom?.anchor_live
            )
            hasBlankScreenSensor = true
            mFirstFrameTime = firstFrameTime
            mErrorOccasion = errorOccasion
        }
    }

    /**
     * Fills the bottom bar's target card. In waiting mode it also fills the waiting panel, adding
     * the nation line, flag followed by nation, only when nation is non-empty.
     */
    private fun showTargetInfo(target: Member) {
        targetInfo()?.visibility = View.VISIBLE
        targetInfo()?.setData(target.avatar, target.nickname, target.note_name, target.nation, target.national_flag, target.wealth_level)

        if (showWaiting == true) {
            ImageLoader.load(waitAvatar(), target.avatar)
            waitNameInfo()?.text = target.nickname
            if (!SafeTextUtils.isEmpty(target.nation)) {
                waitNationInfo()?.text = "${target.national_flag}${target.nation}"
            }
        }
    }

    // 显示动画
    fun showGiftEffect(customMsg: com.quararo.common.data.bean.IMCustomMessage?, giftBarrage: Boolean) {
        AppLogger.get().d(TAG, "showGiftEffect :: customMsg = $customMsg")
        // Has no effect until the gift controller has been created.
        customMsg?.let {
            giftController?.handleGiftMessage(customMsg)
        }

    }

    /**
     * A null room returns early. The target's account also triggers the in-call layout once,
     * through couldScreenSmallClick; any other account updates only the own preview.
     */
    override fun setTextLoadingVisibility(data: VideoRoom?, account: String?, visibility: Int) {
        AppLogger.get().i(TAG, "设置加载进度条-setTextLoadingVisibility :: visibility = $visibility, memberId = $account")
        data ?: return
        if (account == videoRoom?.targetMember()?.id) {
            showControllerAndPreview(true)
            getPresenterView()?.hideLiveBg()
            getPresenterView()?.toggleLoading(visibility)
        } else {
            getTwoSeatView()?.hideLiveBg()
            getTwoSeatView()?.toggleLoading(visibility)
        }
    }

    /**
     * time is the number of milliseconds to the first frame. The method closes the link-duration
     * event and records a frame_appear blank-screen sample once for targets without video. It then
     * uploads the time in seconds, for example 1800 becomes 1.8.
     */
    override fun showRemoteVideoFrame(time: Long) {
        // 第一次出图时关闭管道（link_duration）
        val member = videoRoom?.targetMember()
        member?.run {
            if (!TextUtils.isEmpty(id)) {
                // The !! holds here because TextUtils.isEmpty returned false for id.
                stopLinkDuration(id!!)
            }
            // 黑屏埋点统计
            if (!hasBlankScreenSensor) {
                if (isVideo().not()) {
                    sensorBlankScreen(time, "frame_appear")
                }
            }
        }

        videoRoom?.live_id?.let { roomId ->
            liveManager?.uploadFirstFrame(
                roomId, 1, (time * 1.0f) / 1000, videoRoom?.targetMember()?.id
            )
        }
    }

    /**
     *  返回事件处理
     */
    private fun onBackPressed() {
        showConfirmQuitDialog(false)
    }


    /**
     * Ignores the request, tracking join_time_limit, while the channel is not joined and
     * checkNetState was stamped at most 2000 ms ago; a joinChannelTime of 0 never blocks. In
     * waiting mode before the peer joins it offers cancel-call; otherwise it shows the hang-up
     * dialog.
     */
    private fun showConfirmQuitDialog(isClickNext: Boolean) {
        val outDateJoinChannel = mAgoraPresenter?.getRtcService()?.channelJoined == false && System.currentTimeMillis() - joinChannelTime <= 2000
        // 未加入频道且加入时间小于两秒，不处理返回事件
        if (outDateJoinChannel) {
            AppStateManager.trackEvent(
                "live_error",
                videoRoom?.live_id, videoRoom?.targetMember()?.member_id,
                reason = "join_time_limit"
            )
            return
        }

        if (showWaiting == true) {
            if (mAgoraPresenter?.isUserJoined() == false) {
                //等待未连接，弹取消等待
                val dialog = ConfirmQuitDialog.newInstance(message = AppContextHolder.getContext().getString(R.string.live_sure_cancel_call),
                    callback = {
                        if (it) {
                            AppStateManager.trackEvent(
                                "live_cancel", videoRoom?.live_id,
                                videoRoom?.targetMember()?.member_id
                            )
                            // The cancel path closes the screen only in the manager's callback.
                            liveManager?.cancelCall(videoRoom?.targetMember()?.id, comefrom, videoRoom?.live_id) {
                                finishLiveFragment()
                            }
                        }
                    })
                DialogManager.show(dialog)
                return
            }
        }

        val dialog = ConfirmQuitDialog.newInstance(message = AppContextHolder.getContext().getString(R.string.live_sure_hang_up),
            callback = {
                if (it) {
                    AppStateManager.trackEvent(
                        "live_hang_up", videoRoom?.live_id,
                        videoRoom?.targetMember()?.member_id
                    )
                    // Remembered for onDestroy, which then opens the match page.
                    if (isClickNext) {
                        this.isClickNext = true
                    }
                    leaveRoom()
                }
            })
        DialogManager.show(dialog)
    }

    /**
     * Prefers the manager's room, which init seeds with videoRoomParams. Before init, or when the
     * holder returns null, the arguments' room is used.
     */
    val videoRoom: VideoRoom?
        get() = liveManager?.getRoomHolder()?.getVideoRoom() ?: videoRoomParams

    /**
     * Created lazily from mContext and cached in the liveControlView field. The liveControlView()
     * function of the same name returns the ViewPager instead.
     */
    internal fun bottomView(): LoveVideoBottomView? {
        if (liveControlView == null) {
            mContext?.let {
                liveControlView = LoveVideoBottomView(it)
            }
        }
        return liveControlView
    }

    /**
     * A null comefrom counts as not coming from a match.
     */
    private fun isFromMatch(): Boolean {
        return comefrom == 2 || comefrom == 3 || comefrom == 5 || comefrom == 51
    }

    /**
     * Argument keys and handler codes. The five codes 1, 2, 3, 12 and 15 are distinct, so each can
     * be removed without touching the others.
     */
    companion object {
        const val PARAM_ROOM_ID = "PARAM_ROOM_ID"
        const val PARAM_ROOM_INFO = "PARAM_ROOM_INFO"
        const val PARAM_SOURCE = "PARAM_SOURCE"
        const val PARAM_COME_FROM = "PARAM_COME_FROM"
        const val PARAM_USER_TYPE = "PARAM_USER_TYPE"
        const val PARAM_DISABLE_VIDEO = "PARAM_DISABLE_VIDEO"
        const val PARAM_TRACE_ID = "PARAM_TRACE_ID"
        const val PARAM_SHOW_WAITING = "PARAM_SHOW_WAITING"
        const val TAG = "LiveFragment"

        const val WAITING_TIME = 1 // 等待
        const val HIDE_MOSAIC = 3 // 隐藏马赛克

        const val CHECK_ROOM_INFO = 15 // 检测房间状态

        const val LIVE_TIME_TYPE = 12

        const val CHECK_NET_STATE = 2 // 检测网络连接状态


        /**
         * Null numbers and flags are stored as 0 or false, so initData reads concrete values.
         * initData reads these parameters only when a VideoRoom is stored under PARAM_ROOM_INFO.
         */
        @JvmStatic
        fun newInstance(
            source: Int?,
            comefrom: Int?,
            userType: Int?,
            videoRoom: VideoRoom?,
            roomId: String? = null,
            paramDisableVideo: Int? = 0,
            paramTraceId: String? = "",
            liveCamVideoId: String? = "",
            showWaiting: Boolean? = false
        ) = LiveFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(PARAM_ROOM_INFO, videoRoom)
            bundle.putString(PARAM_ROOM_ID, roomId)
            bundle.putInt(PARAM_SOURCE, source ?: 0)
            bundle.putInt(PARAM_COME_FROM, comefrom ?: 0)
            bundle.putInt(PARAM_USER_TYPE, userType ?: 0)
            bundle.putInt(PARAM_DISABLE_VIDEO, paramDisableVideo ?: 0)
            bundle.putString(PARAM_TRACE_ID, paramTraceId)
            bundle.putString("liveCamVideoId", liveCamVideoId)
            bundle.putBoolean(PARAM_SHOW_WAITING, showWaiting ?: false)
            arguments = bundle
        }
    }

    /**
     * These helpers search liveContainer and return null before initView has inflated it, or when
     * the id is absent.
     */
    private fun waitCancel(): TextView? = mBinding?.liveContainer?.findViewById(R.id.tv_wait_cancel)

    private fun btnCancel(): ImageButton? = mBinding?.liveContainer?.findViewById(R.id.bt_wait_cancel)

    /**
     * Read from the bottom bar's binding, not from liveContainer.
     */
    private fun nextMatch(): TextView?{
        return bottomView()?.binding?.tvNextMatch
    }
    /**
     * Looked up inside the bottom bar, which is created on demand by bottomView().
     */
    private fun targetInfo(): TargetInfoView? = bottomView()?.findViewById(R.id.target_info)
    private fun waitNameInfo(): TextView? = mBinding?.liveContainer?.findViewById(R.id.tv_nickname)
    private fun waitNationInfo(): TextView? = mBinding?.liveContainer?.findViewById(R.id.tv_nation)
    private fun tvCoins(): TextView? = mBinding?.liveContainer?.findViewById(R.id.tv_coins)
    private fun waitTip(): LinearLayout? = mBinding?.liveContainer?.findViewById(R.id.ll_wait_tip)
    private fun waitAvatar(): ShapeableImageView? = mBinding?.liveContainer?.findViewById(R.id.siv_avatar)

    private fun btnLeave(): ImageView? = mBinding?.liveContainer?.findViewById(R.id.btn_leave)
    private fun emptyMaskView(): LiveEmptyBroadcastMaskView? = mBinding?.liveContainer?.findViewById(R.id.view_empty_broadcast_mask)
    private fun noCoinView(): LiveNoCoinView? = mBinding?.liveContainer?.findViewById(R.id.view_no_coin)
    private fun loadingView(): UiKitLoadingView? = mBinding?.liveContainer?.findViewById(R.id.progressBar)
    private fun waitView(): ConstraintLayout? = mBinding?.liveContainer?.findViewById(R.id.cl_wait_container)

    /**
     * Started in onCreate and reported when the first remote frame arrives.
     */
    private var linkDurationEventMil: LinkDurationEvent? = null

    /**
     * Pages for the control ViewPager, rebuilt in initView.
     */
    private var vpList = ArrayList<View>()



    private var liveControlView: LoveVideoBottomView? = null

    /**
     * The ViewPager that holds the blank page and the bottom bar.
     */
    private fun liveControlView(): ViewPager? {
        return mBinding?.liveContainer?.findViewById(R.id.vp_live_control)
    }

    // 开始连麦时长统计
    private fun startLinkDuration() {
        // The event starts timing when it is created here in onCreate. stopLinkDuration later
        // completes it with the comefrom, target and active values.
        val matchWay = LiveRoomSession.getMatchWay(comefrom)
        linkDurationEventMil = LinkDurationEvent("link_duration", matchWay, "link_to_frame").apply { start() }
    }
}
