/*
 * Shows an anchor's live video in a small card, through an RTC service that is obtained at
 * construction and set to video-call mode. Callers use it in order: setCallback stores the titles
 * and wires the click handlers, setTextureView makes the card visible, joins the party's channel
 * and mounts the video view, and setLeaveChannelView hides the card and leaves the channel. The
 * current PartyInfo and LiveAnchorStatus are kept in fields that the click handlers and the
 * exposure event share, so every event reports the party set last. Each click and each newly shown
 * party sends an analytics event with the anchor's ids and status.
 */
package com.quararo.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.payment.FeatureEntry
import app.payment.PageSource
import analytics.AnalyticsEvent
import router.Router
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.member.PartyInfo
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.IdHelper
import com.core.rtc.RtcService
import com.core.rtc.service.IRtcService
import com.quararo.common.databinding.ItemCardBinding
import app.session.UserManager
import liveroom.LiveRoomLayouts
import live.room.LiveRoomState
import rtc.LiveType
import rtc.RtcVendor

class LiveSmallPreviewView : ConstraintLayout {

    companion object {
        /**
         * VIDEO_CALL is the only value this view passes to the callback given to setCallback, and
         * it is sent when the cover image is tapped.
         */
        const val VIDEO_CALL = 1
        const val TAG: String = "LiveSmallPreviewView"
    }

    private var mTitle: String? = null
    private var mTitleCn: String? = null
    /**
     * Set once in init. Every channel call goes through it with safe calls, so if it is null,
     * joining, leaving and texture lookup all do nothing.
     */
    var agoraManager: IRtcService? = null
    /**
     * Non-null once setTextureView has joined a party's channel, and setLeaveChannelView clears
     * it. Its live_id decides whether a later setTextureView call is skipped.
     */
    private var mPartyInfo: PartyInfo? = null
    private var mAnchorStatus: LiveAnchorStatus? = null
    var binding: ItemCardBinding? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        // The layout is inflated with attachToParent set to true, so it becomes a child of this
        // view, and binding exposes cardRoot, imageCover, imageBadge and frameContainer.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LiveRoomLayouts.LIVE_SMALL_PREVIEW,this,true)
        initAgoraManager(context)
    }

    private fun initAgoraManager(context: Context) {
        LiveRoomState.instance.logger.e(
            TAG,
            "initAgoraManager :: "
        )
        agoraManager = RtcService.getInstance(context, RtcVendor.AGORA.value)
        agoraManager?.setLiveMode(LiveType.VIDEO_CALL)
    }

    private fun joinEvbeRo(partyInfo: PartyInfo?) {
        // 1.判断是否已经加入房间
        if (agoraManager?.isJoinChannelExInvoked(partyInfo?.rtc_server?.channel_id ?: "") == true) {
            return
        }
        LiveRoomState.instance.logger.e(
            TAG,
            "joinEvbeRo :: channelId = ${partyInfo?.rtc_server?.channel_id}"
        )
        // 2.房间信息——由声网sdk进行加入房间(预览界面，加入声网房间)
        agoraManager?.joinChannelEx(
            partyInfo?.rtc_server?.access_token ?: "",
            partyInfo?.rtc_server?.channel_id ?: "",
            partyInfo?.rtc_server?.rtc_uid ?: 0
        )

    }

    private fun leaveChannel(partyInfo: PartyInfo?) {
        LiveRoomState.instance.logger.e(
            TAG,
            "leaveChannel :: channelId = ${partyInfo?.rtc_server?.channel_id}"
        )
        // leaveChannelEx runs only when isJoinChannelInvoked returns false. A true result, or null
        // when agoraManager is null, skips leaving.
        if (agoraManager?.isJoinChannelInvoked() == false) {
            agoraManager?.leaveChannelEx(
                partyInfo?.rtc_server?.channel_id ?: "",
                partyInfo?.rtc_server?.rtc_uid ?: 0
            )
        }
    }

    /**
     * The titles are also stored for the exposure event in setTextureView, so calling this first
     * lets that event carry them; if it is not called first, they are sent as null.
     */
    fun setCallback(source:Int,title:String, titleCn:String, callback: (Int) -> Unit) {
        mTitle = title
        mTitleCn = titleCn
        // Tapping the card routes to the pay scene page with the live-hatch scene and the titles,
        // then tracks the click, and then opens the room from the stored PartyInfo. All ids are
        // read at click time, so they come from the last setTextureView call.
        binding?.cardRoot?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router.navigate(
                    "/pay/sensors_scene/common"
                ) {
                    put(
                        "scene",
                        PageSource.LIVE.value
                    )
                    put(
                        "referScene",
                        FeatureEntry.LIVE_HATCH.value
                    )
                    put("title", title)
                    put("titleCn", titleCn)
                }
                val eventBuilder = AnalyticsEvent("AppClickEvent")
                eventBuilder.putString("\$title", title)
                eventBuilder.putString("title_cn", titleCn)
                eventBuilder.putString("\$element_content", "live_hatch")
                eventBuilder.putString("element_content_cn","直播小窗")
                eventBuilder.putString("target_user_id", mAnchorStatus?.member_uid)
                eventBuilder.putString("target_member_id", mAnchorStatus?.member_id)
                eventBuilder.putString("relationship_id", IdHelper.relationshipId(mAnchorStatus?.member_uid,UserManager.getCurrentUser().id))
                // Status 1 maps to online, 4 maps to busy, and anything else, including null, maps
                // to offline; for example, status 2 is reported as offline. The other two events
                // use the same mapping.
                val userStatus = when (mAnchorStatus?.online_status) {
                    1 -> "online"
                    4 -> "busy"
                    else -> "offline"
                }
                eventBuilder.putString("target_user_status", userStatus)
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(eventBuilder)

                Router.openWithParams(
                    "/join/evbeRo",
                    "live_id" to mPartyInfo?.live_id,
                    "room_id" to mPartyInfo?.room_id,
                    "room_mode" to mPartyInfo?.mode,
                    "source" to source,
                    "page" to "live_hatch"
                )
            }
        })
        // Tapping the cover only tracks a video_call click and passes VIDEO_CALL to the caller's
        // callback. It does not navigate.
        binding?.imageCover?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val eventBuilder = AnalyticsEvent("AppClickEvent")
                eventBuilder.putString("\$title", title)
                eventBuilder.putString("title_cn", titleCn)
                eventBuilder.putString("\$element_content", "video_call")
                eventBuilder.putString("element_content_cn","发起视频")
                eventBuilder.putString("common_popup_type","live_hatch")
                eventBuilder.putString("target_user_id", mAnchorStatus?.member_uid)
                eventBuilder.putString("target_member_id", mAnchorStatus?.member_id)
                eventBuilder.putString("relationship_id", IdHelper.relationshipId(mAnchorStatus?.member_uid,UserManager.getCurrentUser().id))
                val userStatus = when (mAnchorStatus?.online_status) {
                    1 -> "online"
                    4 -> "busy"
                    else -> "offline"
                }
                eventBuilder.putString("target_user_status", userStatus)
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(eventBuilder)
                callback(VIDEO_CALL);
            }
        })
    }

    /**
     * When show is false the badge is set to GONE, so it takes up no layout space.
     */
    fun setCard(show: Boolean) {
        if (show) {
            binding?.imageBadge?.setVisibility(View.VISIBLE)
        } else {
            binding?.imageBadge?.setVisibility(View.GONE)
        }
    }

    /**
     * The card is always hidden. Leaving the channel, clearing mPartyInfo and removing the video
     * view happen only when a party is set, so a second call only hides the card.
     */
    fun setLeaveChannelView() {
        setVisibility(View.GONE)
        if (null != mPartyInfo) {
            leaveChannel(mPartyInfo)
            mPartyInfo = null
            binding?.frameContainer?.removeAllViews()
        }
    }

    fun setTextureView(partyInfo: PartyInfo, anchorStatus: LiveAnchorStatus) {
        setVisibility(View.VISIBLE)
        // A repeat call with the same live_id returns right after making the card visible. The
        // joined channel, the video view and the earlier anchor status all stay as they were.
        if (((null != mPartyInfo) && (mPartyInfo?.live_id == partyInfo?.live_id))) {
            return
        }
        // When the party changes, the old channel is left before the fields are replaced, so the
        // leave uses the old channel id and uid.
        if (null != mPartyInfo) {
            leaveChannel(mPartyInfo)
        }
        mPartyInfo = partyInfo
        mAnchorStatus = anchorStatus
        joinEvbeRo(mPartyInfo)
        var roomId = partyInfo?.room_id ?: 0
        // room_id falls back to 0. The container's children are replaced only when the service
        // returns a view, so a null result leaves whatever video was already there.
        val textureView = agoraManager?.getTextureViewEx(roomId,partyInfo?.rtc_server?.channel_id ?: "", partyInfo?.rtc_server?.rtc_uid ?: 0)
        if (textureView != null) {
            binding?.frameContainer?.removeAllViews()
            binding?.frameContainer?.addView(textureView)
        }
        // The exposure event is sent once for each new party and not on same-live_id repeats. It
        // uses the titles stored by setCallback.
        val eventBuilder = AnalyticsEvent("app_element_expose")
        eventBuilder.putString("\$title", mTitle)
        eventBuilder.putString("title_cn", mTitleCn)
        eventBuilder.putString("\$element_content", "live_hatch")
        eventBuilder.putString("element_content_cn","直播小窗")
        eventBuilder.putString("target_user_id", mAnchorStatus?.member_uid)
        eventBuilder.putString("target_member_id", mAnchorStatus?.member_id)
        eventBuilder.putString("relationship_id", IdHelper.relationshipId(mAnchorStatus?.member_uid,UserManager.getCurrentUser().id))
        val userStatus = when (mAnchorStatus?.online_status) {
            1 -> "online"
            4 -> "busy"
            else -> "offline"
        }
        eventBuilder.putString("target_user_status", userStatus)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(eventBuilder)
    }

}
