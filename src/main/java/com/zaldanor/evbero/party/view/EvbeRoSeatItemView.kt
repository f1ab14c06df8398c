/*
 * Renders one party-room seat tile: a member's avatar and frame, gift count, wealth and VIP
 * badges, role badge, mic and camera state, top ranker, and a speaking ripple, or an empty seat
 * that shows only the mic icon. The parent calls setCallBack first to supply the RTC service and
 * the click callback, then calls setSeatItemView for each seat event. setSeatItemView picks the
 * work by clickType, changes local RTC state only when the member is the current user, and then
 * stores the member in mPartyMember. The click listeners report that stored member, and showMember
 * reads its previous value to decide whether to rebuild the video view. A main-looper handler
 * hides the ripple 2000 ms after the last speak event.
 */
package com.zaldanor.evbero.party.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zaldanor.evbero.databinding.RoomDetailLayoutBinding
import app.file.FenraRiaUtil
import app.event.EventBusHelper
import app.image.ImageLoader
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.EvbeRoManager
import app.util.dpToPx
import com.core.common.bean.member.Member
import com.core.common.event.party.EventChangeRole
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.rtc.service.IRtcService
import java.math.BigDecimal
import rtc.UserRole
import text.isNullLiteral

class EvbeRoSeatItemView : ConstraintLayout {

    /**
     * Set in init. Every method either returns early when it is null or reaches it through safe
     * calls.
     */
    var binding: RoomDetailLayoutBinding? = null
    /**
     * Holds the member from the last setSeatItemView call, or null after clickType 1 or 20002. The
     * click callbacks report it, and showMember compares against it.
     */
    private var mPartyMember: Member? = null
    /**
     * Supplied by setCallBack. Until then it is null, so RTC calls and video texture lookups are
     * skipped.
     */
    private var mAgoraManager: IRtcService? = null
    private var mCallback: ((Any?, Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout.
        binding = DataBindingUtil.inflate(
            inflater, LayoutIds.seatItem, this, true
        )
    }

    private fun showMember(member: Member?) {
        if (binding == null) return
        // An empty seat is a null member or one whose id isNullLiteral accepts. Every part is
        // hidden except micImage.
        if (member == null || isNullLiteral(member.id)) {
            binding!!.avatarView.visibility = GONE
            binding!!.seatLayout.visibility = GONE
            binding!!.slotLayout.visibility = GONE
            binding!!.userInfoText.visibility = GONE
            binding!!.giftImage.visibility = GONE
            binding!!.shareImage.visibility = GONE
            binding!!.emojiImage.visibility = GONE
            binding!!.containerLayout.visibility = GONE
            binding!!.waveView.visibility = GONE
            binding!!.micImage.visibility = VISIBLE
            binding!!.backImage.visibility = GONE
            binding!!.roomInfoLayout.visibility = GONE
        } else {
            binding!!.avatarView.visibility = VISIBLE
            binding!!.seatLayout.visibility = VISIBLE
            binding!!.slotLayout.visibility = VISIBLE
            binding!!.userInfoText.visibility = VISIBLE
            binding!!.waveView.visibility = GONE
            binding!!.micImage.visibility = GONE

            // 头像和头像框
            val dynamicUrl = member.avatar_frame?.dynamic_url
            // A dynamic frame is looked up under svga_res/ through FenraRiaUtil, and the resolved
            // path is passed with the static frame URL.
            if (!dynamicUrl.isNullOrEmpty()) {
                val svgaPath = "svga_res/${member.avatar_frame?.dynamic_url}"
                val resolvedPath = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), svgaPath)
                binding!!.avatarView.showAvatarWithUrl(
                    member.avatar,
                    member.avatar_frame?.static_url,
                    resolvedPath
                )
            } else {
                binding!!.avatarView.showAvatarStatesWithUrl(
                    member.avatar,
                    member.avatar_frame?.static_url
                )
            }

            // Seat number text; the mic_id check below hides it for seat 1.
            binding!!.countText.text = member.mic_id.toString()
            showGiftCount(member)

            binding!!.userInfoText.text = String.format("%s", "${member.national_flag} ${member.nickname}")
            showRoomAdmin(member)

            // When wealth_level is null, giftImage is hidden.
            if (member.wealth_level != null) {
                // A wealth level of 0 is treated the same as a missing one, so no badge is shown.
                if (member.wealth_level!!.level != 0) {
                    binding!!.giftImage.visibility = VISIBLE
                    binding!!.giftImage.setImageResource(
                        GiftLevelResources.getPackageResId(
                            member.wealth_level!!.level
                        )
                    )
                } else {
                    binding!!.giftImage.visibility = GONE
                }
            } else {
                binding!!.giftImage.visibility = GONE
            }

            // SVIP is checked first, so a member who is both SVIP and new VIP gets the SVIP badge.
            if (member.isSVip()) {
                binding!!.shareImage.visibility = VISIBLE
                binding!!.shareImage.setImageResource(DrawableIds.drawableSvip)
            } else if (member.isNewVip()) {
                binding!!.shareImage.visibility = VISIBLE
                binding!!.shareImage.setImageResource(DrawableIds.drawableNewVip)
            } else {
                binding!!.shareImage.visibility = GONE
            }

            // 1号麦位显示标题而非麦位号
            if (member.mic_id == 1) {
                binding!!.roomTitleText.visibility = VISIBLE
                binding!!.countText.visibility = GONE
            } else {
                binding!!.roomTitleText.visibility = GONE
                binding!!.countText.visibility = VISIBLE
            }

            // 是否关闭麦克风
            if (member.mic_status != 1) {
                binding!!.emojiImage.visibility = VISIBLE
            } else {
                binding!!.emojiImage.visibility = GONE
            }

            // 是否开启摄像头
            binding!!.containerLayout.visibility = if (member.cam_status == 1) VISIBLE else GONE
            // mPartyMember still holds the previous member here, because setSeatItemView updates
            // it only after this call. The video view is rebuilt only when the seat holder
            // changes. If member_id is null, the old views stay in place.
            if (mPartyMember == null || mPartyMember!!.id != member.id) {
                if (member.member_id != null) {
                    binding!!.containerLayout.removeAllViews()
                    // The texture is fetched from the RTC service using member_id converted with
                    // toInt.
                    val textureView = mAgoraManager?.getTextureView(member.member_id!!.toInt())
                    if (textureView != null) {
                        binding!!.containerLayout.addView(textureView)
                    }
                }
            }

            showTopRank(member)
        }
    }

    private fun showGiftCount(member: Member) {
        if (binding == null) return

        // Examples: 999 gives "999". 1250 gives 1.25, rounded half-up to 1.3, so "1.3k". 99999
        // gives 99.999, rounded to 100.0, so "100.0k". 100000 and above, and any negative count,
        // fall to "10w+".
        val countText = when {
            member.gift_count == null -> "0"
            member.gift_count!! in 0..999L -> member.gift_count.toString()
            member.gift_count!! in 1000..99999L -> {
                val value = (member.gift_count!! * 1.0 / 1000)
                val decimal = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP)
                "${decimal.toFloat()}k"
            }
            else -> "10w+"
        }

        binding!!.roomNameText.text = countText
    }


    private fun showRoomAdmin(member: Member?) {
        // A missing role counts as 0. Any positive role shows the badge; role 2 has its own
        // drawable and all others share one.
        val liveRole = member?.live_role ?: 0
        if (liveRole > 0) {
            binding?.backImage?.visibility = VISIBLE
            if (member?.live_role == 2) {
                binding?.backImage?.setImageResource(DrawableIds.drawableLiveRoleTwo)
            } else {
                binding?.backImage?.setImageResource(DrawableIds.drawableLiveRoleOther)
            }
        } else {
            binding?.backImage?.visibility = GONE
        }
    }

    private fun showTopRank(member: Member?) {
        if (binding == null) return
        val user = member?.top_ranker
        if (user != null) {
            binding!!.roomInfoLayout.visibility = VISIBLE
            ImageLoader.loadUrl(
                binding!!.coverImage,
                user.avatar
            )
        } else {
            binding!!.roomInfoLayout.visibility = GONE
        }
    }

    /**
     * Runs on the main looper and handles only STOP_SPEAK_EFFECT. It returns true, so the message
     * counts as consumed.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            STOP_SPEAK_EFFECT -> {
                binding?.waveView?.stop()
                binding?.waveView?.visibility = GONE
            }
        }
        true
    }

    /**
     * Drops any attached video views without changing the container's visibility.
     */
    fun releasePreview() {
        if (binding == null) return
        binding?.containerLayout?.removeAllViews()
    }

    /**
     * Must run before setSeatItemView if RTC changes are wanted. The listeners read mPartyMember
     * at click time, so an empty seat reports null. The ripple is set up to start by hand: white
     * stroke, speed 500, starting radius 21 dp.
     */
    fun setCallBack(mAgoraManager: IRtcService?, callback: (user: Any?, type: Int) -> Unit) {
        this.mAgoraManager = mAgoraManager
        this.mCallback = callback
        if (binding == null) return
        binding!!.rootLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mCallback?.invoke(mPartyMember, EvbeRoSeatView.PARTY_ROOM_ITEM)
            }
        })
        binding!!.slotLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mCallback?.invoke(mPartyMember, EvbeRoSeatView.PARTY_ROOM_ITEM_GIFT)
            }
        })
        binding!!.maskView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mCallback?.invoke(mPartyMember, EvbeRoSeatView.PARTY_ROOM_ITEM_CLICK_MIC)
            }
        })
        binding!!.roomInfoLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                mCallback?.invoke(mPartyMember, EvbeRoSeatView.PARTY_ROOM_ITEM_CLICK_TOP_RANK)
            }
        })
        binding!!.waveView.setAutoPlay(false)
        binding!!.waveView.setColor(Color.parseColor("#FFFFFF"))
        binding!!.waveView.setSpeed(500)
        binding!!.waveView.setInitialRadius(dpToPx(21).toFloat())
        binding!!.waveView.setAlphaDiffValue(25)
        binding!!.waveView.setStyle(Paint.Style.STROKE)
    }

    /**
     * clickType chooses what to update and switchType chooses which decorations to hide. member is
     * stored last, after both.
     */
    fun setSeatItemView(switchType: Int, member: Member?, clickType: Int) {
        if (binding == null) return
        // 根据操作类型更新麦位
        when (clickType) {
            // 上麦
            0 -> {
                // Only for the current user: switch to the present role, publish the camera if
                // cam_status is 1, mute unless mic_status is 1, then post EventChangeRole(1).
                if (EvbeRoManager.isSelf(member)) {
                    mAgoraManager?.updateClientRoleType(UserRole.PRESENT)
                    mAgoraManager?.updatePublishCameraTrack(member?.cam_status == 1)
                    mAgoraManager?.muteLocalAudioStream(member?.mic_status != 1)
                    EventBusHelper.post(EventChangeRole(1))
                }
                showMember(member)
            }
            // 下麦
            1, 20002 -> {
                // Types 1 and 20002 both clear the seat. For the current user, the role drops back
                // to audience and EventChangeRole(2) is posted.
                if (EvbeRoManager.isSelf(member)) {
                    mAgoraManager?.updateClientRoleType(UserRole.AUDIENCE)
                    EventBusHelper.post(EventChangeRole(2))
                }
                // Clears video first, because showMember(null) only hides containerLayout and does
                // not remove its children.
                binding!!.containerLayout.removeAllViews()
                showMember(null)
            }
            // 闭麦
            3 -> {
                if (EvbeRoManager.isSelf(member)) {
                    mAgoraManager?.muteLocalAudioStream(true)
                }
                // Types 2 to 5 change a single view without calling showMember, so every other
                // field keeps its last rendered state.
                binding!!.emojiImage.visibility = VISIBLE
            }
            // 开麦
            2 -> {
                if (EvbeRoManager.isSelf(member)) {
                    mAgoraManager?.muteLocalAudioStream(false)
                }
                binding!!.emojiImage.visibility = GONE
            }
            // 关摄像头
            5 -> {
                if (EvbeRoManager.isSelf(member)) {
                    mAgoraManager?.updatePublishCameraTrack(false)
                }
                binding!!.containerLayout.visibility = GONE
            }
            // 开摄像头
            4 -> {
                if (EvbeRoManager.isSelf(member)) {
                    mAgoraManager?.updatePublishCameraTrack(true)
                }
                binding!!.containerLayout.visibility = VISIBLE
            }
            // 礼物数和榜首更新
            EvbeRoSeatView.PARTY_ROOM_GIFT_COUNT -> {
                // The gift text updates only for a non-null member, but showTopRank with null
                // hides the ranker area.
                if (member != null) {
                    showGiftCount(member)
                }
                showTopRank(member)
            }
            113 -> {
                // Refreshes only the role badge.
                showRoomAdmin(member)
            }
            EvbeRoSeatView.PARTY_ROOM_SET_SEAT -> {
                // Full redraw, with no RTC changes.
                showMember(member)
            }
            // 说话波纹
            EvbeRoSeatView.PARTY_ROOM_ITEM_SPEAK -> {
                // Removing the pending stop before posting a new one restarts the 2000 ms timer.
                // The ripple therefore stops two seconds after the last speak event, not the
                // first.
                binding!!.waveView.visibility = VISIBLE
                binding!!.waveView.start()
                mHandler.removeMessages(STOP_SPEAK_EFFECT)
                mHandler.sendEmptyMessageDelayed(STOP_SPEAK_EFFECT, 2000)
            }
        }
        // 根据类型隐藏部分视图
        when (switchType) {
            // These branches only hide views and never make them visible again, so mask and
            // divider stay hidden on this view once hidden.
            3 -> {
                binding!!.maskView.visibility = GONE
            }
            4, 5 -> {
                binding!!.divider.visibility = GONE
            }
            6 -> {
                binding!!.maskView.visibility = GONE
                binding!!.divider.visibility = GONE
            }
        }

        // Any clickType other than 1 or 20002, including ones that match no branch above, stores
        // member even when it is null.
        mPartyMember = when (clickType) {
            1, 20002 -> {
                null
            }
            else -> {
                member
            }
        }
    }

    fun showBlur(blur: Boolean?) {
        // Only an explicit true shows bottomLayout; false and null both hide it.
        binding?.bottomLayout?.visibility = if (blur == true) VISIBLE else GONE
    }

    companion object {
        const val TAG = "EvbeRoSeatItemView"
        /**
         * Message code sent to and handled by mHandler to end the speaking ripple.
         */
        const val STOP_SPEAK_EFFECT = 100
    }
}
