/*
 * Shows an incoming live-room invite as a floating card with a 30-second countdown, and turns the
 * user's choice into accept or reject requests. An EventEvbeRoCall that arrives while the view is
 * attached fills the card from its IMCustomMsg. It keeps that message in curMsg and starts the
 * countdown on a main-thread Handler. Every exit goes through hideCallView, whether timeout,
 * accept, reject or a matching refuse event: it stops vibration, clears the floating flag, hides
 * the card and cancels pending ticks. initView must be called before the buttons respond, and
 * events arrive only between onAttachedToWindow and onDetachedFromWindow.
 */
package com.zaldanor.evbero.view.call

import text.isNullLiteral
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import router.Router
import com.zaldanor.evbero.databinding.ProfileDialogBinding
import com.core.common.event.NorviTraAcceptCloseEvent
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ToastUtils
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.garsavo.bean.IMCustomMsg
import com.garsavo.event.EventLoveRoomRefuse
import com.garsavo.event.EventEvbeRoCall
import app.media.FragmentBackHelper
import live.room.LiveRoomState
import live.LiveRepository
import app.permission.PermissionHelper
import app.permission.PermissionLists
import eventbus.EventSubscribe
import app.live.LiveAppUtils
import app.session.UserManager
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import app.image.ImageLoader
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringRes
import app.event.EventBusHelper

/**
 * 悬浮窗内容显示类
 *
 */
class LiveRoomCallView : ConstraintLayout {

    /**
     * Inflated by init in each constructor, yet still read through null-safe or !! accessors
     * everywhere below.
     */
    var binding: ProfileDialogBinding? = null
    /**
     * Kept so an earlier confirm dialog can be dismissed before a new one is shown, and so a
     * matching refuse event can close it.
     */
    private var confirmDialog: ConfirmQuitDialog? = null
    /**
     * Bound to the main looper so countdown ticks update views on the UI thread; it only acts on
     * CALL_TIME messages.
     */
    private val mHandler: Handler

    /**
     * The invite currently shown; hideCallView, rejectCall and onLiveRoomRefuse read its ids,
     * come_from and notice texts.
     */
    var curMsg: IMCustomMsg? = null
    /**
     * Seconds left in the countdown, reset to 30 by showFloatCallView and decremented once per
     * tick.
     */
    var waitingTime: Int = 30

    constructor(context: Context) : super(context) {
        // Each tick shows the remaining seconds, queues the next tick a second later and
        // decrements. Starting from 30, the card shows 30S down to 1S, and the tick after 1S
        // blanks the text and hides the card with no reason, so a timeout sends neither accept nor
        // reject.
        mHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == CALL_TIME) {
                val _timeTxt = if (waitingTime <= 0) "" else "$waitingTime" + "S"
                binding?.actionText?.text = _timeTxt
                if (waitingTime > 0) {
                    // The next tick is queued before the decrement, so the following message sees
                    // the decremented value.
                    setWaitingTime(1000L)
                    waitingTime--
                } else {
                    hideCallView()
                }
            }
            return@Callback true
        })
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Same countdown handler as the single-argument constructor; the two must be kept in step.
        mHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == CALL_TIME) {
                val _timeTxt = if (waitingTime <= 0) "" else "$waitingTime" + "S"
                binding?.actionText?.text = _timeTxt
                if (waitingTime > 0) {
                    setWaitingTime(1000L)
                    waitingTime--
                } else {
                    hideCallView()
                }
            }
            return@Callback true
        })
        init(context)
    }

    /**
     * 隐藏直播邀请窗口，参数reason => 1接受 2拒绝
     *
     */
    fun hideCallView(reason: Int? = null) {
        // Teardown runs for every reason, including null: vibration stops, the floating flag
        // clears, the card hides and pending ticks are removed so the countdown cannot call
        // hideCallView again.
        LiveAppUtils.stopVibrate()
        LiveRoomState.setFloating(false)
        binding?.contentLayout?.visibility = View.GONE
        mHandler.removeMessages(CALL_TIME)
        // Reason 1 accepts and 2 rejects. Any other value, including the default null used by
        // timeouts and refuse events, only hides the view.
        when (reason) {
            1 -> { //接受邀请
                // 发送关闭
                EventBusHelper.post(NorviTraAcceptCloseEvent(3))
                //接受邀请后关闭
                LiveRepository.acceptInvite(
                    0,
                    1,
                    curMsg?.love_invite_member?.id,
                    curMsg?.come_from?.toIntOrNull(),
                    liveId = curMsg?.live_id
                ) { success, videoRoom, _ ->
                    if (success && videoRoom != null) {
                        // Room info is saved and the live service route opened only when the
                        // accept request reports success with a non-null room; the route gets the
                        // room and the invite's trace id.
                        LiveAppUtils.saveRoomExtInfo(
                            0,
                            curMsg?.come_from?.toIntOrNull(),
                            1
                        )
                        Router.navigate(
                            "/live/live_service/start",
                            "videoroom" to videoRoom,
                            "traceId" to curMsg?.trace_id
                        )
                    }
                }
                // The monitor event is logged as soon as the accept request is sent, without
                // waiting for its result.
                LiveRoomState.trackMonitor(
                    "waiting_accept_party",
                    curMsg?.live_id,
                    curMsg?.love_invite_member?.member_id
                )
            }

            2 -> { //拒绝邀请
                //发送拒绝邀请
                LiveRepository.rejectInvite(
                    0,
                    curMsg?.come_from?.toIntOrNull(),
                    curMsg?.love_invite_member?.id,
                    curMsg?.trace_id,
                    curMsg?.live_id
                ) { _, _, _ ->

                }
                // The reject result is ignored; the card is already hidden whatever the server
                // answers.
                LiveRoomState.trackMonitor(
                    "waiting_reject_party",
                    curMsg?.live_id,
                    curMsg?.love_invite_member?.member_id
                )
            }
        }
    }

    private fun init(context: Context) {
        // Inflates the layout into this view with attachToRoot true, so the binding's views become
        // children of this ConstraintLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.liveRoomCall,
            this,
            true
        )
    }

    /**
     * Only an anchor whose invite carries a non-empty notice_title gets a confirm dialog. Everyone
     * else, or a missing curMsg, rejects straight away with hideCallView(2).
     */
    private fun rejectCall() {
        //用户是主播，并且有confirm_dialog时提示用户，否则直接拒接
        if (UserManager.getSession().user.isAnchor() && curMsg != null && !TextUtils.isEmpty(curMsg?.notice_title)) {
            // Dismisses a dialog still showing from an earlier tap, and only when
            // FragmentBackHelper reports it in an operational state.
            if (confirmDialog?.isAdded() == true) {
                if (confirmDialog?.let { FragmentBackHelper.isOperationalState(it) } == true) {
                    confirmDialog?.dismissAllowingStateLoss()
                }
            }

            val title = curMsg?.notice_title
            confirmDialog = ConfirmQuitDialog.newInstance(
                title,
                curMsg?.notice_description,
                AppContextHolder.getAppContext().getString(StringRes.confirm),
                AppContextHolder.getAppContext().getString(StringRes.cancel)
            ) { confirm ->
                if (confirm) {
                    // Choosing confirm requests call permissions and accepts the invite through
                    // hideCallView(1) once granted. If permission is denied, the card stays up and
                    // the countdown keeps running.
                    val activity = LiveAppUtils.getCurrentActivity()
                    //申请通话权限
                    PermissionHelper.requestPermission(
                        activity,
                        PermissionLists.getAllPermissions(),
                        curMsg?.come_from?.toIntOrNull()
                    ) { granted, _ ->
                        //同意通话权限后关闭
                        if (granted) {
                            hideCallView(1)
                        }
                    }
                } else {
                    // Choosing cancel rejects the invite.
                    hideCallView(2)
                }
            }
            confirmDialog?.let {
                DefaultNavigator.showDialog(it)
            }

        } else {
            hideCallView(2)
        }
    }


    /**
     * Must be called after construction for the buttons to respond, since neither constructor sets
     * listeners.
     */
    fun initView() {
        binding?.run {
            iconView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Accepting also requires all call permissions; a denial leaves the card
                    // showing.
                    PermissionHelper.requestPermission(
                        context,
                        PermissionLists.getAllPermissions(),
                        17
                    ) { granted, _ ->
                        if (granted) {
                            hideCallView(1)
                        }
                    }
                }
            })
            closeButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    rejectCall()
                }
            })
        }

        if (AppContextHolder.isDebugMode) {
            binding?.iconView?.setImageResource(DrawableIds.acceptCallIcon)
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows window attachment, so invite and refuse events reach this view only
        // while it is attached.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * A refuse event closes the card only when it names the invite member currently shown and,
     * where curMsg has a live_id, the same live room; a live_id mismatch is logged as refuse_error
     * instead.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomRefuse(event: EventLoveRoomRefuse) {
        //拒绝后关闭悬浮窗
        if (curMsg?.love_invite_member?.id != event.id) {
            return
        }
        // When isNullLiteral is false for the current live_id, the event's liveId must equal it or
        // the event is logged and dropped.
        if (!isNullLiteral(curMsg?.live_id) && curMsg?.live_id != event.liveId) {
            LiveRoomState.trackMonitor(
                "refuse_error",
                curMsg?.live_id,
                curMsg?.love_invite_member?.member_id,
                data = hashMapOf("scene" to "call_view")
            )
            return
        }

        //隐藏确认弹窗
        if (confirmDialog?.isAdded() == true) {
            if (confirmDialog?.let { FragmentBackHelper.isOperationalState(it) } == true) {
                confirmDialog?.dismissAllowingStateLoss()
            }
        }
        // Hides without a reason, so no reject request is sent in answer to this refuse event.
        hideCallView()
        // The event text, when non-empty, is shown as a toast after the card closes.
        if (!TextUtils.isEmpty(event.content)) {
            com.core.common.utils.ToastUtils.showTextToast(event.content)
        }
    }

    private fun setWaitingTime(delayTime: Long) {
        // Each call queues one CALL_TIME message; hideCallView removes all of them at once.
        mHandler.sendEmptyMessageDelayed(CALL_TIME, delayTime)
    }

    /**
     * 显示悬浮邀请窗口并开始倒计时
     *
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun showFloatCallView(event: EventEvbeRoCall) {
        // A second invite while the card is visible is ignored, so curMsg and the countdown stay
        // on the first invite.
        if (binding?.contentLayout?.visibility == View.VISIBLE) {
            return
        }
        waitingTime = 30
        // A zero delay makes the first tick show 30S right away.
        setWaitingTime(0L)
        LiveRoomState.setFloating(true)

        binding?.run {
            // This runs before curMsg is replaced, so the page event reads the ids from the
            // incoming invite directly.
            LiveRoomState.trackMonitor(
                "page_waiting_party",
                event.msg.live_id,
                event.msg.love_invite_member?.member_id
            )
            LiveAppUtils.vibrate(true, longArrayOf(500, 300, 1000, 1000))
            contentLayout.visibility = View.VISIBLE
            // From here on, accept, reject and refuse handling use this invite.
            curMsg = event.msg
            event.msg.run {
                // If the invite has no love_invite_member, the card shows with whatever avatar and
                // texts it last held.
                this.love_invite_member?.let {
                    ImageLoader.loadUrl(binding!!.avatarImage, it.avatar)
                    binding!!.titleText.text = it.nickname
                    if (UserManager.getSession().user.isAnchor()) {
                        try {
                            // Anchors see a subtitle built as the income label, a 12 by 12 income
                            // icon, the room's video_income, a slash and the unit string.
                            val spannable = SpannableStringBuilder()
                            spannable.append(AppContextHolder.getAppContext().getString(StringRes.videoIncomeLabel))
                            spannable.append(
                                SpannableUtils.buildDrawableSpace(
                                    AppContextHolder.getAppContext(),
                                    DrawableIds.incomeIcon,
                                    12,
                                    12
                                )
                            )
                            spannable.append(this.love_room?.video_income.toString())
                            spannable.append("/")
                            spannable.append(AppContextHolder.getAppContext().getString(StringRes.videoIncomeUnit))
                            binding!!.subtitleText.movementMethod =
                                LinkMovementMethod.getInstance()
                            binding!!.subtitleText.setText(
                                spannable,
                                TextView.BufferType.SPANNABLE
                            )
                        } catch (e: Exception) {

                        }
                        // The subtitle is made visible even if building its text threw, and the
                        // title moves to the bottom to sit above it; non-anchors hide the subtitle
                        // and centre the title.
                        binding!!.subtitleText.visibility = View.VISIBLE
                        binding!!.titleText.gravity = Gravity.BOTTOM
                    } else {
                        binding!!.subtitleText.visibility = View.GONE
                        binding!!.titleText.gravity = Gravity.CENTER_VERTICAL
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "EvbeRoCallView"

        /**
         * The Handler message code for countdown ticks.
         */
        const val CALL_TIME = 100
    }
}
