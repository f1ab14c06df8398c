/*
 * Shows a full-screen invitation popup for a video call with the member carried in an IMCustomMsg,
 * and handles accept, decline and timeout. newInstance packs the message, titles and popup type
 * into arguments. onCreate reads them back, reports the exposure and arms a 60-second timeout on a
 * main-looper handler. onCreateView builds the layout once per view. The close button, the timeout
 * and an EventDismissDialog all end in clickCancel, while accepting opens a payment popup and, on
 * success, starts a video call whose result picks a live room or a waiting page; both paths close
 * through dismissEvent.
 */
package com.zaldanor.home.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.session.UserManager
import activitytracker.ActivityTracker
import app.analytics.AnalyticsTracker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.core.common.utils.AppContextHolder as AppRouter
import appstate.AppStateManager
import com.zaldanor.home.databinding.VideoFullScreenBinding
import app.event.EventBusHelper
import app.image.ImageScaleType
import com.core.common.bean.live.VideoRoom
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.zaldanor.home.R
import com.garsavo.bean.IMCustomMsg
import com.garsavo.event.EventDismissDialog
import analytics.AnalyticsEvent
import guard.FragmentGuard
import app.image.ImageLoader
import liverequest.LiveRequestManager
import livepay.LiveFragmentBinding
import livepay.PageSource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router as RouteNavigator
import service.ServiceLocator
import text.SafeTextUtils
import taskqueue.MainThread as TaskRunner
import videopop.VideoPopController

class VideoFullScreenDialog : BaseDialogFragment() {
    private var mContext: Context? = null
    protected var mBinding: VideoFullScreenBinding? = null
    /**
     * Set only by newInstance and kept outside the Bundle, so an instance rebuilt from its
     * arguments has no callback; dismissEvent checks for null before calling it.
     */
    private var callback: ((Boolean) -> Unit)? = null
    var msg: IMCustomMsg? = null
    /**
     * Read from the isStead argument. Values 0 and 1 pick the default or stead report calls. Value
     * 2 switches the layout to the match variant. Any other value gets SWIPE_CARD_TYPE, call code
     * 11 and no report.
     */
    var pop_type: Int = 0
    var title: String? = null
    var titleCn: String? = null

    /**
     * Runs the 60-second auto-decline: message 1, posted in onCreate, calls clickCancel. It is
     * removed when the payment popup succeeds and in onDestroy, and returning true marks the
     * message handled.
     */
    val handler: Handler =
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == 1) {
                clickCancel()
            }
            true
        })

    // 拒绝视频通话
    private fun clickCancel() {
        dismissEvent()
        if (pop_type == 0) {
            LiveRequestManager.reportDefaultPop(msg?.love_invite_member?.id, 3)
        } else if (pop_type == 1) {
            LiveRequestManager.reportSteadPop(msg?.love_invite_member?.id, 3)
        }
        // The popup type comes from getVideoPopType, as for the show and call events.
        val type = getVideoPopType()
        AnalyticsTracker.trackPopupClick(
            title,
            titleCn,
            "close",
            "拒绝",
            type,
            msg?.love_invite_member?.id
        )
    }

    /**
     * Dismissal is skipped when the fragment is no longer added or FragmentGuard rejects it, but
     * the callback still receives false either way. Allowing state loss lets this run after the
     * host has saved its state.
     */
    private fun dismissEvent() {
        if (isAdded && FragmentGuard.isSafe(this)) {
            dismissAllowingStateLoss()
        }
        if (callback != null) {
            callback!!.invoke(false)
        }
    }

    /**
     * Maps 0 to DEFAULT_TYPE and 1 to STEAD_TYPE; anything else, including 2, maps to
     * SWIPE_CARD_TYPE.
     */
    private fun getVideoPopType(): String {
        when (pop_type) {
            0 -> return DEFAULT_TYPE
            1 -> return STEAD_TYPE
            else -> return SWIPE_CARD_TYPE
        }
    }

    private fun initListener() {
        if (mBinding != null) {
            mBinding!!.mainSvga.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The call starts only if the payment popup reports isOk and the fragment is
                    // still attached; otherwise the dialog stays open and the timeout keeps
                    // running.
                    LiveFragmentBinding.showPop(
                        ActivityTracker.currentActivity(),
                        PageSource.current()
                    ) { isOk: Boolean, _: Any? ->
                        if (isOk && isAdded && FragmentGuard.isSafe(this@VideoFullScreenDialog)) {
                            RouteNavigator.open("/pay/sensors_scene/super_call_pop") {
                                withParam("targetId", msg?.love_invite_member?.id)
                                withParam("targetAvatar", msg?.love_invite_member?.avatar)
                                withParam("title", title)
                                withParam("titleCn", titleCn)
                            }
                            val beginTime = System.currentTimeMillis()
                            // Call source code by pop type: pop_type 1 gives 16, 2 gives 18, and 0
                            // or any other value gives 11. The same code goes to trackEvent and
                            // the waiting page.
                            val popType =
                                if (pop_type == 1) 16 else if (pop_type == 2) 18 else 11
                            // Cancels the pending 60-second decline, so the timeout cannot close
                            // the dialog and report a reject while the call request is in flight.
                            handler.removeMessages(1)
                            mBinding?.loadingView?.show()
                            // The current time is the request's string id and is reused as the
                            // waiting page's timestamp, so both carry one value.
                            LiveRequestManager.startVideoCall(
                                beginTime.toString() + "",
                                1,
                                0,
                                popType,
                                msg?.love_invite_member?.id,
                                memberId = msg?.love_invite_member?.member_id
                            ) { livePreCheck: Boolean, roomInfo: VideoRoom?, errorId: String? ->
                                TaskRunner.postDelayed {
                                    // The dialog closes and the callback gets false whatever the
                                    // outcome. Navigation happens only if the pre-check passed and
                                    // the app is in the foreground.
                                    mBinding?.loadingView?.hide()
                                    dismissEvent()
                                    if (livePreCheck) {
                                        if (AppStateManager.isForeground) {
                                            val memberInfo =
                                                msg?.love_invite_member
                                            // A null roomInfo makes this test false and goes to
                                            // the waiting page. A join_directly of 1 skips the
                                            // waiting page and starts the live service with the
                                            // room.
                                            if (roomInfo?.join_directly == 1) {
                                                ActivityTracker.trackEvent(
                                                    0,
                                                    popType,
                                                    0
                                                )
                                                RouteNavigator.start(
                                                    "/live/live_service/start",
                                                    "videoroom" to roomInfo,
                                                    "showWaiting" to true
                                                )
                                            } else {
                                                RouteNavigator.build("/live/waiting")
                                                    .withParam("source", 0)
                                                    .withParam("member", memberInfo)
                                                    .withParam("comefrom", popType)
                                                    .withParam("userType", 0)
                                                    .withParam("timestamp", beginTime)
                                                    .withParam("roomInfo", roomInfo)
                                                    .go()
                                            }
                                        }
                                    }
                                    // Logged on every result, with errorId from the call request,
                                    // even when no navigation took place.
                                    AnalyticsTracker.trackVideoCallClick(
                                        title,
                                        titleCn,
                                        "video_call",
                                        "发起视频",
                                        getVideoPopType(),
                                        msg?.love_invite_member?.id,
                                        msg?.love_invite_member?.member_id, errorId
                                    )
                                }
                            }
                        }
                    }
                }
            })

            mBinding!!.closeButton.setOnClickListener {
                // Closing counts as a decline, with the same reports as the timeout.
                clickCancel()
            }
        }
    }

    /**
     * Builds the screen for the current pop_type, then starts the animation and wires the
     * listeners. Called only from onCreateView when a new binding was inflated, so it runs once
     * per view.
     */
    private fun initView() {
        if (mBinding != null) {
            ImageLoader.load(
                mBinding!!.avatarImage,
                msg?.love_invite_member?.avatar,
                R.drawable.global_placeholder,
                false,
                null,
                100, ImageScaleType.CENTER_CROP, null
            )
            // Type 2 shows the match badge, nickname and animation and hides the partner card;
            // every other type does the reverse.
            if (pop_type == 2) {
                mBinding!!.matchBadge.visibility = View.VISIBLE
                mBinding!!.matchNickname.visibility = View.VISIBLE
                mBinding!!.matchSvga.visibility = View.VISIBLE

                mBinding!!.partnerAvatar.visibility = View.GONE
                mBinding!!.partnerNickname.visibility = View.GONE
                mBinding!!.partnerNation.visibility = View.GONE
                mBinding!!.matchNickname.text =
                    AppRouter.context().getString(
                        R.string.match_pair,
                        msg?.love_invite_member?.nickname
                    )
            } else {
                mBinding!!.matchBadge.visibility = View.GONE
                mBinding!!.matchNickname.visibility = View.GONE
                mBinding!!.matchSvga.visibility = View.GONE

                mBinding!!.partnerAvatar.visibility = View.VISIBLE
                mBinding!!.partnerNickname.visibility = View.VISIBLE
                mBinding!!.partnerNation.visibility = View.VISIBLE

                val loveInvite = msg?.love_invite_member

                loveInvite?.let { memberInfo ->
                    ImageLoader.load(mBinding!!.partnerAvatar, memberInfo.avatar)

                    // A blank nickname or nation leaves the view with whatever text the layout
                    // sets. The nation line is national_flag followed directly by nation, with no
                    // separator.
                    if (!SafeTextUtils.isBlank(memberInfo.nickname)) {
                        mBinding!!.partnerNickname.text = memberInfo.nickname
                    }

                    if (!SafeTextUtils.isBlank(memberInfo.nation)) {
                        mBinding!!.partnerNation.text =
                            memberInfo.national_flag + memberInfo.nation
                    }
                }
            }
        }
        playVideoPopSvg()

        initListener()
    }

    /**
     * Starts the main animation from a stopped state with loop count 0, then sets the overlay
     * image's visibility from VideoPopController's answer for this member. The safe calls on
     * mBinding make a reply after onDestroyView change nothing.
     */
    private fun playVideoPopSvg() {
        mBinding?.apply {
            mainSvga.stopEffect()
            mainSvga.setmLoops(0)
            mainSvga.showEffectTo("member_video_call_accept.svga", null, null, null)
        }
        VideoPopController.checkShowOverlay(msg?.love_invite_member?.id) { isShow ->
            if (isShow) {
                mBinding?.overlayImage?.visibility = View.VISIBLE
            } else {
                mBinding?.overlayImage?.visibility = View.GONE
            }
        }
    }

    /**
     * Plays the match animation once and keeps its last frame. clickEventId is true only when both
     * avatar strings are non-empty; then the own avatar and the peer avatar fill the two named
     * image slots in that order. If either is empty, for example when the peer has no avatar, the
     * animation plays with its default images.
     */
    private fun showSvga() {
        val selfImg = UserManager.instance().userInfo().avatar ?: ""
        val peerImg = msg?.love_invite_member?.avatar ?: ""
        var clickEventId = false
        if (!TextUtils.isEmpty(selfImg) && !TextUtils.isEmpty(peerImg)) {
            clickEventId = true
        }
        mBinding?.matchSvga?.let { svga ->
            svga.stopEffect()
            svga.setmLoops(1)
            svga.setmClearsAfterStop(false)

            if (clickEventId) {
                svga.showEffectTo(
                    "video_pop_match.svga",
                    arrayOf("img_2270", "img_2268"),
                    arrayOf(selfImg, peerImg),
                    true,
                    null
                )
            } else {
                svga.showEffectTo("video_pop_match.svga", null, null, null)
            }
        }
    }

    /**
     * An EventDismissDialog posted while this dialog is registered declines the invitation on the
     * main thread, with the same reports as the close button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeDialog(close: EventDismissDialog) {
        clickCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.full_screen_dialog
        )
        // Arguments are read before reporting because the exposure report, the popup type and the
        // timeout all depend on msg and pop_type.
        mContext = activity
        msg = arguments?.getSerializable("msg") as IMCustomMsg?
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        pop_type = arguments?.getInt("isStead") ?: 0 //0=默认，1=常驻，2=匹配成功后展示
        if (pop_type == 0) {
            // Exposure report code 1; pop_type 2 sends no report.
            LiveRequestManager.reportDefaultPop(msg?.love_invite_member?.id, 1)
        } else if (pop_type == 1) {
            LiveRequestManager.reportSteadPop(msg?.love_invite_member?.id, 1)
        }

        val builder = AnalyticsEvent("inviting_popup_expose")
        builder.put("\$title", title)
        builder.put("title_cn", titleCn)
        builder.put("common_popup_position", "center")
        builder.put("common_popup_type", getVideoPopType())
        builder.put("target_user_id", msg?.love_invite_member?.id)
        // The exposure event is dropped if ServiceLocator returns no AnalyticsTracker.
        ServiceLocator.get(AnalyticsTracker::class.java)?.track(builder)
        // 1000 * 60 ms = 60 seconds after creation, clickCancel runs unless message 1 was removed
        // first.
        handler.sendEmptyMessageDelayed(1, 1000 * 60L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside touches do not close the dialog, which leaves closing to
        // clickCancel and dismissEvent.
        isCancelable = false
        // Keeps an existing binding. After onDestroyView clears it, a new view is inflated and
        // initView runs again.
        if (mBinding == null) {
            mBinding = VideoFullScreenBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Bus registration and the timeout both start in onCreate, so they are undone here rather
        // than in onDestroyView.
        handler.removeMessages(1)
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both animations are stopped before the binding is dropped, so they do not keep running
        // on a detached view.
        mBinding?.let {
            it.mainSvga.stopEffect()
            it.matchSvga.stopEffect();
        }
        mBinding = null
    }

    override fun onResume() {
        super.onResume()
        // The match animation replays on every resume for type 2, because showSvga stops any
        // running effect first.
        if (pop_type == 2) {
            showSvga()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Exceptions from super.show, such as committing after the manager saved its state, are
        // discarded and the dialog is then not shown.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    companion object {
        private val TAG: String = VideoFullScreenDialog::class.java.simpleName
        const val POP_TIME_OUT: Int = 1
        /**
         * Values sent as common_popup_type on exposure and used by the close and video-call click
         * tracking.
         */
        const val DEFAULT_TYPE: String = "total_super_call_pop"
        const val STEAD_TYPE: String = "total_msg_super_call_pop"
        const val SWIPE_CARD_TYPE: String = "match_success_super_call_pop"

        fun newInstance(
            msg: IMCustomMsg,
            title: String,
            titleCn: String,
            stead: Int,
            callback: (Boolean) -> Unit
        ): VideoFullScreenDialog {
            // Stores the message as Serializable under msg and the type under isStead; onCreate
            // reads them back with the same keys.
            val bundle = Bundle()
            val dialog = VideoFullScreenDialog()
            bundle.putSerializable("msg", msg)
            bundle.putString("title", title)
            bundle.putString("titleCn", titleCn)
            bundle.putInt("isStead", stead)
            dialog.setArguments(bundle)
            dialog.callback = callback
            return dialog
        }
    }


}
