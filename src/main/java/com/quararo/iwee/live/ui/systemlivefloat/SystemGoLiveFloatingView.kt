/*
 * A floating card that shows the user's avatar, a live camera preview, offline and no-face
 * overlays, and an auto-match toggle over one inflated layout. bindData must run first, because it
 * looks up every child view and attaches the click handlers; before that all view fields are null
 * and the other methods do nothing through their safe calls. The question, working and face
 * handlers act directly only while the app is in the background, and otherwise hand control to the
 * owner through the callback with (0, null). showPreview starts a LocalPreview in the container
 * and fetches the server's auto-match switch after a delay. showOffView, the close button and
 * detaching from the window stop that preview. The autoMatch flag is shared by the match button,
 * startAutoMatch and getAutoMatchStatus, and every successful answer updates the flag, the icon
 * and the match service together.
 */
package com.quararo.iwee.live.ui.systemlivefloat

import app.analytics.EventTracker
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.garsavo.msg.bean.MsgContent
import com.core.common.event.live.EventWorkingStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.iwee.live.ui.dialog.WorkingGuideDialog
import com.google.android.material.imageview.ShapeableImageView
import com.garsavo.event.EventDestroyPreview
import app.event.EventBusHelper
import eventbus.EventSubscribe
import app.image.ImageLoader
import live.LiveRepository
import liveres.LayoutIds
import liveres.ResourceIds
import liveres.StringResIds
import liveres.ViewIds
import live.room.LiveRoomState
import app.live.start.LiveStarter
import app.live.LiveStateHolder
import app.live.LocalPreview
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import router.Router
import taskqueue.MainThread
import app.session.UserManager

class SystemGoLiveFloatingView : LinearLayout {
    /**
     * inflate is given this view as the root, so the layout is attached here and the lookups in
     * bindData search under this view.
     */
    private var mView: View? = inflate(getContext(), LayoutIds.view_system_go_live_floating, this)
    private var flContainer: FrameLayout? = null
    private var ivQuestion: ImageView? = null
    private var ivFace: ImageView? = null
    private var ivClose: ImageView? = null
    private var ivMatch: ImageView? = null
    private var tvMatchStatus: TextView? = null
    private var tvWorking: TextView? = null
    private var ivAvatar: ShapeableImageView? = null
    private var groupWorking: Group? = null
    private var groupOffline: Group? = null
    private var groupNoFace: Group? = null
    private var groupMatch: Group? = null

    private var cvRoot: CardView? = null
    private var clMiniRoot: ConstraintLayout? = null
    private var clNormalRoot: ConstraintLayout? = null

    /**
     * In the shown code the callback is only ever invoked with (0, null).
     */
    private var callback: ((Int?, MsgContent?) -> Unit)? = null
    /**
     * A new instance is created on each showPreview call and is stopped by close, showOffView and
     * onDetachedFromWindow.
     */
    private var cameraPreviewHelper: LocalPreview? = null
    private var guideDialog: WorkingGuideDialog? = null
    /**
     * Starts as false, so the first tap on the match icon asks to turn matching on unless
     * getAutoMatchStatus has already set it.
     */
    private var autoMatch = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bindData(
        activity: Activity,
        cb: (Int?, MsgContent?) -> Unit,
    ) {
        this.callback = cb

        flContainer = mView?.findViewById(ViewIds.fl_container)
        ivQuestion = mView?.findViewById(ViewIds.iv_question)
        ivFace = mView?.findViewById(ViewIds.iv_face)
        ivClose = mView?.findViewById(ViewIds.iv_close)
        ivMatch = mView?.findViewById(ViewIds.iv_match)
        tvMatchStatus = mView?.findViewById(ViewIds.tv_match_status)
        tvWorking = mView?.findViewById(ViewIds.tv_working)
        ivAvatar = mView?.findViewById(ViewIds.iv_avatar)
        groupWorking = mView?.findViewById(ViewIds.group_working)
        groupOffline = mView?.findViewById(ViewIds.group_offline)
        groupNoFace = mView?.findViewById(ViewIds.group_no_face)
        groupMatch = mView?.findViewById(ViewIds.group_match)

        cvRoot = mView?.findViewById(ViewIds.cv_root)
        clMiniRoot = mView?.findViewById(ViewIds.cl_mini_root)
        clNormalRoot = mView?.findViewById(ViewIds.cl_normal_root)

        // All five handlers use the same NoDoubleClickListener with 3000L.
        ivQuestion?.setOnClickListener(object : NoDoubleClickListener(3000L) {
            override fun onNoDoubleClick(view: View?) {
                if (AppContextHolder.isInBackground()) {
                    // Any guide dialog that is still shown is dismissed before guideDialog is
                    // overwritten, so the old one is not left open without a reference.
                    hideDialog()
                    guideDialog = WorkingGuideDialog.newInstance {}
                    guideDialog?.let {
                        DefaultNavigator.showDialog(guideDialog!!)
                    }
                } else {
                    this@SystemGoLiveFloatingView.callback?.invoke(0, null)
                }
            }
        })
        tvWorking?.setOnClickListener(object : NoDoubleClickListener(3000L) {
            override fun onNoDoubleClick(view: View?) {
                if (AppContextHolder.isInBackground()) {
                    hideDialog()
                    EventBusHelper.post(EventWorkingStatus(1))
                    // The working button posts status code 1 only in the background; in the
                    // foreground it defers to the callback like the other buttons.
                    EventTracker.trackAppClick("", "", "online_working", "在线工作", "floating_window_pop")
                } else {
                    this@SystemGoLiveFloatingView.callback?.invoke(0, null)
                }
            }
        })

        ivAvatar?.let {
            // The avatar is read from the current user once, at bind time.
            ImageLoader.loadUrlAnimated(it, UserManager.getInstance().getCurrentUser().avatar)
        }
        ivClose?.setOnClickListener(object : NoDoubleClickListener(3000L) {
            override fun onNoDoubleClick(view: View?) {
                // Close always clears the voice-room flag and stops the preview, then posts 11 in
                // the foreground or 8 in the background.
                LiveStateHolder.setInVoiceRoom(false)
                cameraPreviewHelper?.stopLocalPreview()
                if (!AppContextHolder.isInBackground()) {
                    EventBusHelper.post(EventWorkingStatus(11))
                } else {
                    EventBusHelper.post(EventWorkingStatus(8))
                }
                EventTracker.trackAppClick("", "", "stop_working", "停止工作", "floating_window_pop")
            }
        })
        ivMatch?.setOnClickListener(object : NoDoubleClickListener(3000L) {
            override fun onNoDoubleClick(view: View?) {
                // The requested state is the opposite of autoMatch, but autoMatch itself changes
                // only when startAutoMatch gets a success.
                if (autoMatch) {
                    startAutoMatch(false)
                    EventTracker.trackAppClick("", "", "match_off", "关闭匹配", "floating_window_pop")
                } else {
                    startAutoMatch(true)
                    EventTracker.trackAppClick("", "", "match_on", "打开匹配", "floating_window_pop")
                }
            }
        })
        ivFace?.setOnClickListener(object : NoDoubleClickListener(3000L) {
            override fun onNoDoubleClick(view: View?) {
                if (AppContextHolder.isInBackground()) {
                    hideDialog()
                    // In the background the face button opens the real-time status with 9 instead
                    // of calling back.
                    LiveStarter.startRealTimeStatus(activity, 9)
                } else {
                    this@SystemGoLiveFloatingView.callback?.invoke(0, null)
                }
            }
        })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here pairs with unregister in onDetachedFromWindow, so events reach this
        // view only while it is attached.
        EventBusHelper.register(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onDestroyPreview(event: EventDestroyPreview) {
        // The reason is the event message, or "click" when the message is null.
        LiveRoomState.trackMonitor("close_small_window_live", null, null, reason = event.msg ?: "click")
        if (AppContextHolder.isInBackground()) {
            SystemGoMeldeBexViewManager.removeFloatView()
        } else {
            // In the foreground the owner is called back and the background flag is set, while the
            // float view is left in place.
            this@SystemGoLiveFloatingView.callback?.invoke(0, null)
            LiveStateHolder.setInBackground(true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops the preview, removes the float view through the manager and drops the
        // event subscription.
        cameraPreviewHelper?.stopLocalPreview()
        SystemGoMeldeBexViewManager.removeFloatView()
        EventBusHelper.unregister(this)
    }

    /**
     * hasFace true hides the no-face overlay, and false shows it.
     */
    fun setFaceView(hasFace: Boolean) {
        if (hasFace) {
            groupNoFace?.visibility = GONE
        } else {
            groupNoFace?.visibility = VISIBLE
        }
    }

    fun setMiniView() {
        // The mini layout has square corners and swaps the visible root from the normal one to the
        // mini one.
        cvRoot?.radius = 0f
        clMiniRoot?.visibility = VISIBLE
        clNormalRoot?.visibility = GONE
    }

    fun showPreview() {
        groupWorking?.visibility = VISIBLE
        groupOffline?.visibility = GONE
        groupNoFace?.visibility = GONE
        // The match controls are shown only while LiveStarter reports that it has not started.
        if (LiveStarter.isStarted()) {
            groupMatch?.visibility = GONE
        } else {
            groupMatch?.visibility = VISIBLE
        }
        flContainer?.let {
            cameraPreviewHelper = LocalPreview(context, it)
            cameraPreviewHelper?.startLocalPreview()
        }
        // After 500 ms the server's switch is fetched, which sets the icon and starts or stops the
        // match service.
        MainThread.runOnMainThread(500L) {
            getAutoMatchStatus()
        }
    }

    fun showOffView() {
        // Only the offline group stays visible; the working, no-face and match groups are hidden.
        cameraPreviewHelper?.stopLocalPreview()
        groupOffline?.visibility = VISIBLE
        groupWorking?.visibility = GONE
        groupNoFace?.visibility = GONE
        groupMatch?.visibility = GONE
    }

    /**
     * Shows the match icon for the current [autoMatch] state.
     */
    private fun setMatchIcon() {
        if (autoMatch) {
            ivMatch?.setImageResource(ResourceIds.ic_auto_match_on)
        } else {
            ivMatch?.setImageResource(ResourceIds.ic_auto_match_off)
        }
    }

    /**
     * For example, with autoMatch false, a tap calls startAutoMatch(true); on success autoMatch
     * becomes true, the icon switches to on and the start route is opened.
     */
    fun startAutoMatch(apply: Boolean) {
        // The flag, the icon and the service change only when the request succeeds. On failure
        // autoMatch keeps its old value, so the next tap on the match icon asks for the same
        // change again. The answer comes on the network thread: the views change on the main thread.
        LiveRepository.getAnchorLimitTips(apply) { success, reqCode, tips -> MainThread.runOnMainThread {
            if (success) {
                autoMatch = apply
                setMatchIcon()
                toggleAutoMatchService(apply)
            } else {
                // Code 10008 comes with tips; confirming opens the base info page
                if (reqCode == 10008 && tips != null) {
                    // Each of the four texts falls back to a local string resource when the server
                    // left that field null.
                    val tipTitle = tips.title ?: AppContextHolder.getAppContext().getString(StringResIds.live_dialog_invite_hint)
                    val tipContent = tips.body ?: AppContextHolder.getAppContext().getString(StringResIds.live_host_limit_message)
                    val tipCancel = tips.cancel ?: AppContextHolder.getAppContext().getString(StringResIds.dialog_cancel)
                    val tipConfirm = tips.confirm ?: AppContextHolder.getAppContext().getString(StringResIds.dialog_confirm)
                    DefaultNavigator.showDialog(ConfirmQuitDialog
                        .newInstance(tipTitle, tipContent, tipCancel, tipConfirm, cancelable = false) {
                            // The base info page opens only when the dialog reports true; any
                            // other answer just closes it.
                            if (it) {
                                Router.navigate("/member/baseinfo")
                            }
                        })
                }
            }
        } }

    }

    /**
     *
     * close/start auto match serve
     * @param start
     */
    private fun toggleAutoMatchService(start: Boolean) {
        if (start) {
            Router.navigate("/live/match_service/start")
        } else {
            Router.navigate("/live/match_service/stop")
        }
    }

    private fun hideDialog() {
        // The dialog is dismissed and the field cleared only if it is added; otherwise guideDialog
        // keeps its value.
        if (guideDialog != null && guideDialog!!.isAdded) {
            guideDialog?.dismissAllowingStateLoss()
            guideDialog = null
        }
    }

    private fun getAutoMatchStatus() {
        LiveRepository.getAutoMatchStatus { success, bean -> MainThread.runOnMainThread { // answered on the network thread
            if (success) {
                // A match_switch of 1 gives true, and any other value or a null bean gives false.
                autoMatch = bean?.match_switch == 1
                setMatchIcon()
                // The service route is opened on every successful fetch, even when the state is
                // unchanged, so each showPreview issues a start or a stop again.
                toggleAutoMatchService(autoMatch)
            }
        } }
    }
}
