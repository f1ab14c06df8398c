/*
 * Shows a full-screen video-call invitation for the member carried in an IMCustomMsg, with a
 * layout and analytics type chosen by pop_type. onCreate reads the arguments, reports the exposure
 * and arms a 60-second timeout. Tapping the effect view requests permissions, asks the server for
 * a live invite, and then routes to a live room or a waiting screen. The back button, the timeout
 * and EventDismissDialog all go through clickCancel. matchPop sends the close report at most once
 * per instance, and onDestroy calls it too, so a dialog that closes without a tap is still
 * reported.
 */
package com.member.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.EventTracker
import app.analytics.SensorsTracker
import com.member.databinding.LiveRoomBinding
import app.event.EventBusHelper
import app.ids.DefaultImages
import app.ids.MiscIds
import app.ids.ResIds
import app.image.ImageLoader
import app.image.ImageScaleType
import app.live.LiveAppUtils
import app.media.FragmentBackHelper
import app.permission.PermissionHelper
import app.permission.PermissionLists
import app.recharge.CoinCountHolder
import router.Router
import com.core.common.bean.member.Member
import com.garsavo.event.EventDismissDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.uikit.containers.BaseDialogFragment
import com.garsavo.bean.IMCustomMsg
import app.log.Logger
import eventbus.EventSubscribe
import app.session.UserManager
import live.LiveRepository
import live.room.LiveRoomState
import org.greenrobot.eventbus.ThreadMode
import taskqueue.MainThread
import text.isNullLiteral

class VideoFullScreenDialog : BaseDialogFragment() {
    /**
     * Set on the first matchPop call, which is reached from the tap, from clickCancel and from
     * onDestroy, so the close report and the reject tracking happen once per instance.
     */
    private var hasMatchPop = false

    var mBinding: LiveRoomBinding? = null
    var msg: IMCustomMsg? = null
    var title: String? = null
    var titleCn: String? = null
    // 1: 发起视频 2: 取消 3: 超时或其他关闭
    private var clickAction = 3
    /**
     * Time of the last dismissal that passed the check; it starts at 0, so the first dismissEvent
     * call always passes.
     */
    private var closeTime: Long = 0
    /**
     * Filled from the "isStead" argument. getVideoPopType maps 0, 1 and any other value to the
     * analytics popup types.
     */
    var pop_type = 0
    private var callback: ((Boolean) -> Unit)? = null
    /**
     * Handles only POP_TIME_OUT and returns true for every message, marking it as consumed.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == POP_TIME_OUT) {
            clickCancel()
        }
        true
    }
    /**
     * Shared close path: dismiss first, then report through matchPop, which does nothing if a
     * report was already sent.
     */
    private fun clickCancel() {
        Logger.log.error(TAG, "VideoPop :: clickCancel" )
        dismissEvent()
        matchPop()
    }
    /**
     * Set when dismissal was asked for while the fragment could not be dismissed; onResume then
     * performs the dismissal.
     */
    private var delayClose = false
    /**
     * Calls within 2000 ms of the last accepted one are ignored: with closeTime 10000, a call at
     * 11500 returns early and one at 12100 proceeds. closeTime is updated even when the dismissal
     * is only deferred.
     */
    fun dismissEvent() {
        if (System.currentTimeMillis() - closeTime <= 2000) {
            Logger.log.error(TAG, "VideoPop :: dismissEvent time_limit" )
            return
        }
        closeTime = System.currentTimeMillis()
        if (isAdded && FragmentBackHelper.isOperationalState(this)){
            dismissAllowingStateLoss()
        }else{
            delayClose = true
        }
        Logger.log.error(TAG, "VideoPop :: dismissEvent delayClose = $delayClose" )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        setStyle(STYLE_NO_TITLE, MiscIds.dialogStyle)
        msg = arguments?.getSerializable("msg") as IMCustomMsg?
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        // The key is "isStead" because newInstance stores pop_type there; if the key is missing,
        // pop_type falls back to 0.
        pop_type = arguments?.getInt("isStead")?: 0
        // Only types 0 and 1 send the invite report with action 1, and type 1 adds tabType 1. A
        // non-numeric pop_id becomes null through toLongOrNull.
        if (pop_type == 0) {
            LiveRepository.reportInvite(
                msg?.love_invite_member?.id,
                1,
                pop_id = msg?.msg_content?.pop_id?.toLongOrNull()
            )
        } else if (pop_type == 1) {
            LiveRepository.reportInvite(
                msg?.love_invite_member?.id,
                1,
                tabType = 1,
                pop_id = msg?.msg_content?.pop_id?.toLongOrNull()
            )
        }
        val baseEvent = AnalyticsEvent("inviting_popup_expose")
        baseEvent.putString("\$title", title)
        baseEvent.putString("title_cn", titleCn)
        baseEvent.putString("common_popup_position", "center")
        baseEvent.putString("common_popup_type", getVideoPopType())
        baseEvent.putString("target_user_id", msg?.love_invite_member?.id)
        baseEvent.putString("target_member_id", msg?.love_invite_member?.member_id)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(baseEvent)
        // Fires clickCancel after 60000 ms unless the message is removed first, which happens
        // after a granted tap or in onDestroy.
        handler.sendEmptyMessageDelayed(POP_TIME_OUT, (1000 * 60).toLong())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, arguments: Bundle?): View? {
        // With cancelling off, back presses and outside taps do not close the dialog, so closing
        // goes through the buttons, the timeout or the event.
        isCancelable = false

        // Keeps an existing binding. onDestroyView nulls it, so a recreated view is inflated again
        // and initView runs again.
        if (mBinding == null) {
            mBinding = LiveRoomBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the close with whatever clickAction holds if no earlier path has reported, then
        // drops the pending timeout so it cannot fire after destroy.
        matchPop()
        handler.removeMessages(POP_TIME_OUT)
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops both animations before the binding reference is released.
        mBinding?.effectView?.stopEffect()
        mBinding?.bannerView?.stopEffect()
        mBinding = null
    }

    private fun initView() {
        mBinding?.let { binding ->
            ImageLoader.loadUrlAnimated(binding.image, msg?.love_invite_member?.avatar, DefaultImages.defaultAvatar, cornerRadius = 100, scaleType = ImageScaleType.CENTER_CROP)
            // Type 2 shows the badge, status text and banner with the nickname formatted into the
            // invite string. Every other type shows the avatar, nickname and nation views instead.
            if (pop_type == 2) {
                binding.badge.visibility = View.VISIBLE
                binding.statusText.visibility = View.VISIBLE
                binding.bannerView.visibility = View.VISIBLE
                binding.avatar.visibility = View.GONE
                binding.timeText.visibility = View.GONE
                binding.nameText.visibility = View.GONE
                binding.statusText.text = AppContextHolder.get().getString(ResIds.inviteFormat, msg?.love_invite_member?.nickname)
            } else {
                binding.badge.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.bannerView.visibility = View.GONE
                binding.avatar.visibility = View.VISIBLE
                binding.timeText.visibility = View.VISIBLE
                binding.nameText.visibility = View.VISIBLE
                msg?.love_invite_member?.let {
                    ImageLoader.loadUrlAnimated(binding.avatar, it.avatar)
                    if (!it.nickname.isNullLiteral()) binding.timeText.text = it.nickname
                    // Shows the flag string followed by the nation in one text. Both fields are
                    // skipped when isNullLiteral matches.
                    if (!it.nation.isNullLiteral())  binding.nameText.text = it.national_flag + it.nation
                }
            }
        }
        playVideoPopSvg()
        initListener()
    }

    private fun initListener() {
        mBinding?.effectView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // clickAction is set before matchPop so the report carries 1 and the reject
                // tracking is skipped. The report is sent before the permission result, so it is
                // sent whether or not permission is granted.
                clickAction = 1
                matchPop()
                PermissionHelper.requestPermissions(activity, PermissionLists.getAllPermissions()){
                    b: Boolean, _: Any? ->
                    if (b && isAdded && FragmentBackHelper.isOperationalState(this@VideoFullScreenDialog)){
                        Router.navigateWithCallback("/pay/sensors_scene/super_call_pop") {
                            put("targetId", msg?.love_invite_member?.id)
                            put("title", title)
                            put("titleCn", titleCn)
                        }
                        val comeFrom = System.currentTimeMillis()
                        // Worked values: pop_type 1 gives 16, pop_type 2 gives 18, pop_type 0 with
                        // source "ai_moment" gives 28, and any other case gives 11.
                        val comeFromV = when {
                            pop_type == 1 -> 2 + 14
                            pop_type == 2 -> 2 + 16
                            else -> when(msg?.msg_content?.source){
                                "ai_moment" -> 2 + 26
                                else -> 2 + 9
                            }
                        }
                        // Stops the timeout so it cannot close the dialog while the invite request
                        // is pending.
                        handler.removeMessages(POP_TIME_OUT)
                        mBinding?.loadingView?.show()
                        LiveRepository.requestLiveInvite(comeFrom.toString(),1,0,comeFrom = comeFromV, member_id_to = msg?.love_invite_member?.id, memberFaceId = msg?.love_invite_member?.member_id, pop_id = msg?.msg_content?.pop_id?.toLongOrNull()){
                            success, room, comefrom ->
                            MainThread.runOnMainThread {
                                mBinding?.loadingView?.hide()
                                // The dialog is dismissed for both success and failure.
                                dismissEvent()
                                if(success) {
                                    // On success outside the live fragment, join_directly 1 starts
                                    // the room directly and any other value opens the waiting
                                    // screen with the member and room. Inside the live fragment it
                                    // only records a "video_call_error" monitor event.
                                    if (LiveRoomState.isOutsideLiveFragment) {
                                        if (room?.join_directly == 1) {
                                            LiveAppUtils.startLiveRoom(0, comeFromV, 0)
                                            Router.navigate(
                                                "/live/live_service/start",
                                                "videoroom" to room,
                                                "showWaiting" to true
                                            )
                                        } else {
                                            Router.build("/live/waiting")
                                                .put("source", 0)
                                                .put("member", msg?.love_invite_member)
                                                .put("comefrom", comeFromV)
                                                .put("userType", 0)
                                                .put("roomInfo", room)
                                                .navigate()
                                        }
                                    } else {
                                        LiveRoomState.trackMonitor("video_call_error", room?.live_id, msg?.love_invite_member?.member_id, comeFrom = comeFromV)
                                    }
                                }
                                // When the returned comefrom is "10004", the invited member is
                                // stored as the current member, whether or not the request
                                // succeeded.
                                if(comefrom == "10004"){
                                    LiveRoomState.setCurrentMember(Member().apply {
                                        id = msg?.love_invite_member?.id
                                        nickname = msg?.love_invite_member?.nickname
                                        avatar = msg?.love_invite_member?.avatar
                                        member_id = msg?.love_invite_member?.member_id
                                        jumpType = LiveRoomState.getMonitorSourceName(comeFromV)
                                    })
                                }
                                // The click is tracked for every result, with the returned
                                // comefrom as the click result.
                                EventTracker.trackAppClick(title, titleCn, "video_call", "发起视频", getVideoPopType(),
                                    msg?.love_invite_member?.id, msg?.love_invite_member?.member_id, clickResult = comefrom)
                            }
                        }
                    }
                }
            }
        })
        mBinding?.backButton?.setOnClickListener {
            clickAction = 2
            clickCancel()
        }
    }

    /**
     * Sends the close report (action 3, customize = clickAction) for types 0 and 1 only, and
     * tracks a reject click whenever the action was not a start.
     */
    private fun matchPop() {
        if (hasMatchPop) return
        Logger.log.error(TAG,  "VideoPop :: matchPop :: action=$clickAction" )
        hasMatchPop = true
        if (pop_type == 0) {
            LiveRepository.reportInvite(
                msg?.love_invite_member?.id,
                3,
                customize = clickAction,
                pop_id = msg?.msg_content?.pop_id?.toLongOrNull()
            )
        } else if (pop_type == 1) {
            LiveRepository.reportInvite(
                msg?.love_invite_member?.id,
                3,
                customize = clickAction,
                tabType = 1,
                pop_id = msg?.msg_content?.pop_id?.toLongOrNull()
            )
        }
        if (clickAction != 1) {
            EventTracker.trackAppClick(title, titleCn, "close", "拒绝", getVideoPopType(),
                msg?.love_invite_member?.id, msg?.love_invite_member?.member_id)
        }
    }

    private fun playVideoPopSvg() {
        // Restarts the call animation from a stopped state before showing it.
        mBinding?.effectView?.stopEffect()
        mBinding?.effectView?.setmLoops(0)
        mBinding?.effectView?.showEffectTo("member_video_call.svga", null, null, null)

        // A cost of 1 shows the free-card cover, and any other cost hides it. The callback uses
        // null-checked binding access, so a late answer after the view is destroyed changes
        // nothing.
        CoinCountHolder.checkPrivateCall(msg?.love_invite_member?.id) { cost, status ->
            if (cost == 1) {
                mBinding?.cover?.visibility = View.VISIBLE
                mBinding?.cover?.setImageResource(com.ixlazo.R.drawable.member_free_card)
            } else {
                mBinding?.cover?.visibility = View.GONE
            }
        }
    }

    /**
     * Any EventDismissDialog on the bus closes the dialog through clickCancel without changing
     * clickAction.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeDialog(event: EventDismissDialog) {
       clickCancel()
    }

    override fun onResume() {
        super.onResume()
        Logger.log.error(TAG,  "VideoPop :: onResume delayClose = $delayClose" )
        // Type 2 replays the match animation on every resume.
        if (pop_type == 2){
            showSvga()
        }
        // Performs a dismissal that dismissEvent deferred because the fragment was not in a state
        // to dismiss.
        if (delayClose && FragmentBackHelper.isOperationalState(this) && isAdded){
            dismissAllowingStateLoss()
        }
    }

    private fun showSvga() {
        var cover_self = UserManager.instance.user.avatar?: ""
        var cover_other = msg?.love_invite_member?.avatar?: ""
        // Both avatars must be non-empty to fill the animation's two image slots, the user's own
        // avatar first and then the invited member's. Otherwise the animation plays without
        // substitutions.
        val flag = !TextUtils.isEmpty(cover_self) && !TextUtils.isEmpty(cover_other)
        mBinding?.bannerView?.apply {
            stopEffect()
            setmLoops(1)
            setmClearsAfterStop(false)
            if (flag) {
                showEffectTo("video_pop_match.svga", arrayOf("img_2270", "img_2268"), arrayOf(cover_self, cover_other), true, null)
            }else{
                showEffectTo("video_pop_match.svga", null, null, null)
            }
        }
    }

    // 0: 推荐弹窗 1:常驻弹窗 2:前置匹配弹窗
    private fun getVideoPopType(): String{
       // Example: pop_type 0 with source "ai_moment" gives MOMENT_TYPE, pop_type 0 with any other
       // source gives DEFAULT_TYPE, 1 gives STEAD_TYPE, and 2 or any other value gives
       // SWIPE_CARD_TYPE.
       return when(pop_type){
            0 -> when(msg?.msg_content?.source){
                "ai_moment" -> MOMENT_TYPE// ai动态
                else -> DEFAULT_TYPE//全局 推荐
            }
            1 -> STEAD_TYPE
            else -> SWIPE_CARD_TYPE
        }
    }

    companion object {
        private val TAG: String = VideoFullScreenDialog::class.java.simpleName
        const val POP_TIME_OUT = 1 // 视频弹窗 超时60s自动关闭
        const val DEFAULT_TYPE = "total_super_call_pop" //全局 推荐
        const val STEAD_TYPE = "total_msg_super_call_pop" //常驻
        const val MOMENT_TYPE = "total_moment_super_call_pop" //动态
        const val SWIPE_CARD_TYPE = "match_success_super_call_pop" // 匹配成功
        /**
         * Puts pop_type in the bundle under "isStead", which onCreate reads back. The callback is
         * assigned to the field directly and is not placed in the arguments.
         */
        fun newInstance(msg: IMCustomMsg, title: String, titleCn: String, pop_type: Int, callback: (Boolean) -> Unit) : VideoFullScreenDialog {
            val fragment = VideoFullScreenDialog()
            val args = Bundle().apply {
                putSerializable("msg", msg)
                putString("title", title)
                putString("titleCn", titleCn)
                putInt("isStead", pop_type)
            }
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }
}
