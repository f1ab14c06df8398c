/*
 * A floating view that shows the anchor's working state as groups of views: offline, working with
 * a local camera preview, a no-face hint and a match toggle. The layout is inflated at
 * construction, but every view field stays null until initView runs; until then, showPreview,
 * showOffView and setFaceView change nothing on screen through their null-safe calls. showPreview
 * starts the camera preview and fetches the match switch 500 ms later. A tap on the match icon
 * calls startAutoMatch. Both switch paths update autoMatch and the icon on the main thread, then
 * start or stop the match service by router path. The view registers on the event bus when
 * attached, and on detach it unregisters and dismisses MeldeBexManager.
 */
package com.quararo.iwee.live.ui.meldebex

import app.analytics.EventTracker
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.live.LiveStateHolder
import app.live.LocalPreview
import com.core.common.event.live.EventWorkingStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.getAppContext
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.common.meldebex.FloatingMagnetView
import com.quararo.iwee.live.ui.dialog.WorkingGuideDialog
import com.google.android.material.imageview.ShapeableImageView
import com.garsavo.event.EventDestroyPreview
import app.event.EventBusHelper
import eventbus.EventSubscribe
import app.image.ImageLoader.loadUrl as loadImage
import live.LiveRepository
import app.live.start.LiveStarter
import liveres.R
import live.room.LiveRoomState
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import router.Router
import taskqueue.runOnMainThread
import app.session.UserManager

class GoMeldeBexView : FloatingMagnetView {

    private var ivQuestion: ImageView? = null
    private var flContainer: FrameLayout? = null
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

    private var guideDialog: WorkingGuideDialog? = null
    private var cameraPreviewHelper: LocalPreview? = null

    private var mView: View? = null
    /**
     * Mirrors the last successful server answer. It starts false, so a tap before
     * getAutoMatchStatus answers asks to turn matching on.
     */
    private var autoMatch = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Pairs with the register in onAttachedToWindow, so a view attached again registers again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MeldeBexManager.dismiss()
        EventBusHelper.unregister(this)
    }

    companion object {
        const val TAG = "GoMeldeBexView"
    }

    init {
        // With this view as root, inflate attaches the layout to it and returns the root, so mView
        // is this view, and the lookups in initView search its inflated children.
        mView = inflate(context, R.layout.goMeldeBex, this)
    }

    /**
     * The activity is kept by the face listener and used on every tap.
     */
    fun initView(activity: Activity) {
        flContainer = mView?.findViewById<FrameLayout>(R.id.flContainer)
        ivQuestion = mView?.findViewById<ImageView>(R.id.ivQuestion)
        ivFace = mView?.findViewById<ImageView>(R.id.ivFace)
        ivClose = mView?.findViewById<ImageView>(R.id.ivClose)
        ivMatch = mView?.findViewById<ImageView>(R.id.ivMatch)
        tvMatchStatus = mView?.findViewById<TextView>(R.id.tvMatchStatus)
        tvWorking = mView?.findViewById<TextView>(R.id.tvWorking)
        ivAvatar = mView?.findViewById<ShapeableImageView>(R.id.ivAvatar)
        groupWorking = mView?.findViewById<Group>(R.id.groupWorking)
        groupOffline = mView?.findViewById<Group>(R.id.groupOffline)
        groupNoFace = mView?.findViewById<Group>(R.id.groupNoFace)
        groupMatch = mView?.findViewById<Group>(R.id.groupMatch)
        ivQuestion?.setOnClickListener(object : NoDoubleClickListener(3000) {
            override fun onNoDoubleClick(v: View) {
                // Dismisses any shown guide dialog before the field is replaced, so at most one is
                // tracked.
                hideDialog()
                guideDialog = WorkingGuideDialog.newInstance { }
                guideDialog?.let {
                    DefaultNavigator.showDialog(it)
                }
            }
        })
        tvWorking?.setOnClickListener(object : NoDoubleClickListener(3000) {
            override fun onNoDoubleClick(v: View) {
                hideDialog()
                EventBusHelper.post(EventWorkingStatus(1))
                EventTracker.trackAppClick("", "", "online_working", "在线工作")
            }
        })
        ivAvatar?.let {
            // The avatar is loaded only here, so a later change to the current user shows only
            // after initView runs again.
            loadImage(it, UserManager.currentUser.avatar)
        }
        ivClose?.setOnClickListener(object : NoDoubleClickListener(3000) {
            override fun onNoDoubleClick(v: View) {
                LiveStateHolder.setLinkMicActive(false)
                // cameraPreviewHelper is null if showPreview never ran, and the stop is skipped;
                // the preview is stopped before status 8 is posted.
                cameraPreviewHelper?.stopLocalPreview()
                EventBusHelper.post(EventWorkingStatus(8))
                EventTracker.trackAppClick("", "", "stop_working", "停止工作")
            }
        })
        ivMatch?.setOnClickListener(object : NoDoubleClickListener(3000) {
            override fun onNoDoubleClick(v: View) {
                // Asks for the opposite of autoMatch, which changes only on a successful answer,
                // so taps before that answer send the same request again.
                if (autoMatch) {
                    startAutoMatch(false)
                    EventTracker.trackAppClick("", "", "match_off", "关闭匹配")
                } else {
                    startAutoMatch(true)
                    EventTracker.trackAppClick("", "", "match_on", "打开匹配")
                }
            }
        })
        ivFace?.setOnClickListener(object : NoDoubleClickListener(3000) {
            override fun onNoDoubleClick(v: View) {
                hideDialog()
                LiveStarter.startRealTimeStatus(activity, 9)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onDestroyPreview(event: EventDestroyPreview) {
        // A null event message falls back to "click" as the extra parameter.
        LiveRoomState.trackClose(
            "close_small_window_live",
            null,
            null,
            extraParams = event.msg ?: "click"
        )
        MeldeBexManager.dismiss()
    }

    private fun hideDialog() {
        // Dismisses only a dialog that is added; one created but not yet added stays in the field
        // until the next open replaces it.
        if (guideDialog?.isAdded == true) {
            guideDialog?.dismissAllowingStateLoss()
            guideDialog = null
        }
    }

    private fun getAutoMatchStatus() {
        LiveRepository.getAutoMatchStatus { success, autoMatchStatusBean -> runOnMainThread { // answered on the network thread
            if (success) {
                // Only match_switch equal to 1 means on; a null bean or any other value turns the
                // icon off.
                val matchOn: Boolean = (autoMatchStatusBean?.match_switch == 1)
                autoMatch = matchOn
                setMatchIcon()
                //匹配状态发生变化，需要打开或者关闭匹配相关的service
                toggleAutoMatchService(matchOn)
            }
        } }
    }

    fun showPreview() {
        groupOffline?.visibility = View.GONE
        groupWorking?.visibility = View.VISIBLE
        groupNoFace?.visibility = View.GONE
        // The match group shows only while LiveStarter reports that nothing is started.
        if (LiveStarter.isStarted()) {
            groupMatch?.visibility = View.GONE
        } else {
            groupMatch?.visibility = View.VISIBLE
        }
        flContainer?.let {
            // Each call builds a new LocalPreview over flContainer and replaces the field;
            // showOffView and the close button stop whichever one is current.
            cameraPreviewHelper = LocalPreview(context, it)
            cameraPreviewHelper?.startLocalPreview()
        }
        // The switch is fetched 500 ms after the preview starts, and the answer updates the icon
        // and the service.
        runOnMainThread(500) {
            getAutoMatchStatus()
        }
    }

    fun showOffView() {
        // Stops the preview but keeps the helper, so a later close tap calls stop on it again.
        cameraPreviewHelper?.stopLocalPreview()
        groupOffline?.visibility = View.VISIBLE
        groupWorking?.visibility = View.GONE
        groupNoFace?.visibility = View.GONE
        groupMatch?.visibility = View.GONE
    }

    fun setFaceView(needFace: Boolean) {
        // needFace true hides the no-face group and false shows it.
        groupNoFace?.visibility = if (needFace) View.GONE else View.VISIBLE
    }

    fun startAutoMatch(flag: Boolean) {
        // The answer comes on the network thread: the views change on the main thread.
        LiveRepository.getAnchorLimitTips(flag, callback = { success, code, bean -> runOnMainThread {
            if (success) {
                autoMatch = flag
                setMatchIcon()
                toggleAutoMatchService(flag)
            } else if (code == 10008 && bean != null) {
                // Each null field of the bean falls back to its string resource, one field at a
                // time.
                val titleStr = bean.title ?: getAppContext().getString(R.string.live_dialog_invite_hint)
                val bodyStr = bean.body ?: getAppContext().getString(R.string.live_host_limit_message)
                val cancelStr = bean.cancel ?: getAppContext().getString(R.string.dialog_cancel)
                val confirmStr = bean.confirm ?: getAppContext().getString(R.string.dialog_confirm)
                val dialog = ConfirmQuitDialog.newInstance(
                    titleStr,
                    bodyStr,
                    cancelStr,
                    confirmStr,
                    cancelable = false
                ) {
                    // Only a true result navigates to the base info path; false just closes the
                    // dialog.
                    if (it) {
                        Router.navigate("/member/baseinfo")
                    }
                }
                DefaultNavigator.showDialog(dialog)
            }
        } })
    }

    /**
     * Called after each change to autoMatch, so the icon follows the last successful answer.
     */
    private fun setMatchIcon() {
        if (autoMatch) {
            ivMatch?.setImageResource(R.drawable.matchOn)
        } else {
            ivMatch?.setImageResource(R.drawable.matchOff)
        }
    }

    /**
     * Uses the same start and stop router paths as the view model's service toggle.
     */
    private fun toggleAutoMatchService(flag: Boolean) {
        if (flag) {
            Router.navigate("/live/match_service/start")
        } else {
            Router.navigate("/live/match_service/stop")
        }
    }

}
