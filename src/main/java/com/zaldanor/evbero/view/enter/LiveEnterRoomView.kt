/*
 * Shows a slide-in banner when the event bus delivers an open EventEnterRoomMsg, filled with the
 * member's avatar, the live mode, a title and optional content text. A banner is not shown if one
 * is already visible, if the visible fragment's tag names one of several live, game or web-view
 * screens, if the app is in the background, or while recharge or feedback UI is active. Each show
 * tracks an exposure event and schedules a hide after four seconds, and hideToken decides whether
 * that delayed hide still applies. A tap records an analytics event and then opens either the
 * member's detail page or the live route.
 */
package com.zaldanor.evbero.view.enter

import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import eventbus.EventSubscribe
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.IdHelper
import com.garsavo.event.EventEnterRoomMsg
import com.zaldanor.evbero.databinding.BaseHeadSpreadBinding
import app.event.EventBusHelper
import app.member.MemberCommonModule
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.recharge.ChatRecharge
import router.Router
import taskqueue.MainThread
import app.analytics.SensorsTracker
import app.session.UserManager
import app.util.dpToPx

class LiveEnterRoomView : ConstraintLayout {

    companion object {
        const val TAG = "EvbeRoCallView"
    }

    /**
     * Set by init in both constructors; the layout is inflated into this view, so binding.root is
     * the inflated content that the show and hide steps toggle.
     */
    var binding: BaseHeadSpreadBinding? = null

    /**
     * Counts shows so that only the most recent delayed hide takes effect. Example: show A sets it
     * to 1 and show B later sets it to 2, so A's hide at its 4 s mark finds 1 != 2 and leaves B's
     * banner up.
     */
    private var hideToken = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.view_live_enter_room,
            this,
            true
        )
    }

    /**
     * Subscribes only while attached, so events that arrive while the view is off-screen never
     * show a banner; paired with the unregister in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * A closed event hides the banner at once but leaves hideToken unchanged, so the earlier
     * pending hide still runs later and only sets GONE again.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun showFloatView(floatEvent: EventEnterRoomMsg) {
        if (!floatEvent.isOpen) {
            binding?.root?.visibility = GONE
            return
        }

        // An open event that arrives while the banner is visible is ignored entirely: content,
        // click target and hide timer all stay from the first event.
        if (binding?.root?.visibility == VISIBLE) return

        val fragment = DefaultNavigator.getVisibleFragment()
        val visibleTag = fragment?.tag

        // Tags are matched by substring, so any tag containing one of these class names suppresses
        // the banner; a fragment with a null tag passes this check.
        if (visibleTag != null &&
            (visibleTag.contains("com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment") ||
                    visibleTag.contains("com.live.api.ui.live.LiveFragment") ||
                    visibleTag.contains("com.quararo.webview.ui.FullGameWebViewFragment") ||
                    visibleTag.contains("com.zaldanor.evbero.party.NorviTraFragment") ||
                    visibleTag.contains("com.zaldanor.evbero.party.PartyCloseFragment") ||
                    visibleTag.contains("com.zaldanor.evbero.cp.CpLiveFragment"))
        ) {
            return
        }

        if (visibleTag != null && visibleTag.contains("com.quararo.webview.ui.WebViewFragment")) {
            return
        }

        if (!AppContextHolder.isAppForeground()) return

        if (ChatRecharge.isRechargeActive() || ChatRecharge.isFeedbackVisible()) {
            return
        }

        // 动画
        val animatorMove = ObjectAnimator
            .ofFloat(
                binding?.root,
                "translationY",
                -70.dpToPx().toFloat(),
                0.dpToPx().toFloat()
            )
            .setDuration(400)
        val animatorAlpha = ObjectAnimator.ofFloat(binding?.root, "alpha", 0f, 1f)
            .setDuration(400)
        // The two animators run together with no ordering, so over the same 400 ms the card slides
        // down 70 dp into place while fading in from transparent.
        val animatorSet = AnimatorSet().apply {
            play(animatorMove)
            play(animatorAlpha)
        }
        animatorSet.start()

        // view
        binding?.root?.visibility = VISIBLE
        binding?.headSpread?.apply {
            visibility = VISIBLE
            setHeadUrl(floatEvent.msgContent?.member?.avatar)
            showLiveStatus(floatEvent.msgContent?.live_room?.mode)
        }

        val msgContent = floatEvent.msgContent
        // Modes 2 and 3 select the single background; any other mode, including a null one, falls
        // back to the default background.
        val isSingleV2 = msgContent?.live_room?.mode == 2
        val isCpV2 = msgContent?.live_room?.mode == 3
        if (isSingleV2 || isCpV2) {
            binding?.nameText?.setBackgroundResource(DrawableIds.bg_live_enter_room_single)
        } else {
            binding?.nameText?.setBackgroundResource(DrawableIds.bg_live_enter_room_default)
        }
        binding?.nameText?.text =
            AppContextHolder.getContext().getString(StringRes.live_enter_room_title) + "\uD83D\uDE18"

        // Only a null content hides idText; an empty string still leaves it visible with blank
        // text.
        msgContent?.content?.let {
            binding?.idText?.visibility = VISIBLE
            binding?.idText?.text = it
        } ?: run {
            binding?.idText?.visibility = GONE
        }

        // The listener is replaced on each show, so a tap always acts on the event that was shown
        // most recently.
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                binding?.root?.visibility = GONE

                // 数据埋点
                val liveId = floatEvent.msgContent?.live_room?.live_id
                val roomId = floatEvent.msgContent?.live_room?.room_id.toString()
                val targetUserId = floatEvent.msgContent?.member?.member_id
                val targetId = floatEvent.msgContent?.member?.id
                EvbeRoManager.norviTraSensors(
                    "live_room_banner", "直播房间banner", liveId, roomId, targetId, targetUserId
                ) {
                    put(
                        "relationship_id",
                        IdHelper.idRelationship(
                            UserManager.getInstance().member.id,
                            floatEvent.msgContent?.member?.id
                        ) ?: ""
                    )
                }

                // The member detail page is used only when the mode counts as a live-room mode and
                // join_directly is not 1, which includes a null value; every other case opens the
                // live route.
                if (EvbeRoManager.isLiveRoomMode(floatEvent.msgContent?.live_room?.mode)
                    && floatEvent.msgContent?.live_room?.join_directly != 1) {
                    MemberCommonModule.jumpToMemberDetail(
                        floatEvent.msgContent?.member?.id,
                        jumpType = "live_room_banner"
                    )
                    return
                }

                // 跳转到派对房间
                Router.openRoute(
                    "/evbeRo/live",
                    "live_id" to floatEvent.msgContent?.live_room?.live_id,
                    "room_id" to floatEvent.msgContent?.live_room?.room_id,
                    "room_mode" to floatEvent.msgContent?.live_room?.mode,
                    "source" to 12,
                    "page" to "live_room_banner",
                )
            }
        })

        // 定时关闭
        val token = ++hideToken
        MainThread.runOnMainThread(4000L) {
            // This hides the container after 4000 ms even if it was already closed by a tap or a
            // close event, unless a newer banner has been shown since.
            if (token == hideToken) binding?.root?.visibility = GONE
        }

        // 曝光
        val exposureEvent = AnalyticsEvent("app_element_expose").apply {
            putString("\$element_content", "live_room_banner")
            putString("element_content_cn", "直播房间banner")
            val targetId = floatEvent.msgContent?.member?.id
            putString("target_user_id", targetId)
            putString(
                "relationship_id",
                IdHelper.idRelationship(UserManager.getInstance().member.id, targetId) ?: ""
            )
        }
        // When no SensorsTracker service is found, the exposure event is dropped without being
        // tracked.
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(exposureEvent)
    }
}
