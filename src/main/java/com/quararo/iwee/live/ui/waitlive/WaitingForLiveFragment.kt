package com.quararo.iwee.live.ui.waitlive

import app.room.findPeerMember
import android.content.Context
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.analytics.ChatLinkWaitEvent
import app.analytics.DownloadEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.AnalyticsApi
import app.analytics.SensorsTracker
import app.analytics.EventTracker
import app.event.EventBusHelper
import app.file.FenraRiaUtil
import app.image.ImageLoader
import app.image.ImageScaleType
import app.live.DownloadConfig
import app.live.LiveAppUtils
import app.live.LiveStateHolder
import app.live.LocalPreview
import app.live.start.LiveModuleLogger
import app.live.start.LiveStarter
import app.media.FragmentBackHelper
import navigation.DefaultNavigator
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.recharge.CoinCountHolder
import app.room.VideoRoomUtils
import app.util.dpToPx
import app.util.ContextUtils
import analytics.AnalyticsEvent
import live.room.LiveRoomState
import taskqueue.MainThread
import text.isNullLiteral
import res.ResourceIds
import res.StringResIds
import router.Router
import eventbus.EventSubscribe
import app.session.UserManager
import com.liulishuo.filedownloader.BaseDownloadTask
import com.core.common.bean.live.VideoRoom
import com.core.common.event.live.EventAcceptCall
import com.core.common.event.live.EventStopWorkingView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ToastUtils
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.live.api.data.event.EventLiveFinish
import com.member.common.base.MemberVMFragment
import com.garsavo.bean.IMCustomMsg
import com.garsavo.bean.InviteMember
import com.garsavo.event.EventEnterRoom
import com.garsavo.event.EventLoveRoomRefuse

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil

import org.greenrobot.eventbus.ThreadMode

import com.quararo.iwee.live.live.databinding.FragmentProfileBinding

/**
 * 等待页面
 */
class WaitingForLiveFragment : MemberVMFragment<FragmentProfileBinding, WaitingForLiveViewModel>() {

    var userType: Int? = 0

    var comefrom: Int? = 0
    var source: Int? = 0

    var endTime: Long? = null
    //跳转的数据，两种不同情况有需要的时候不一样
    var member: InviteMember? = null
    var msg: IMCustomMsg? = null
    var roomInfo: VideoRoom? = null
    var traceId: String? = null

    //是否用过
    private var hasRequestPermission = false

    private var cameraPreviewHelper: LocalPreview? = null

    //是否已经暂停过
    private var alreadyHasStop = false

    //是否成功接听了
    private var isEnterRoom = false
    private var enteredRoom: VideoRoom? = null
    private var hasInit = false

    //30s邀请超时
    var cancelTime: Long = 0

    //等待倒计时
    private var waitingTime = 30
    private var taskId: Int? = 0

    private var linkDurationEventMil: ChatLinkWaitEvent? = null

    private var downloadDurationEvent: DownloadEvent? = null

    private var mRingtone: Ringtone? = null

    companion object {
        private val TAG = WaitingForLiveFragment::class.java.simpleName
        const val WAITING_TIME = 1
    }

    private val reqCallRunnable = Runnable {
        onReqCallRunnable()
    }

    private val handler =
        Handler(Looper.getMainLooper()) { msg -> handleWaitingMessage(msg) }

    /**
     * Runs once per second on the main looper. Each tick redraws the countdown, then posts the
     * next tick one second later and decrements. With waitingTime 30, the text runs from "(30s)"
     * down to the bare tip, and the tick after that returns true with the page closed. The tick
     * where waitingTime reaches 0 drops the suffix and calls naviBack instead of rescheduling.
     */
    private fun handleWaitingMessage(msg: Message): Boolean {
        if (msg.what == WAITING_TIME) {
            // An empty suffix at zero leaves only the waiting tip, so the final frame never shows
            // "(0s)".
            val countdown = if (waitingTime <= 0) "" else " (" + waitingTime + "s)"
            // The inviter (userType 0) shows the countdown in titleText and the receiver shows it
            // in nameText, matching which view initViews makes visible for each role.
            if (userType == 0) {
                mBinding?.titleText?.text =
                    String.format("%s%s", AppContextHolder.get().getString(StringResIds.live_waiting_tip), countdown)
            } else {
                mBinding?.nameText?.text =
                    String.format("%s%s", AppContextHolder.get().getString(StringResIds.live_waiting_tip), countdown)
            }

            if (waitingTime > 0) {
                setWaitingTime(1000)
                waitingTime--
            } else {
                naviBack()
            }
        }
        return true
    }

    private fun rejectCall() {
        EventTracker.trackAppClick(
            getName(), getCnTitle(), "reject",
            "拒绝", targetUserId = member?.id,
            targetMemberId = member?.member_id
        )
        // An anchor whose message carries a notice title gets a confirm dialog. Its right button
        // asks for permissions instead of rejecting, and only the other button rejects. Without a
        // title, or for non-anchors, the reject is sent at once.
        if (UserManager.currentState.userInfo.isAnchor()) {
            if (!msg?.notice_title.isNullOrEmpty()) {
                DefaultNavigator.showDialog(
                    ConfirmQuitDialog.newInstance(
                        msg?.notice_title, msg?.notice_description,
                        AppContextHolder.get().getString(StringResIds.live_reject_dialog_confirm),
                        AppContextHolder.get().getString(StringResIds.live_reject_dialog_cancel)
                    ) { isRight -> // the dialog closes itself after either button
                        if (isRight) {
                            PermissionHelper.requestPermission(
                                getActivity(), PermissionLists.getAllPermissions(),
                                comefrom
                            ) { _: Boolean, _: Any? ->
                            }
                        } else {
                            mViewModel?.rejectInvite(
                                source ?: 0, userType ?: 0, member?.id, traceId
                            )
                            LiveRoomState.trackMonitor(
                                "waiting_reject", msg?.live_id, member?.member_id
                            )
                            EventTracker.trackAppClick(
                                getName(),
                                getCnTitle(),
                                "reject",
                                "拒绝",
                                targetUserId = member?.id,
                                commonPopupType = "anchor_reject_pop",
                                targetMemberId = member?.member_id
                            )
                        }
                    }
                )
                EventTracker.trackCommonPopupExpose(
                    getName(),
                    getCnTitle(),
                    position = "center",
                    popupType = "anchor_reject_pop",
                    targetUserId = member?.id
                )
            } else {
                mViewModel?.rejectInvite(
                    source ?: 0, userType ?: 0, member?.id, traceId
                )
                LiveRoomState.trackMonitor(
                    "waiting_reject", msg?.live_id, member?.member_id
                )
            }

        } else {
            mViewModel?.rejectInvite(
                source ?: 0, userType ?: 0, member?.id, traceId
            )
            LiveRoomState.trackMonitor(
                "waiting_reject", msg?.live_id, member?.member_id
            )
        }
    }

    private fun onReqCallRunnable() {
        setWaitDuration(true, false)
        mViewModel?.confirmInvite(member?.id, source, userType ?: 0)
    }

    override fun getName(): String {
            when (userType) {
                0 -> { //邀请
                    return "invite_video_page"
                }

                1 -> {
                    return "wait_video_page"
                }
            }
            return ""
        }

    override fun getCnTitle(): String {
            when (userType) {
                0 -> { //邀请
                    return "1v1发起页"
                }

                1 -> {
                    return "1v1等待页"
                }
            }
            return ""
        }

    override fun initViews() {
        super.initViews()
        roomInfo?.let {
            val peer = VideoRoomUtils.findPeerMember(it)
            val videoUrl = peer?.video_url
            if (videoUrl != null) {
                // Starts fetching the peer video early. onLiveRoomEnter may request the same URL
                // again on entry.
                downloadVideos(videoUrl, roomInfo)
            }
        }
        mViewModel?.enterRoomEvent?.observe(
            this,
            {
                if (it != null) {
                    onLiveRoomEnter(it)
                    // Resets the live data after handling, so a re-delivered value cannot enter
                    // the room a second time.
                    mViewModel?.enterRoomEvent?.setValue(null)
                }
            }
        )
        //处理UI
        val peer = roomInfo?.let { VideoRoomUtils.findPeerMember(it) }
        if (peer != null) {
            if (!peer.avatar_frame?.dynamic_url.isNullOrEmpty()) {
                // The dynamic frame is looked up as a local file under svga_res.
                // resolveExistingFile may return null when it is not present.
                val svgaPath = "svga_res/" + peer.avatar_frame?.dynamic_url
                val localPath: String? = FenraRiaUtil.resolveExistingFile(AppContextHolder.get(), svgaPath)
                mBinding?.avatarView?.showAvatarWithUrl(
                    peer.avatar, peer.avatar_frame?.static_url, localPath, true
                )
            } else {
                mBinding?.avatarView?.showAvatarStatesWithUrl(
                    peer.avatar, peer.avatar_frame?.static_url, true
                )
            }

            if (peer.isSVip() || peer.isNewVip()) {
                mBinding?.iconThird?.visibility = View.VISIBLE
                if (peer.isSVip()) {
                    mBinding?.iconThird?.setImageResource(ResourceIds.ic_svip)
                } else {
                    mBinding?.iconThird?.setImageResource(ResourceIds.ic_new_vip)
                }
            } else {
                mBinding?.iconThird?.visibility = View.GONE
            }
        } else {
            mBinding?.avatarView?.showAvatarStatesWithUrl(
                member?.avatar, "", true
            )
        }


        if (!member?.nickname.isNullLiteral()) {
            mBinding?.countText?.text = member?.nickname
        }

        if (!member?.nation.isNullLiteral()) {
            mBinding?.ageText?.text = "${member?.national_flag}${member?.nation}"
        }
        if (userType == 0) { //邀请
            mBinding?.subtitleText?.setText(StringResIds.live_invite_sent_tip)
            mBinding?.rejectButton?.visibility = View.GONE
            mBinding?.nameText?.visibility = View.GONE
            mBinding?.acceptSvga?.visibility = View.GONE
            mBinding?.titleText?.visibility = View.VISIBLE
            mBinding?.titleText?.text = AppContextHolder.get().getString(StringResIds.live_waiting_tip)
            (mBinding?.titleText?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = 6.dpToPx()
            }
            mBinding?.cancelButton?.visibility = View.VISIBLE
            if (UserManager.currentState.userInfo.isUser()) {
                // A zero or missing cost hides the price row entirely.
                if ((roomInfo?.video_cost ?: 0) == 0) {
                    mBinding?.infoLayout?.visibility = View.GONE
                } else {
                    // State 1 is shown as a free call with the free icon. Any other state shows
                    // the room's video cost, plus the struck-through original cost when one
                    // exists.
                    CoinCountHolder.checkPrivateCall(member?.id) { state, _ ->
                        mBinding?.infoLayout?.visibility = View.VISIBLE
                        val builder = SpannableStringBuilder()
                        builder.append(AppContextHolder.get().getString(StringResIds.live_cost_label)).append(" : ")
                        if (state == 1) {
                            builder.append(
                                SpannableUtils.buildDrawableSpace(
                                    AppContextHolder.get(), ResourceIds.ic_free_call, 30, 30
                                )
                            )
                            builder.append("1/").append(AppContextHolder.get().getString(StringResIds.live_price_unit))
                        } else {
                            builder.append(
                                SpannableUtils.buildDrawableSpace(
                                    AppContextHolder.get(), SpannableUtils.degreesToOrientation(72), 16, 16
                                )
                            ).append(roomInfo?.video_cost.toString())
                                .append("/").append(AppContextHolder.get().getString(StringResIds.live_price_unit))
                            roomInfo?.original_video_cost?.let { originCost ->
                                mBinding?.originalCostText?.visibility = View.VISIBLE
                                mBinding?.originalCostText?.text =
                                    AppContextHolder.get().getString(StringResIds.live_cost_original_tip)
                                val sb = SpannableStringBuilder()
                                sb.append("(")
                                    .append(originCost.toString())
                                    .append("/").append(AppContextHolder.get().getString(StringResIds.live_price_unit))
                                    .append(")")
                                // The original price is drawn at 0.8 size, in translucent white
                                // and struck through, so it reads as the old price next to the
                                // current one.
                                sb.setSpan(
                                    RelativeSizeSpan(0.8f),
                                    0,
                                    sb.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                sb.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                                    0,
                                    sb.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                sb.setSpan(
                                    StrikethroughSpan(), 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                builder.append(sb)
                            }
                        }
                        mBinding?.priceText?.movementMethod = LinkMovementMethod.getInstance()
                        mBinding?.priceText?.setText(builder, TextView.BufferType.SPANNABLE)
                    }
                }
            }
        } else if (userType == 1) {
            mBinding?.rejectButton?.visibility = View.VISIBLE
            mBinding?.nameText?.visibility = View.VISIBLE
            mBinding?.subtitleText?.text = AppContextHolder.get().getString(StringResIds.live_invite_received_tip)
            mBinding?.acceptSvga?.setVisibility(View.VISIBLE)
            mBinding?.cancelButton?.visibility = View.GONE
            if (AppContextHolder.isReady()) {
                ImageLoader.loadUrlAnimated(
                    mBinding?.avatarBadge, msg?.love_invite_member?.avatar, ResourceIds.ic_avatar_placeholder,
                    cornerRadius = 100, scaleType = ImageScaleType.CENTER_CROP
                )
                mBinding?.frameContainer?.visibility = View.GONE
                mBinding?.divider?.visibility = View.VISIBLE
                mBinding?.titleText?.visibility = View.GONE
                mBinding?.nameText?.visibility = View.GONE
                mBinding?.rejectButton?.setBackgroundResource(ResourceIds.bg_reject_button)
                mBinding?.rejectButton?.setImageResource(ResourceIds.ic_reject_call)
                mBinding?.rejectButton?.layoutParams?.apply {
                    width = 56.dpToPx()
                    height = 56.dpToPx()
                }
                mBinding?.cancelButton?.layoutParams?.apply {
                    width = 56.dpToPx()
                    height = 56.dpToPx()
                }
                mBinding?.acceptSvga?.layoutParams?.apply {
                    width = 83.dpToPx()
                    height = 83.dpToPx()
                }
                (mBinding?.bottomBar?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    bottomMargin = 109.dpToPx()
                }
            }
            // Income is only shown to anchors with a positive video income.
            if (UserManager.currentState.userInfo.isAnchor() && (roomInfo?.video_income ?: 0) > 0) {
                mBinding?.infoLayout?.visibility = View.VISIBLE
                val builder = SpannableStringBuilder()
                builder.append(AppContextHolder.get().getString(StringResIds.live_income_label))
                    .append(" : ")
                    .append(
                        SpannableUtils.buildDrawableSpace(
                            AppContextHolder.get(), ResourceIds.ic_income, 16, 16
                        )
                    )
                    .append(roomInfo?.video_income.toString()).append("/")
                    .append(AppContextHolder.get().getString(StringResIds.live_price_unit))
                mBinding?.priceText?.setMovementMethod(LinkMovementMethod.getInstance())
                mBinding?.priceText?.setText(builder, TextView.BufferType.SPANNABLE)
                roomInfo?.original_video_cost?.let {
                    mBinding?.originalCostText?.visibility = View.VISIBLE
                    mBinding?.originalCostText?.text =
                        AppContextHolder.get().getString(StringResIds.live_income_original_tip)
                }
            } else {
                mBinding?.infoLayout?.visibility = View.GONE
            }

            val svgaPath = if (AppContextHolder.isAcceptStyle())
                "member_video_call_accept.svga"
            else "member_video_call.svga"

            // Stopping first keeps a previous animation from overlapping the new one. Loop count 0
            // is set before playback starts.
            mBinding?.acceptSvga?.stopEffect() //先停止再播放
            mBinding?.acceptSvga?.setmLoops(0)
            mBinding?.acceptSvga?.showEffectTo(svgaPath, null, null, null)

            CoinCountHolder.checkPrivateCall(member?.id) { state, _ ->
                if (state == 1) {
                    // The free-call animation replaces the default only when isReady is false.
                    if (!AppContextHolder.isReady()) {
                        mBinding?.acceptSvga?.stopEffect() //先停止再播放
                        mBinding?.acceptSvga?.showEffectTo("member_video_call_free.svga", null, null, null)
                    }
                    mBinding?.freeIcon?.visibility = View.VISIBLE
                    if (UserManager.currentState.userInfo.isSVip()) {
                        mBinding?.svipTip?.visibility = View.VISIBLE
                        mBinding?.svipIcon?.visibility = View.VISIBLE
                    }
                } else {
                    mBinding?.freeIcon?.visibility = View.GONE
                }
            }
            if (!msg?.msg_content?.getContent().isNullLiteral()) {
                mBinding?.messageText?.visibility = View.VISIBLE
                mBinding?.messageText?.text = msg?.msg_content?.getContent()
            }
        }
        mBinding?.rejectButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(mView: View?) {
                rejectCall()
            }
        })
        mBinding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(mView: View?) {
                LiveRoomState.trackMonitor("waiting_cancel", null, member?.member_id)
                showConfirmQuitDialog()
            }
        })
        mBinding?.acceptSvga?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(mView: View?) {
                EventTracker.trackAppClick(
                    getName(), getCnTitle(), "accept",
                    "接听", targetUserId = member?.id,
                    targetMemberId = member?.member_id
                )
                LiveRoomState.trackMonitor("waiting_accept", msg?.live_id, member?.member_id)
                PermissionHelper.requestPermission(
                    getActivity(), PermissionLists.getAllPermissions(), comefrom
                ) { _: Boolean, _: Any? ->
                }
            }
        })

        // Back works like the visible buttons: the receiver rejects, and the inviter confirms
        // before cancelling.
        setOnBackListener {
            if (userType != 0) {
                rejectCall()
            } else {
                showConfirmQuitDialog()
            }
        }


        mViewModel?.retryCount?.observe(
            this, {
                // Any non-negative retry count closes the page.
                if (it >= 0) {
                    naviBack()
                }
            }
        )

        mViewModel?.loadingState?.observe(this) {
            if (it) {
                mBinding?.loadingView?.show()
            } else mBinding?.loadingView?.hide()
        }
    }

    override fun normalInitData() {
        super.normalInitData()
        // Guards against running again when the base class repeats data init, so later calls
        // cannot overwrite the view model's routing fields.
        if (hasInit) {
            LiveModuleLogger.logger.debug(TAG, "normalInitData:: hasInit is true, so pass")
            return
        }
        mViewModel?.member = member
        // The view model's userType is fed from source and its source from comefrom. Callers
        // reading these fields on the view model must keep this mapping in mind.
        mViewModel?.userType = source ?: 0
        mViewModel?.source = comefrom ?: 0
        mViewModel?.traceId = roomInfo?.live_id ?: ""
        mViewModel?.extra = roomInfo?.room_id ?: ""
        // Falls back to the message's live id when the room carries none. eventAcceptCall and
        // onLiveRoomRefuse match incoming events against this value.
        if (mViewModel?.traceId.isNullLiteral()) {
            mViewModel?.traceId = msg?.live_id ?: ""
        }
        hasInit = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created here because onCreate writes to it right after, before any
        // view exists.
        mViewModel = ViewModelProvider(this)[WaitingForLiveViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this@WaitingForLiveFragment)
        Router.inject(this@WaitingForLiveFragment)
        // Clears state a reused view model may still hold from an earlier page before this invite
        // starts.
        mViewModel?.member = null //清除之前的数据
        mViewModel?.userType = -1

        LiveAppUtils.saveRoomExtInfo(source, comefrom, userType)
        if (userType == 0) { //邀请
            if (endTime != null) { //计时
                val leftTime = endTime!!
                cancelTime = System.currentTimeMillis() + leftTime

                // Rounded up, so the countdown never ends before the request at cancelTime.
                waitingTime = ceil(endTime!!.toDouble() / 1000).toInt()
            } else {
                cancelTime = System.currentTimeMillis() + 30 * 1000
            }
            // When the invite window runs out, reqCallRunnable records the wait as canceled and
            // sends confirmInvite. cleanHandler removes this callback if the page closes first.
            handler.postDelayed(reqCallRunnable, cancelTime - System.currentTimeMillis())
        } else {
            startLinkDuration()
        }

        setWaitingTime(0)

        EventTracker.trackPageView(
            getName(), "1v1等待页",
            targetUserId = member?.id, targetMemberId = member?.member_id
        )
        Router.openPage("/live/match_service/stop")
        vibrate()
        LiveRoomState.trackMonitor(
            "page_waiting", msg?.live_id, member?.member_id,
            comefrom, data = hashMapOf(
                "user_type" to if (userType == 0) "sender"
                else "receiver"
            )
        )
        EventBusHelper.post(EventStopWorkingView())
        MainThread.executeTaskDelayed(500L) {
        }
    }

    private fun vibrate() {
        // No vibration or ringtone when a countdown end time was passed in.
        if (endTime != null) {
            return
        }
        val context: Context? = this.context
        if (context != null) {
            // The receiver gets a patterned vibration plus the default ringtone. Both are stopped
            // in cleanHandler.
            if (userType != 0) {
                LiveAppUtils.vibrate(true, longArrayOf(500, 300, 1000, 1000))

                val defRingtone =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                this.mRingtone = RingtoneManager.getRingtone(
                    context,
                    defRingtone
                )
                this.mRingtone?.play()
            } else {
                LiveAppUtils.vibrate()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveRoomState.trackMonitor("waiting_destroy", msg?.live_id, member?.member_id)
        // Leaves the room whenever the page is destroyed, including after a successful entry.
        mViewModel?.leaveRoom(0)
        EventBusHelper.unregister(this@WaitingForLiveFragment)
        cleanHandler()
        //如果是主播在等待页销毁了
        if (!isEnterRoom && UserManager.currentState.userInfo.isAnchor()) {
            activity?.let {
                if (LiveStateHolder.inRoom) {
                    LiveStarter.startRealTimeStatus(it, 4)
                } else {
                    LiveStarter.startRealTimeStatus(it, 0)
                }
            }
        }
    }

    private fun cleanHandler() {
        handler.removeCallbacks(reqCallRunnable)
        handler.removeMessages(WAITING_TIME)

        LiveAppUtils.stopVibrate()
        mRingtone?.stop()
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun eventAcceptCall(event: EventAcceptCall) {
        // Only an accept whose live id matches this page's trace id enters the room. An empty
        // trace id never matches.
        if (!mViewModel?.traceId.isNullLiteral()) {
            if (mViewModel?.traceId == event.liveId) {
                mViewModel?.enterRoom(member?.id, source, traceId)
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomEnter(event: EventEnterRoom) {
        LiveModuleLogger.logger.info(TAG, "onLiveRoomEnter :: ")
        // Several routes can deliver the enter event (the bus and the enterRoomEvent observer).
        // This flag makes only the first one route into the room.
        if (isEnterRoom) {
            return
        }
        LiveRoomState.trackMonitor(
            "enter_room_waiting", event.room.live_id, VideoRoomUtils.findPeerMember(event.room)?.member_id,
            event.comFrom
        )
        // Set before any download or routing so that onStop keeps the camera preview and onDestroy
        // skips the anchor status reset once entry has begun.
        isEnterRoom = true
        enteredRoom = event.room
        val peer = VideoRoomUtils.findPeerMember(event.room)
        // A mismatch is only logged and tracked. Routing still continues with the room from the
        // event.
        if (peer?.id != member?.id) {
            LiveModuleLogger.logger.warn(TAG, "enter_room_error :: different_member_id")
            LiveRoomState.trackMonitor(
                "enter_room_error", event.room.live_id, member?.member_id,
                subRequestId = "different_member_id", data = hashMapOf(
                    "room_target_id" to (VideoRoomUtils.findPeerMember(event.room)?.id ?: ""),
                    "room_target_member_id" to (VideoRoomUtils.findPeerMember(event.room)?.member_id ?: ""),
                    "current_id" to (member?.id ?: "")
                )
            )
        }
        if (userType == 0) {
            setLinkDuration()
        } else {
            VideoRoomUtils.findPeerMember(event.room)?.id?.let { stopLinkDuration(peerId = it) }
        }

        val videoUrl = VideoRoomUtils.findPeerMember(event.room)?.video_url
        // Without a peer video, the live page opens at once. Otherwise it opens from the download
        // callback, on success or failure alike.
        if (!TextUtils.isEmpty(videoUrl)) {
            downloadVideos(videoUrl, event.room)
        } else {
            LiveModuleLogger.logger.warn(TAG, "wait-downloadVideos :: video_url is empty")
            toLiveRouter(event.room)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinish(event: EventLiveFinish) {
        LiveModuleLogger.logger.debug(TAG, "onLiveRoomFinish::")
        MainThread.executeTaskDelayed(10L) {
            naviBack()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomRefuse(event: EventLoveRoomRefuse) {
        LiveModuleLogger.logger.info(
            TAG, "id=" + member?.id + " eventId=" + event.id + " liveId="
                    + mViewModel?.traceId + " eventLiveId=" + event.liveId
        )
        // Refusals meant for another member are ignored. Refusals with a different live id are
        // tracked as errors and ignored too, so a stale refusal cannot close a newer invite.
        if (member?.id != event.id) {
            return
        }
        if (!mViewModel?.traceId.isNullLiteral() && mViewModel?.traceId != event.liveId) {
            LiveRoomState.trackMonitor(
                "refuse_error", mViewModel?.traceId, member?.member_id,
                subRequestId = "waiting"
            )
            return
        }

        if (!TextUtils.isEmpty(event.content)) {
            ToastUtils.toast(event.content)
        }

        setWaitDuration(false, false)
        naviBack()
    }

    private fun downloadVideos(url: String?, room: VideoRoom?) {
        if (TextUtils.isEmpty(url)) {
            LiveModuleLogger.logger.warn(TAG, "wait-downloadVideos :: targetUrl is empty")
            return
        }

        if (room == null) {
            LiveModuleLogger.logger.warn(TAG, "wait-downloadVideos :: videoRoom is null")
            return
        }

        val fileName = getFileName(url)
        val fileType = getFileType(fileName)
        LiveModuleLogger.logger.info(TAG, "fileName = $fileName, fileType = $fileType")
        val startTime = System.currentTimeMillis()
        startDownDuration()
        DownloadConfig.download(
            url,
            DownloadConfig.getVideosDir(),
            fileType,
            object : DownloadConfig.DownloadCallback {
                override fun onStart(task: BaseDownloadTask?, url: String?, file: File) {
                    LiveModuleLogger.logger.debug(
                        TAG,
                        "wait-downloadVideos :: " + "url = " + url + " , file = " + file?.absolutePath
                    )
                    taskId = task?.id
                }

                override fun onSuccess(task: BaseDownloadTask?, url: String?, file: File) {
                    val downDuration = (System.currentTimeMillis() - startTime).toFloat() / 1000
                    LiveModuleLogger.logger.debug(
                        TAG,
                        "wait-downloadVideos :: onCompleted : url= " + url + ", file = " + file.absolutePath + " downDuration = " + downDuration
                    )
                    taskId = 0
                    stopDownDuration("true", room)
                    val findPeerMember = VideoRoomUtils.findPeerMember(room)
                    if (findPeerMember != null) {
                        // Stores the local path on the peer member so the live page can play the
                        // downloaded file.
                        findPeerMember.video_file = file.absolutePath
                    }
                    if (isEnterRoom) {
                        toLiveRouter(enteredRoom)
                    }
                }

                override fun onFailure(task: BaseDownloadTask?, url: String?, code: Int, err: Throwable?) {
                    LiveModuleLogger.logger.debug(
                        TAG,
                        "wait-downloadVideos :: onError :: url = " + url + ", code = " + code + ", err = " + err?.message
                    )
                    taskId = 0
                    stopDownDuration("false", room)
                    // Download failure does not block entry: the live page opens without a local
                    // video.
                    if (isEnterRoom) {
                        toLiveRouter(enteredRoom)
                    }
                }

                override fun onPaused(
                    task: BaseDownloadTask?,
                    url: String?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    LiveModuleLogger.logger.debug(
                        TAG,
                        "wait-downloadVideos :: onPaused :: " + "url = " + url + ", soFarBytes = " + soFarBytes + ", totalBytes = " + totalBytes
                    )
                }

                override fun onProgress(
                    task: BaseDownloadTask?, url: String?,
                    progress: Int, max: Int
                ) {
                    LiveModuleLogger.logger.debug(
                        TAG,
                        "wait-downloadVideos ::onProgress :: " + "url = " + url + " , soFarBytes = " + progress + ", totalBytes= " + max + ", percent = " + (progress.toFloat() / max)
                    )
                }
            }
        )
    }

    private fun setWaitingTime(time: Long) {
        // Posts one WAITING_TIME message after the given delay. handleWaitingMessage keeps the
        // chain going, and 0 starts it immediately.
        handler.sendEmptyMessageDelayed(WAITING_TIME, time)
    }

    override fun onResume() {
        super.onResume()
        // Permission and preview setup only run when isReady is false.
        if (!AppContextHolder.isReady()) {
            reqPermission()
        }
        // Finishes a close that failed earlier in naviBack.
        if (alreadyHasStop) {
            MainThread.executeTaskDelayed {
                naviBack()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Reset on every stop, so the permission request runs again the next time the page
        // resumes.
        hasRequestPermission = false
        // After entering the room the preview is left running for the live page. Otherwise it is
        // stopped to free the camera.
        if (!isEnterRoom) {
            cameraPreviewHelper?.stopLocalPreview()
        }
    }

    private fun reqPermission() {
        if (!hasRequestPermission) {
            hasRequestPermission = true
            PermissionHelper.requestPermission(
                getActivity(), PermissionLists.getAllPermissions(), comefrom
            ) { isApplied: Boolean, ret: Any? ->
                if (!isApplied && false == ret) {
                    FragmentBackHelper.safePopBack(this)
                } else if (isApplied) {
                    initCameraPreview()
                }
            }
        }
    }

    private fun toLiveRouter(room: VideoRoom?) {
        // Records a successful wait (inviter only), closes this page and then opens the live page
        // with the room, the trace id and the cam video id.
        setWaitDuration(false, true)
        naviBack()
        val args = arrayOf<Pair<String, Any?>>(
            "videoroom" to room,
            "traceId" to getLiveTraceId(), "liveCamVideoId" to member?.getLiveCamVideoId()
        )
        Router.openPageWithArgs("/live/live_service/start", *args)
    }

    private fun naviBack() {
        mViewModel?.loadingState?.setValue(false)
        // taskId 0 means no download is active (it is reset to 0 on success and failure). A null
        // or non-zero id is cancelled.
        if (taskId == null || taskId != 0) {
            taskId?.let { DownloadConfig.pauseTask(it) }
        }
        // Stops the countdown, the pending invite callback, vibration and the ringtone before
        // leaving, so none of them fire after the page is gone.
        cleanHandler()
        DefaultNavigator.navigateUp()
        val backCount = FragmentBackHelper.safePopBack(this)
        // Popping can fail with -2 or -3. The flag makes onResume try naviBack again once the page
        // is back in front.
        if (-2 == backCount || -3 == backCount) {
            LiveModuleLogger.logger.debug(TAG, "naviBack:: fail, wait for resume to finish again..")
            alreadyHasStop = true
        } else {
            // After a successful pop the content is hidden and the preview container is emptied,
            // so nothing stays visible during the exit.
            mBinding?.bottomBar?.visibility = View.GONE
            mBinding?.rejectButton?.visibility = View.GONE
            mBinding?.titleText?.visibility = View.GONE
            mBinding?.nameText?.visibility = View.GONE
            mBinding?.subtitleText?.visibility = View.GONE
            mBinding?.infoLayout?.visibility = View.GONE
            mBinding?.avatarView?.visibility = View.GONE
            mBinding?.countText?.visibility = View.GONE
            mBinding?.ageText?.visibility = View.GONE
            mBinding?.iconThird?.visibility = View.GONE
            mBinding?.messageText?.visibility = View.GONE
            mBinding?.frameContainer?.removeAllViews()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater, container, false)
    }

    private fun initCameraPreview() {
        val activity = getActivity()
        val container = mBinding?.frameContainer
        // Needs a live activity and the preview container. The helper is created once and reused
        // on later calls.
        if (activity == null || !ContextUtils.isValid(activity) || container == null) {
            return
        }
        if (cameraPreviewHelper == null) {
            val context = this.context
            if (context != null) {
                cameraPreviewHelper = LocalPreview(context, container)
            }
            LiveModuleLogger.logger.debug(TAG, "initCameraPreview ::")
        }
        cameraPreviewHelper?.startLocalPreview()
    }

    /**
     * Takes the text after the last '/'. For example, "a/b/c.mp4" gives "c.mp4". With no '/', the
     * whole URL is returned.
     */
    private fun getFileName(url: String?): String {
        return if (url == null || TextUtils.isEmpty(url)) {
            ""
        } else url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * Takes the text after the last '.'. For example, "c.mp4" gives "mp4". With no '.', the whole
     * name is returned.
     */
    private fun getFileType(urlHead: String?): String {
        return if (TextUtils.isEmpty(urlHead)) {
            ""
        } else urlHead!!.substring(urlHead.lastIndexOf(".") + 1)

    }

    private fun getLiveTraceId(): String {
        // The receiver uses the injected traceId. The inviter uses the target id held by
        // LiveRoomState.
        return if (userType != 0) {
            traceId ?: ""
        } else {
            LiveRoomState.targetId
        }
    }

    private fun startLinkDuration() {
        linkDurationEventMil = ChatLinkWaitEvent(
            "link_duration", if (comefrom != 1)
                "msg_invite" else "personal_invite", "start_to_link"
        )
        linkDurationEventMil?.start()
    }

    private fun stopLinkDuration(peerId: String) {
        linkDurationEventMil?.also {
            BaseAnalysisSdk.findService(AnalyticsApi::class.java)?.track(
                it.setComeFrom(comefrom)
                    .setTargetUserId(peerId)
                    .finish()
            )
        }
    }

    private fun startDownDuration() {
        // The event is created once and reused, and start() restarts its timing for each download.
        if (downloadDurationEvent == null) {
            downloadDurationEvent = DownloadEvent("download_duration")
        }
        downloadDurationEvent?.start()

    }

    private fun stopDownDuration(success: String?, room: VideoRoom?) {
        downloadDurationEvent?.also {
            BaseAnalysisSdk.findService(AnalyticsApi::class.java)?.track(
                it.setDownloadResult(success ?: "")
                    .setLiveId(room?.getLive_id())
                    .setTargetUserId(if (room != null) VideoRoomUtils.findPeerMember(room)?.id else null)
                    .finish()
            )
            LiveModuleLogger.logger.info(TAG, "download time == ${it.getDurationMs()}")
        }
    }

    private fun setLinkDuration() {
        AnalyticsEvent("link_duration").apply {
            putString("chat_scene", "1v1_video")
            putString("chat_link_wait_type", "start_to_link")
            // Time spent waiting so far, in seconds, truncated to two decimals. It assumes a 30 s
            // window. With 12345 ms left, (30000 - 12345) / 1000 = 17.655, which becomes 17.65. If
            // endTime set a different window, the result is measured against 30 s all the same.
            val duration = BigDecimal.valueOf(30 * 1000 - (cancelTime - System.currentTimeMillis()), 3)
                .setScale(2, RoundingMode.DOWN).toDouble()
            LiveModuleLogger.logger.info(TAG, "duration :: link_duration == $duration")
            putDouble("chat_link_wait_duration", duration)
            comefrom?.let { putInt("come_from", it) }
            putString("target_user_id", member?.id)
            putString("target_member_id", member?.member_id)
        }.also {
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(it)
        }
    }

    private fun setWaitDuration(canceled: Boolean, success: Boolean) {
        // Wait duration is only reported for the inviter. The receiver's timing goes through the
        // link-duration event instead.
        if (userType != 0) {
            return
        }

        AnalyticsEvent("wait_duration").apply {
            putString("chat_scene", "1v1_video")
            if (canceled) {
                LiveModuleLogger.logger.info(TAG, "duration :: wait_duration == 30")
                // A canceled wait is always reported as the full 30 s, whatever window endTime
                // gave.
                putInt("wait_duration", 30)
            } else {
                // Same calculation as in setLinkDuration: 30 s minus the time left before
                // cancelTime, truncated to two decimals.
                val duration = BigDecimal.valueOf(30 * 1000 - (cancelTime - System.currentTimeMillis()), 3)
                    .setScale(2, RoundingMode.DOWN).toDouble()
                LiveModuleLogger.logger.info(TAG, "duration :: wait_duration == $duration")
                putDouble("wait_duration", duration)
            }
            putBoolean("wait_result", success)
            comefrom?.let { putInt("come_from", it) }
            putString("target_user_id", member?.id)
            putString("target_member_id", member?.member_id)
        }.also {
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(it)
        }
    }

    private fun showConfirmQuitDialog() {
        EventTracker.trackAppClick(
            getName(), getCnTitle(), "cancel",
            "取消", targetUserId = member?.id,
            targetMemberId = member?.member_id
        )
        DefaultNavigator.showDialog(
            ConfirmQuitDialog.newInstance(
                message = AppContextHolder.get().getString(
                    StringResIds.live_cancel_invite_confirm
                )
            ) { isRight ->
                if (isRight) {
                    // Confirming the cancel records an unsuccessful wait and sends the reject with
                    // the same arguments as a receiver's reject.
                    setWaitDuration(false, false)
                    mViewModel?.rejectInvite(source ?: 0, userType ?: 0, member?.id, traceId)
                }
            }
        )
    }
}
