/*
 * Shows a one-to-one video call waiting screen in one of two modes chosen by userType. Mode 0
 * shows a cancel action, the per-minute cost and a deadline that runs reqCallRunnable. Mode 1
 * shows an accept animation plus ringtone and vibration. onCreate sets the deadline and starts a
 * once-per-second countdown on the main-thread handler. initViews wires the buttons and ViewModel
 * observers. A room-enter signal, from EventBus or from the ViewModel, may first download the
 * member's video, then toLiveRouter closes this page and opens the live route. naviBack is the
 * shared exit, and cleanHandler stops every timer and sound before leaving.
 */
package com.live.api.ui.waitlive

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.image.ImageScaleType
import com.liulishuo.filedownloader.BaseDownloadTask
import com.core.common.bean.live.VideoRoom
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.live.api.R
import com.live.api.data.event.EventLiveFinish
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.member.common.base.MemberVMFragment
import com.garsavo.bean.IMCustomMsg
import com.garsavo.bean.InviteMember
import com.garsavo.event.EventEnterRoom
import com.garsavo.event.EventLoveRoomRefuse

import app.image.ImageLoader

import app.log.LoggerFactory

import com.live.api.databinding.WaitingForLiveBinding

import duration.DurationEvent
import duration.LinkDurationEvent

import java.io.File
import java.math.BigDecimal
import kotlin.math.ceil

import accept.LiveFragmentBinding
import accept.LiveRouteHelper

import thread.MainThreadHelper

import guard.FragmentGuard

import analytics.AnalyticsEvent

import liveroom.LiveMemberUtils

import text.SafeTextUtils

import report.AppStateManager

import com.core.common.utils.AppContextHolder as AppRouter
import app.TimeProvider
import com.core.common.utils.ToastUtils

import im.ImStatusProvider

import service.ServiceLocator

import dialog.DialogManager

import floating.FloatPositionStore

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.analytics.AnalyticsTracker
import app.analytics.EventTracker

import analytics.AnalyticsEvent

import app.analytics.PageTracker

import media.ActivityTracker
import media.VideoDownloader

import viewmodel.WaitingViewModel

import callstatus.CallStatusRepository

import router.Router as RouteNavigator

import app.event.EventBusHelper

/**
 * The public vars are read in onCreate and initViews, so they must be filled in before the
 * fragment is created.
 */
class WaitingForLiveFragment : MemberVMFragment<WaitingForLiveBinding, WaitingViewModel>() {
    companion object {
        /**
         * Used as the `what` value of the countdown message; cleanHandler removes pending ones
         * with it.
         */
        const val WAITING_TIME = 1
        private val TAG = WaitingForLiveFragment::class.java.simpleName
    }

    /**
     * Passed to reqCall, acceptCall and cancelCall; cancelCall and the ViewModel setters replace
     * null with 0.
     */
    var source: Int? = 0
    /**
     * 0 selects the cancel/cost layout and the timed reqCall; 1 selects the accept layout; any
     * other value shows neither set of role views and gives an empty page name.
     */
    var userType: Int? = 0
    var member: InviteMember? = null
    var timestamp: String? = null
    /**
     * Milliseconds, read only for userType 0: added to the current time to form cancelTime. A null
     * value means a 30 s default, and it is also the only case in which vibrate() plays anything.
     */
    var endTime: Long? = null
    /**
     * Absolute deadline in epoch milliseconds; the duration reports derive elapsed time as 30000
     * minus the time still remaining before it.
     */
    var cancelTime: Long = 0
    var comefrom: Int? = 0
    var msg: IMCustomMsg? = null
    var roomInfo: VideoRoom? = null
    var traceId: String? = null
    private var mRingtone: Ringtone? = null
    /**
     * Id of the running download, or 0 when none is running; naviBack cancels a download whose id
     * is non-zero.
     */
    private var taskId: Int? = 0
    /**
     * Set on the first room-enter; later enter events, from EventBus or the ViewModel, return
     * early.
     */
    private var isEnterRoom: Boolean = false
    /**
     * Makes normalInitData copy the fields into the ViewModel only once.
     */
    private var hasInit: Boolean = false
    /**
     * Set when FragmentGuard.finish returns -2 or -3; onResume then retries naviBack.
     */
    private var alreadyHasStop = false

    /**
     * Trace id sent with the live route: for userType 0 it comes from AppStateManager, otherwise
     * it is the traceId field, or an empty string when that is null.
     */
    private val liveTraceId : String?
        get() {
            if (userType == 0) {
                return AppStateManager.traceId()
            }
            return traceId ?: ""
        }

    private var downloadDurationEvent: DurationEvent? = null
    private var linkDurationEventMil: LinkDurationEvent? = null
    /**
     * Seconds shown in the countdown suffix, decremented once per tick; it stays 30 unless
     * onCreate derives it from endTime.
     */
    private var waitingTime = 30

    /**
     * Removes the pending reqCall and countdown messages, clears ActivityTracker and stops the
     * ringtone. toLiveRouter, naviBack and onDestroy all call it so that no tick or request fires
     * after the page leaves.
     */
    private fun cleanHandler() {
        handler.removeCallbacks(reqCallRunnable)
        handler.removeMessages(WAITING_TIME)
        ActivityTracker.clear()
        mRingtone?.stop()
    }


    /**
     * Fetches the member's video before entering the room. Completion and error both end in
     * toLiveRouter, so a failed download still enters the room, only without video_file set. An
     * empty URL or a null room logs and returns without navigating.
     */
    private fun downloadVideos(targetUrl: String?, videoRoom: VideoRoom?) {
        if (TextUtils.isEmpty(targetUrl)) {
            LoggerFactory.logger().e(TAG, "wait-downloadVideos :: targetUrl is empty")
            return
        }
        if (videoRoom == null) {
            LoggerFactory.logger().e(TAG, "wait-downloadVideos :: videoRoom is null")
            return
        }
        // For "/a/b.mp4" the name is "b.mp4" and the type is "mp4".
        val fileName = getFileName(targetUrl)
        val fileType = getFileType(fileName)
        LoggerFactory.logger().i(TAG, "fileName = $fileName, fileType = $fileType")

        // Only used for the download seconds written to the log; the reported duration comes from
        // downloadDurationEvent.
        val startTimeMill = System.currentTimeMillis()
        startDownDuration()
        VideoDownloader.download(
            targetUrl,
            VideoDownloader.downloadDir(),
            fileType,
            object : VideoDownloader.DownloadCallback {
                override fun onStart(task: BaseDownloadTask?, url: String?, file: File?) {
                    LoggerFactory.logger().d(TAG, "wait-downloadVideos :: url = $url , file = ${file?.absolutePath}")
                    // Keeps the task id so naviBack can cancel the download if the page closes
                    // first.
                    taskId = task?.id
                }

                override fun onCompleted(task: BaseDownloadTask?, url: String?, file: File) {
                    val downDuration: Float = ((System.currentTimeMillis() - startTimeMill) * 1.0f / 1000)
                    LoggerFactory.logger().d(TAG, "wait-downloadVideos :: onCompleted : url= $url, file = ${file.absolutePath} downDuration = $downDuration")
                    // Cleared so a later naviBack does not try to cancel a finished task.
                    taskId = 0
                    stopDownDuration("true", videoRoom)
                    // Stores the local path on the room's member, so the live route receives it
                    // inside the same videoRoom object.
                    LiveMemberUtils.memberOf(videoRoom)?.also {
                        it.video_file = file.absolutePath
                    }
                    toLiveRouter(videoRoom)
                }

                override fun onPaused(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int) {
                    LoggerFactory.logger().d(TAG, "wait-downloadVideos :: onPaused :: url = $url, soFarBytes = $soFarBytes, totalBytes = $totalBytes")
                }

                override fun onProgress(task: BaseDownloadTask?, url: String?, soFarBytes: Int, totalBytes: Int) {
                    LoggerFactory.logger().d(TAG, "wait-downloadVideos ::onProgress :: url = $url , soFarBytes = $soFarBytes, totalBytes= $totalBytes, percent = ${soFarBytes * 1.0f / totalBytes}")
                }

                override fun onError(task: BaseDownloadTask?, url: String?, code: Int, err: Throwable?) {
                    LoggerFactory.logger().d(TAG, "wait-downloadVideos :: onError :: url = $url, code = $code, err = ${err?.message}")
                    taskId = 0
                    // The download is reported with result "false", but the flow still continues
                    // into the room.
                    stopDownDuration("false", videoRoom)
                    toLiveRouter(videoRoom)
                }
            })
    }

    /**
     * 此方法用于获取文件名称
     */
    private fun getFileName(pathandname: String?): String {
        // Returns the text after the last '/'. With no slash, lastIndexOf gives -1, so the whole
        // string is returned; null or empty input gives "".
        var filename = ""
        if (!TextUtils.isEmpty(pathandname)) {
            val start = pathandname!!.lastIndexOf("/")
            filename = pathandname.substring(start + 1)
        }
        return filename
    }

    /**
     * 此方法用于获取文件类型
     */
    private fun getFileType(pathandname: String?): String {
        var type = ""
        if (TextUtils.isEmpty(pathandname)) {
            return type
        }

        // Returns the text after the last '.', e.g. "a.tar.gz" gives "gz". A name without a dot,
        // such as "clip", is returned whole.
        val start = pathandname!!.lastIndexOf(".")
        type = pathandname.substring(start + 1)
        return type
    }


    /**
     * Page name used for page and click tracking; it depends on userType alone.
     */
    override val name: String
        get() {
            if (userType == 0) {
                return "invite_video_page"
            }

            if (userType == 1) {
                return "wait_video_page"
            }
            return ""
        }

    override val cnTitle: String
        get() {
            if (userType == 0) {
                return "1v1发起页"
            }

            if (userType == 1) {
                return "1v1等待页"
            }
            return ""
        }

    override fun initViews() {
        super.initViews()
        // Routes the ViewModel's enter event into the same handler as the EventBus event. Setting
        // the value back to null re-triggers this observer with null, which the first line skips,
        // and keeps an old value from being handled again on a later observe.
        mViewModel?.enterRoomEvent?.observe(this) {
            it ?: return@observe
            onLiveRoomEnter(it)
            mViewModel?.enterRoomEvent?.value = null
        }
        // The blurred background uses the avatar from msg, while the round avatar below uses
        // member.
        ImageLoader.load(mBinding?.ivBackground,
            msg?.love_invite_member?.avatar, R.drawable.common_blur_avatar_bg,
            blurRadius = 100,
            scaleType = ImageScaleType.CENTER_CROP)

        ImageLoader.load(mBinding?.ivAvatar, member?.avatar)

        if (!SafeTextUtils.isEmpty(member?.nickname)) {
            mBinding?.tvNickname?.text = member?.nickname
        }

        if (!SafeTextUtils.isEmpty(member?.nation)) {
            // The flag and the nation are joined with no separator, and only when nation is
            // non-empty.
            mBinding?.tvNation?.setText("${member?.national_flag}${member?.nation}")
        }
        if (userType == 0) {
            mBinding?.tvStatus?.setText(R.string.live_waiting)
            mBinding?.btnReject?.visibility = View.GONE
            mBinding?.tvRejectTip?.visibility = View.GONE
            mBinding?.svgaAccept?.visibility = View.GONE

            mBinding?.tvCancelTip?.visibility = View.VISIBLE
            mBinding?.tvCancelTip?.text = AppRouter.context.getString(R.string.live_waiting_cancel)
            // The cost row is hidden when video_cost is missing or 0, or when the observed status
            // is true. Both this observer and the else branch below hide the row for a zero cost.
            CallStatusRepository.observe(member?.id) {
                val isCalling: Boolean = it
                val payPrice = (roomInfo?.video_cost ?: 0) == 0 || isCalling
                mBinding?.llCost?.visibility = if (payPrice) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            mBinding?.tvCostTitle?.setText(R.string.live_video_chat_cost)

            if ((roomInfo?.video_cost ?: 0) > 0) {
                // E.g. video_cost 60 shows "60/" followed by the live_min string, with a diamond
                // icon at the start.
                mBinding?.tvCost?.text = "${roomInfo?.video_cost}/${AppRouter.context.getString(R.string.live_min)}"
                mBinding?.tvCost?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.common_icon_diamond_72_v1, 0, 0, 0
                )
            } else {
                mBinding?.llCost?.visibility = View.GONE
            }

        } else if (userType == 1) {

            mBinding?.tvStatus?.setText(R.string.live_invite_video_call)

            mBinding?.llCost?.visibility = View.GONE
            mBinding?.tvCancelTip?.visibility = View.GONE
            mBinding?.tvRejectTip?.visibility = View.GONE
            mBinding?.btnCancel?.visibility = View.GONE
            mBinding?.svgaAccept?.visibility = View.VISIBLE
            mBinding?.svgaAccept?.let {
                // Stops any running effect before the accept animation is started again.
                it.stopEffect()
                it.setmLoops(0)
                it.showEffectTo(
                    "member_video_call_accept.svga",
                    null,
                    null,
                    null
                )
            }

            // For this mode the observed status only toggles the calling indicator.
            CallStatusRepository.observe(member?.id) {
                mBinding?.ivCalling?.isVisible = it
            }
        }
        mBinding?.btnReject?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                rejectCall()
            }
        })
        mBinding?.btnCancel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                AppStateManager.track("waiting_cancel", liveId = null, member = member?.member_id)
                showConfirmQuitDialog()
            }
        })
        mBinding?.svgaAccept?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                PageTracker.trackClick(name, cnTitle, "accept", "接听", null, me = member?.id, targetUser = member?.member_id)
                AppStateManager.track("waiting_accept", liveId = msg?.live_id, member = member?.member_id)
                // acceptCall is sent only when the check's callback reports true in its first
                // argument.
                LiveFragmentBinding.checkBeforeCall(activity, LiveRouteHelper.get(), comefrom) { isConfirmQuit, _ ->
                    if (isConfirmQuit) {
                        mViewModel?.acceptCall(member?.id, source, traceId, member?.video_cost)
                    }
                }
            }
        })

        // Back in mode 0 asks for confirmation first; any other mode rejects at once, without a
        // dialog.
        setOnBackListener {
            if (userType == 0) {
                showConfirmQuitDialog()
            } else {
                rejectCall()
            }
        }

        // Any non-negative value closes the page; null and negative values are ignored.
        mViewModel?.naviBackLiveData?.observe(this) { type ->
            type ?: return@observe
            if (type >= 0) {
                naviBack()
            }
        }
        mViewModel?.loadingLiveData?.observe(this) { isLoading ->
            if (isLoading == true) {
                mBinding?.loadingView?.visibility = View.VISIBLE
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
                mBinding?.loadingView?.visibility = View.GONE
            }
        }
    }

    /**
     * Records the cancel click, then on confirmation reports a non-timeout, unconnected wait
     * duration and asks the ViewModel to cancel. This method does not close the page itself.
     */
    private fun showConfirmQuitDialog() {
        PageTracker.trackClick(
            name, cnTitle, "cancel", "取消", null,
            me = member?.id, targetUser = member?.member_id
        )
        DialogManager.showDialog(ConfirmQuitDialog.newInstance(
            hint = AppRouter.context.getString(R.string.live_sure_cancel_call)
        ) { isConfirmQuit ->
            if (isConfirmQuit) {
                setWaitDuration(false, false)
                mViewModel?.cancelCall(source ?: 0, userType ?: 0, member?.id, traceId)
            }
        })
    }

    /**
     * Copies the fields into the ViewModel once. timestamp defaults to the current time, and the
     * live id falls back from roomInfo to msg when it is empty.
     */
    override fun normalInitData() {
        super.normalInitData()
        if (hasInit) {
            LoggerFactory.logger().d(TAG, "normalInitData:: hasInit is true, so pass")
            return
        }
        mViewModel?.setInviteMember(member)
        // An empty-string fallback is not used for timestamp; a missing value becomes the current
        // time from TimeProvider.
        mViewModel?.setTimestamp(timestamp ?: "${TimeProvider.now()}")
        mViewModel?.setSource(source ?: 0)
        mViewModel?.setComefrom(comefrom ?: 0)
        mViewModel?.setLiveId(roomInfo?.live_id ?: "")
        mViewModel?.setRoomId(roomInfo?.room_id ?: "")
        if (SafeTextUtils.isEmpty(mViewModel?.liveId)) {
            mViewModel?.setLiveId(msg?.live_id ?: "")
        }
        hasInit = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ViewModel is created in onAttach so it already exists when onCreate calls its
        // setters.
        mViewModel = ViewModelProvider(this).get(WaitingViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        RouteNavigator.init(this)
        // Clears the member, source and timestamp in the ViewModel; normalInitData later fills
        // them again from the fields.
        mViewModel?.setInviteMember(null)
        mViewModel?.setSource(-1)
        mViewModel?.setTimestamp("")
        ActivityTracker.report(source, comefrom, userType)
        // In mode 0, reqCallRunnable is scheduled for the deadline. E.g. endTime 20400 runs it
        // about 20.4 s later, with waitingTime 21. Other modes instead start the link-duration
        // timer.
        if (userType == 0) {
            endTime?.also {
                cancelTime = System.currentTimeMillis() + it
                // Rounds the millisecond limit up to whole seconds for the countdown text, e.g. 20400
                // ms and 20600 ms both give 21.
                waitingTime = ceil(it / 1000.0).toInt()
            } ?: also {
                cancelTime = System.currentTimeMillis() + 30 * 1000
            }
            handler.postDelayed(reqCallRunnable, cancelTime - System.currentTimeMillis())
        } else {
            startLinkDuration()
        }

        // A zero delay makes the first countdown tick run as soon as the main looper is free; each
        // tick then schedules the next one a second later.
        setWaitingTime(0)
        FloatPositionStore.reset()
        PageTracker.trackPage(name, "1v1等待页")
        // 待接听匹配界面结束匹配
        RouteNavigator.close("/live/match_service/stop")
        vibrate()
        AppStateManager.track(
            "page_waiting",
            liveId = msg?.live_id,
            member = member?.member_id,
            launchFrom = comefrom,
            extra = hashMapOf("im_status" to ImStatusProvider.status().value.toString())
        )
    }

    /**
     * Resets the ViewModel status, stops event delivery and clears the handler, so no countdown
     * tick or deadline runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppStateManager.track("waiting_destroy", liveId = msg?.live_id, member = member?.member_id)
        mViewModel?.setStatus(0)
        EventBusHelper.unregister(this)
        cleanHandler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding?.svgaAccept?.stopEffect()
    }

    /**
     * Only the first call proceeds. A member id that differs from the invited one is logged and
     * tracked, but the flow still continues. Mode 0 reports link_duration from the deadline; other
     * modes stop the link timer, tagged with the room member's id. The room is then entered, after
     * a video download when the member has a video_url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomEnter(event: EventEnterRoom) {
        LoggerFactory.logger().i(TAG, "onLiveRoomEnter :: ")
        if (isEnterRoom) {
            return
        }
        AppStateManager.track(
            "enter_room_waiting",
            liveId = event.room.live_id,
            member = LiveMemberUtils.memberOf(event.room)?.member_id,
            launchFrom = event.comFrom
        )
        isEnterRoom = true

        val receiveMemberId = LiveMemberUtils.memberOf(event.room)?.id
        if (receiveMemberId != member?.id) {
            LoggerFactory.logger().e(TAG, "enter_room_error :: different_member_id")
            val args = hashMapOf(
                "room_target_id" to (LiveMemberUtils.memberOf(event.room)?.id ?: ""),
                "room_target_member_id" to (LiveMemberUtils.memberOf(event.room)?.member_id ?: ""),
                "current_id" to (member?.id ?: "")
            )
            AppStateManager.track("enter_room_error", event.room.live_id, member?.member_id, reason = "different_member_id", extra = args)
        }
        if (userType == 0) {
            setLinkDuration()
        } else {
            LiveMemberUtils.memberOf(event.room)?.id?.let { stopLinkDuration(it) }
        }

        val targetUrl = LiveMemberUtils.memberOf(event.room)?.video_url
        if (!TextUtils.isEmpty(targetUrl)) {
            downloadVideos(targetUrl, event.room)
        } else {
            LoggerFactory.logger().e(TAG, "wait-downloadVideos :: video_url is empty")
            toLiveRouter(event.room)
        }
    }

    /**
     * Reacts to any finish event, with no id check, and closes the page after a 10 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinish(event: EventLiveFinish) {
        LoggerFactory.logger().d(TAG, "onLiveRoomFinish::")
        MainThreadHelper.postDelayed(10) {
            naviBack()
        }
    }

    /**
     * Ignored unless the refusing id equals the invited member's id. A non-empty content is shown
     * as a toast before the page closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomRefuse(event: EventLoveRoomRefuse) {
        LoggerFactory.logger().i(TAG, "currentId = ${member?.id}  refuseId=${event.id}")
        if (member?.id != event.id) {
            return
        }

        LoggerFactory.logger().d(TAG, "onLiveRoomRefuse::event = $event")
        if (!TextUtils.isEmpty(event.content)) {
            ToastUtils.show(event.content)
        }
        // Only mode 0 reports anything here; setWaitDuration returns at once for other modes.
        setWaitDuration(false, false)
        naviBack()
    }

    /**
     * Runs at the deadline in mode 0. It reports a fixed timeout wait of 30, then asks the
     * ViewModel to request the call.
     */
    private val reqCallRunnable = Runnable {
        setWaitDuration(true, false)
        mViewModel?.reqCall(member?.id, source, userType ?: 0)
    }

    /**
     * Countdown loop. With waitingTime 2, the first tick shows " (2s)" and drops it to 1, the next
     * shows " (1s)" and drops it to 0, and the third shows no suffix and calls naviBack. The text
     * goes to tvCancelTip in mode 0 and to tvRejectTip otherwise.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            WAITING_TIME -> {
                val nStr = if (waitingTime <= 0) "" else " (${waitingTime}s)"
                if (userType == 0) {
                    mBinding?.tvCancelTip?.text = String.format("%s%s", AppRouter.context.getString(R.string.live_waiting_cancel), nStr)
                } else {
                    mBinding?.tvRejectTip?.text = String.format("%s%s", AppRouter.context.getString(R.string.live_waiting_cancel), nStr)
                }
                if (waitingTime > 0) {
                    setWaitingTime(1000)
                    waitingTime--
                } else {
                    naviBack()
                }
            }
        }
        // Returning true marks the message as handled by this callback.
        true
    }

    private fun setWaitingTime(interval: Long) {
        handler.sendEmptyMessageDelayed(WAITING_TIME, interval)
    }


    /**
     * Reports a connected wait and clears the handler. It then closes this page before starting
     * the live route with the room, the trace id and liveCamVideoId.
     */
    private fun toLiveRouter(videoRoom: VideoRoom?) {
        setWaitDuration(false, true)

        cleanHandler()
        naviBack()
        RouteNavigator.navigate("/live/live_service/start",
            "videoroom" to videoRoom,
            "traceId" to liveTraceId,
            "liveCamVideoId" to member?.liveCamVideoId
        )
    }

    /**
     * Runs only when endTime is null and the fragment has a context. Modes other than 0 get a
     * patterned vibration and the default ringtone; the ringtone is kept in mRingtone so that
     * cleanHandler can stop it.
     */
    private fun vibrate() {
        if (endTime == null && context != null) {
            if (userType != 0) {
                ActivityTracker.vibrate(true, longArrayOf(500, 300, 1000, 1000))
                mRingtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                mRingtone?.play()
            } else {
                ActivityTracker.vibrate()
            }
        }
    }

    /**
     * Sends the same cancelCall as the cancel dialog, plus reject tracking. It does not close the
     * page itself.
     */
    private fun rejectCall() {
        ServiceLocator.get(EventTracker::class.java)?.track(
            AnalyticsEvent(
                "reject", name, sender = member?.id
            )
        )
        mViewModel?.cancelCall(source ?: 0, userType ?: 0, member?.id, traceId)
        AppStateManager.track(
            action = "waiting_reject",
            liveId = msg?.live_id,
            member = member?.member_id
        )
    }

    /**
     * Cancels a download still in progress, stops the timers and the ringtone, closes all dialogs,
     * then closes the page and hides its content.
     */
    private fun naviBack() {
        // A null taskId skips the cancel through the safe call.
        if (taskId != 0) {
            taskId?.let { VideoDownloader.cancel(it) }
        }

        cleanHandler()
        DialogManager.dismissAll()
        // Views are hidden only when finish returns something other than -2 or -3; those two
        // results leave the page visible and defer the close to onResume.
        val state = FragmentGuard.finish(this)
        if (-2 != state && -3 != state) {
            mBinding?.rlContent?.visibility = View.GONE
            mBinding?.btnReject?.visibility = View.GONE
            mBinding?.tvCancelTip?.visibility = View.GONE
            mBinding?.tvRejectTip?.visibility = View.GONE
            mBinding?.tvStatus?.visibility = View.GONE
            mBinding?.llCost?.visibility = View.GONE
        } else {
            LoggerFactory.logger().d(TAG, "naviBack:: fail, wait for resume to finish again..")
            alreadyHasStop = true
        }
    }

    override fun onResume() {
        LoggerFactory.logger().i(TAG,"onResume")
        super.onResume()
        // The retry is posted rather than run inline, so it runs after this resume completes.
        if (alreadyHasStop) {
            LoggerFactory.logger().d(TAG, "onResume::alreadyHasStop == true , finish ::")
            MainThreadHelper.post {
                naviBack()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WaitingForLiveBinding {
        return WaitingForLiveBinding.inflate(inflater, container, false)
    }


    override fun autoTrackExposeDurationMil(): Boolean {
        return true
    }

    /**
     * Reports the time from page open to room entry in mode 0, computed against a fixed 30000 ms
     * window.
     */
    private fun setLinkDuration() {
        val builder = AnalyticsEvent("link_duration")
        builder.putString("chat_scene","1v1_video")
        builder.putString("chat_link_wait_type","start_to_link")
        // valueOf(x, 3) reads the milliseconds as seconds with three decimals, then ROUND_DOWN
        // cuts the value to two. E.g. 12345 ms remaining gives 17655, which becomes 17.655 and
        // then 17.65.
        var duration = BigDecimal.valueOf(30 * 1000 - (cancelTime - System.currentTimeMillis()), 3)
            .setScale(2, BigDecimal.ROUND_DOWN)
            .toDouble()
        LoggerFactory.logger().i(TAG, "duration :: link_duration == $duration")
        builder.putDouble("chat_link_wait_duration", duration)
        comefrom?.let { builder.putInt("come_from", comefrom!!) }
        builder.putString("target_user_id", member?.id)
        ServiceLocator.get(AnalyticsTracker::class.java)?.report(builder)
    }

    /**
     * Reports only in mode 0. A timeout sends the integer 30; otherwise it sends the elapsed
     * seconds with the same formula as setLinkDuration. wait_result holds connectedSuccess.
     */
    private fun setWaitDuration(isTimeout: Boolean, coonectedSuccess: Boolean) {
        if (userType != 0) {
            return
        }
        val builder = AnalyticsEvent("wait_duration")
        builder.putString("chat_scene", "1v1_video")
        if (isTimeout) {
            LoggerFactory.logger().i(TAG, "duration :: wait_duration == 30" )
            builder.putInt("wait_duration", 30)
        } else {
            var duration = BigDecimal.valueOf(
                30 * 1000 - (cancelTime - System.currentTimeMillis()), 3
            ).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
            LoggerFactory.logger().i(TAG,"duration :: wait_duration == $duration")
            builder.putDouble("wait_duration", duration)
        }
        builder.putBoolean("wait_result", coonectedSuccess)
        comefrom?.let { builder.putInt("come_from", it) }
        builder.putString("target_user_id", member?.id)
        ServiceLocator.get(AnalyticsTracker::class.java)?.report(builder)
    }

    /**
     * comefrom 1 gives "personal_invite"; any other value, null included, gives "msg_invite".
     */
    private fun startLinkDuration(){
        val chatLinkWaitType = if (comefrom == 1) {
            "personal_invite"
        } else {
            "msg_invite"
        }
        linkDurationEventMil = LinkDurationEvent("link_duration", chatLinkWaitType, "start_to_link")
        linkDurationEventMil?.start()
    }

    /**
     * Reports only if startLinkDuration ran earlier, which onCreate does only outside mode 0.
     */
    private fun stopLinkDuration(memberId : String) {
        linkDurationEventMil?.let { event ->
            ServiceLocator.get(EventTracker::class.java)?.let { tracker ->
                tracker.track(
                    event.setComefrom(comefrom)
                        .setTag(memberId)
                        .build()
                )
            }
        }
    }

    /**
     * The DurationEvent is created once and restarted on each download.
     */
    private fun startDownDuration(){
        if (downloadDurationEvent == null) {
            downloadDurationEvent =
                DurationEvent("download_duration")
        }
        downloadDurationEvent?.start()
    }

    /**
     * resulr is the string "true" on completion and "false" on error; the live id and member id
     * come from the room passed in.
     */
    private fun stopDownDuration(
        resulr : String,
        videoRoom: VideoRoom?
    ) {
        downloadDurationEvent?.let { event ->
            ServiceLocator.get(EventTracker::class.java)?.let { tracker ->
                val track = event.setResult(resulr)
                    .setLiveId(videoRoom?.live_id)
                    .setMemberId(videoRoom?.let { LiveMemberUtils.memberOf(it)?.id })
                    .build()
                tracker.track(track)
            }
            LoggerFactory.logger().i(TAG,"download time == ${downloadDurationEvent?.durationSeconds()}")
        }
    }
}
