/*
 * Floating avatar bubble shown while an invitation to a member waits for an answer. bindData
 * stores the invitee and context values, sets an absolute deadline and posts mRunnable, which on
 * expiry logs a timeout and cancels the request. The cancel button, a refusal event or a
 * room-enter event each end the wait and log its duration; entering a room also navigates to the
 * live screen. Attaching registers the EventBus subscribers, and detaching unregisters them and
 * drops the pending timeout. The end paths clear FloatPositionStore directly or, for cancel and
 * timeout, through their callbacks on success, while releasing a drag saves the position there.
 */
package com.live.api.ui.meldebex

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.core.common.bean.live.VideoRoom
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.member.event.LogoutEvent
import com.quararo.common.meldebex.FloatingMagnetView
import com.live.api.R
import com.garsavo.bean.InviteMember
import com.garsavo.event.EventEnterRoom
import com.garsavo.event.EventLoveRoomRefuse

import app.image.ImageLoader

import com.core.common.utils.ToastUtils

import java.math.BigDecimal

import appstate.AppStateManager

import app.util.ScreenUtils

import liverequest.LiveRequestManager

import floating.FloatPositionStore

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.analytics.AnalyticsTracker

import service.ServiceLocator

import analytics.AnalyticsEvent

import app.room.VideoRoomUtils

import router.Router

import app.event.EventBusHelper

class WaitingForLiveFloatingView : FloatingMagnetView {
    /**
     * Inflated into this view during construction, so the child views exist before bindData looks
     * them up.
     */
    private var mView: View? = FrameLayout.inflate(context, R.layout.live_waiting_samll_window, this)
    private var member: InviteMember? = null
    private var source: Int? = null
    private var comefrom: Int? = null
    private var userType: Int? = null
    /**
     * Absolute deadline in epoch milliseconds, set by bindData; it stays 0 until binding.
     */
    private var cancelTime: Long = 0
    private var rlFloatOut: RelativeLayout? = null
    private var rlFloatIn: RelativeLayout? = null

    // Runs when the invitation has not been answered before the wait time ran out
    private val mRunnable = Runnable {
        // Logs a fixed 30-second wait with a false result, then cancels. A null source is sent as
        // 0.
        setWaitDuration(true, false)
        LiveRequestManager.cancelRequest(
            source ?: 0,
            comefrom,
            member?.id,
            AppStateManager.traceId(),
            callback = LiveNoAnswerCallback
        )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Rejects using the bound member id and the given live id.
     */
    fun checkRoomInfo(liveId: String?, roomId: String?) {
        rejectReqCall(member?.id, liveId)
    }

    private fun setLinkDuration() {
        val eventBuilder = AnalyticsEvent("link_duration")
        eventBuilder.putString("chat_scene", "1v1_video")
        eventBuilder.putString("chat_link_wait_type", "start_to_link")
        // BigDecimal.valueOf(x, 3) reads the milliseconds as seconds, and ROUND_DOWN truncates to
        // two places. With delayMillis 30000 and 12345 ms elapsed, 17655 ms remain, so x is 12345,
        // which becomes 12.345 and then 12.34.
        eventBuilder.putDouble(
            "chat_link_wait_duration", BigDecimal.valueOf(
                30000 - (cancelTime - System.currentTimeMillis()), 3
            ).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
        )
        comefrom?.let {
            eventBuilder.putInt("come_from", it)
        }
        eventBuilder.putString("target_user_id", member?.id)
        ServiceLocator.get(AnalyticsTracker::class.java)?.track(eventBuilder)
    }

    private fun setWaitDuration(isTimeout: Boolean, waitResult: Boolean) {
        val eventBuilder = AnalyticsEvent("wait_duration")
        eventBuilder.putString("chat_scene", "1v1_video")
        eventBuilder.putString("chat_type", "")
        if (isTimeout) {
            // A timeout reports a whole 30 without measuring the clock.
            eventBuilder.putInt("wait_duration", 30)
        } else {
            eventBuilder.putDouble(
                "wait_duration", BigDecimal.valueOf(
                    30000 - (cancelTime - System.currentTimeMillis()), 3
                ).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
            )
        }
        eventBuilder.putBoolean("wait_result", waitResult)
        comefrom?.let {
            eventBuilder.putInt("come_from", it)
        }
        eventBuilder.putString("target_user_id", member?.id)
        ServiceLocator.get(AnalyticsTracker::class.java)?.track(eventBuilder)
    }

    /**
     * Must run before the timeout can fire or the cancel button can act, because both read the
     * stored member and values.
     */
    fun bindData(
        source: Int?,
        member: InviteMember?,
        comefrom: Int?,
        userType: Int?,
        delayMillis: Long,
        room: VideoRoom?
    ) {
        this.source = source
        this.comefrom = comefrom
        this.member = member
        this.userType = userType
        // Stores the deadline so the duration events can work out the elapsed time from the time
        // still remaining.
        cancelTime = System.currentTimeMillis() + delayMillis
        val ivHead = mView?.findViewById<ImageView>(R.id.iv_avatar)
        rlFloatOut = mView?.findViewById(R.id.rl_float_out)
        rlFloatIn = mView?.findViewById(R.id.rl_float_in)
        ImageLoader.load(ivHead, member?.avatar, R.drawable.common_default_avatar_icon, true)
        mView?.findViewById<LinearLayout>(R.id.ll_cancel)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Uses the userType parameter captured here. Only 0 triggers a reject; null or any
                // other value makes the tap do nothing.
                if (userType != null && userType == 0) {
                    checkRoomInfo(room?.live_id, room?.room_id)
                }
            }
        })
        // The timeout fires once after delayMillis unless onDetachedFromWindow removes it first.
        postDelayed(mRunnable, delayMillis)
    }

    /**
     * Values 1, 2 and 3 pick a background pair and padding. State 2 drops the left padding, state
     * 3 drops the right padding, and any other value leaves the look unchanged.
     */
    override fun floatStates(states: Int) {
        when (states) {
            1 -> {
                rlFloatOut?.setBackgroundResource(R.drawable.live_bg_waiting_small_window_7ac1c1c1_v1)
                rlFloatIn?.setBackgroundResource(R.drawable.live_bg_waiting_small_window_f02b2b42_v1)
                rlFloatOut?.setPadding(ScreenUtils.dp2px(2), ScreenUtils.dp2px(2), ScreenUtils.dp2px(2), ScreenUtils.dp2px(2))
            }
            2 -> {
                rlFloatOut?.setBackgroundResource(R.drawable.live_bg_waiting_small_window_7ac1c1c1_v2)
                rlFloatIn?.setBackgroundResource(R.drawable.live_bg_waiting_small_window_f02b2b42_v2)
                rlFloatOut?.setPadding(ScreenUtils.dp2px(0), ScreenUtils.dp2px(2), ScreenUtils.dp2px(2), ScreenUtils.dp2px(2))
            }
            3 -> {
                rlFloatOut?.setBackgroundResource(R.drawable.live_bg_waiting_small_window_7ac1c1c1)
                rlFloatIn?.setBackgroundResource(R.drawable.live_bg_waiting_small_window_f02b2b42)
                rlFloatOut?.setPadding(ScreenUtils.dp2px(2), ScreenUtils.dp2px(2), ScreenUtils.dp2px(0), ScreenUtils.dp2px(2))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so events reach the subscribers below only when the
        // bubble is on screen.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the runnable stops a detached bubble from cancelling the request and logging a
        // timeout later.
        removeCallbacks(mRunnable)
        FloatPositionStore.clear()
        EventBusHelper.unregister(this)
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            // Saves the position only when the finger lifts, so the stored point is where the drag
            // ended. Every event still goes to super for dragging.
            MotionEvent.ACTION_UP -> {
                FloatPositionStore.saveX(x)
                FloatPositionStore.saveY(y)
            }
        }
        return super.onTouchEvent(motionEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomEnter(event: EventEnterRoom) {
        // A peer that differs from the bound member is only reported; the room is still entered
        // below. If the room has no peer, its id and member id are reported as empty strings.
        if (VideoRoomUtils.findPeerMember(event.room)?.id != member?.id) {
            val errorParams = hashMapOf<String, String>()
            errorParams["room_target_id"] = VideoRoomUtils.findPeerMember(event.room)?.id ?: ""
            errorParams["room_target_member_id"] = VideoRoomUtils.findPeerMember(event.room)?.member_id ?: ""
            errorParams["current_id"] = member?.id ?: ""
            AppStateManager.reportError(
                "enter_room_error", errorType = "different_member_id", metaMap = errorParams,
                roomId = event.room.live_id, id = member?.member_id
            )
        }
        // Logs a successful wait and the link duration before navigating, so both measure up to
        // entering the room.
        setWaitDuration(false, true)
        setLinkDuration()
        Router.navigate(
            "/live/live_service/start",
            "videoroom" to event.room,
            "traceId" to AppStateManager.traceId(),
            "liveCamVideoId" to member?.liveCamVideoId
        )
        FloatPositionStore.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomRefuse(event: EventLoveRoomRefuse) {
        // Refusals for other members are ignored. An empty or null content shows no toast.
        if (member?.id != event.id) return
        if (!TextUtils.isEmpty(event.content)) {
            ToastUtils.show(event.content)
        }
        setWaitDuration(false, false)
        FloatPositionStore.clear()
    }


    /**
     * Uses EventBus's default thread mode, so this runs on the thread that posts the logout event.
     */
    @Subscribe
    fun onLogoutEvent(event: LogoutEvent) {
        FloatPositionStore.clear()
    }

    fun rejectReqCall(memberId: String?, liveId: String?) {
        // Logs the wait as ended without success before sending the reject, whose callback clears
        // state only if the request succeeds.
        setWaitDuration(false, false)
        LiveRequestManager.rejectRequest(memberId, 0, liveId, RejectReqCallback)
    }
}
