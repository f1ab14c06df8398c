/*
 * Lays out a room's seats from one inflated layout and passes seat data and events between a host
 * and six child seat views. setSeatView must run first: it stores the room info, the RTC service
 * and the callback, tags each child's callback with a seat code from 1 to 6, and fills every seat
 * from the owner and the live members. updateItemView later redraws one seat. Seats 2 and 3 also
 * keep their occupant, so setCoupleView can show an add-couple button beside each; a click opens a
 * dialog and records an analytics event.
 */
package com.zaldanor.evbero.cp.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zaldanor.evbero.databinding.CpRoomSeatsBaseBinding
import app.util.ScreenUtils
import app.resource.EvbeRoManager
import app.util.dpToPx
import com.core.common.bean.member.Member
import com.member.bean.AddCpPointBean
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.utils.IdHelper
import com.core.rtc.service.IRtcService
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean
import com.zaldanor.evbero.dialog.PartyCpBecomePlaymateDialog
import app.session.UserManager
import navigation.DefaultNavigator
import rtc.UserRole

class CpRoomSeatView : ConstraintLayout {
    companion object {
        const val TAG: String = "EvbeRoSeatView"
        /**
         * Passed as the state on a full refresh; it is neither 1 nor 20002, so seats 2 and 3 keep
         * the member they are given.
         */
        const val PARTY_ROOM_SET_SEAT = 999
    }

    private var mAgoraManager: IRtcService? = null

    private var mRoomInfo: NorviTraRoomInfoBean? = null
    /**
     * The code is the seat type from 1 to 6; data and extra come unchanged from the child seat
     * view.
     */
    private var callback: ((code: Int, data: Any?, extra: Int) -> Unit)? = null
    var binding: CpRoomSeatsBaseBinding? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun handleCallback(code: Int, data: Any?, extra: Int) {
        callback?.invoke(code, data, extra)
    }

    private fun init(context: Context) {
        // Attaching to this view makes the layout's children children of this ConstraintLayout;
        // binding is assigned only here.
        binding = DataBindingUtil.inflate<CpRoomSeatsBaseBinding>(
            LayoutInflater.from(context),
            com.zaldanor.evbero.R.layout.cp_room_seats_base, this, true
        )
        // The listeners read the seat fields at click time, so they use whatever setSeatItemView
        // and setCoupleView stored last.
        initListener()
    }

    private fun initListener() {

        // The right button belongs to seat 2 (seat6View) and the left button to seat 3
        // (seat5View); setCoupleView decides when they are visible.
        binding?.layoutRightView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showAddCoupleDialog(seatTwoMember, seatTwoCoupleInfo)
            }
        })

        binding?.layoutLeftView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showAddCoupleDialog(seatThreeMember, seatThreeCoupleInfo)
            }

        })
    }
    /**
     * The members are set by setSeatItemView; the couple info is set only by setCoupleView, when
     * an addable couple is present.
     */
    private var seatTwoMember: Member? = null
    private var seatTwoCoupleInfo: CpAddAbleBean.CoupleBean? = null
    private var seatThreeMember: Member? = null
    private var seatThreeCoupleInfo: CpAddAbleBean.CoupleBean? = null

    /**
     * The relationship id comes from the current user's id and the target's id, and is sent as an
     * empty string when IdHelper returns null.
     */
    private fun sensorAddCoupleClick(eventName: String, titleName: String, member: Member?) {
        EvbeRoManager.norviTraSensors(
            null, null,
            eventName = eventName,
            title = titleName,
            liveId = mRoomInfo?.live_id,
            roomId = mRoomInfo?.room_id.toString(),
            targetMemberId = member?.member_id,
            roomMode = mRoomInfo?.mode,
            extra = {
                val myId = UserManager.getInstance().getCurrentMember().id
                val relationshipId = IdHelper.getRelationshipId(myId ,member?.id)
                this["relationship_id"] = relationshipId ?: ""
            },

            )
    }


    /**
     * Maps a seat type to its view: 1 to seat3View, 2 to seat6View, 3 to seat5View, 4 to
     * seat2View, 5 to seat1View, 6 to seat4View; any other type does nothing.
     */
    private fun setSeatItemView(type: Int, member: Member?, state: Int) {
        when (type) {
            1 -> {
                (binding?.seat3View)?.apply {
                    // The owner seat receives the wish info before it redraws.
                    setOwnerWishInfo(mRoomInfo?.wish_info)
                    setSeatItemView(type, member, state)
                }

                binding?.seatZqyzView?.text = member?.nickname
                // The name label width is the screen width minus the result of 226f.dpToPx().
                binding?.seatZqyzView?.layoutParams?.width = ScreenUtils.getScreenWidth(context) - 226f.dpToPx()
            }

            2 -> {
                (binding?.seat6View)?.setSeatItemView(type, member, state)
                // States 1 and 20002 clear the stored member and hide the button. Any other state,
                // including PARTY_ROOM_SET_SEAT, stores the member, which is null for an empty
                // seat.
                if (state == 1 || state == 20002) {
                    seatTwoMember = null
                    binding?.layoutRightView?.visibility = View.GONE
                } else {
                    seatTwoMember = member
                }

            }

            3 -> {
                (binding?.seat5View)?.setSeatItemView(type, member, state)
                if (state == 1 || state == 20002) {
                    seatThreeMember = null
                    binding?.layoutLeftView?.visibility = View.GONE
                } else {
                    seatThreeMember = member
                }

            }

            4 -> {
                (binding?.seat2View)?.setSeatItemView(type, member, state)
            }

            5 -> {
                (binding?.seat1View)?.setSeatItemView(type, member, state)
            }

            6 -> {
                (binding?.seat4View)?.setSeatItemView(type, member, state)
            }
        }
    }

    private fun showAddCoupleDialog(coupleMember: Member?, coupleInfo: CpAddAbleBean.CoupleBean?) {
        val liveId = mRoomInfo?.live_id.toString()
        // A non-numeric owner id becomes null through toIntOrNull.
        val preUrlParams = AddCpPointBean(mode = mRoomInfo?.mode, room_live_id = mRoomInfo?.live_id, room_owner_id = mRoomInfo?.owner_member?.id?.toIntOrNull())
        DefaultNavigator.showDialog(PartyCpBecomePlaymateDialog.newInstance(coupleMember,coupleInfo,"VoiceRoom",liveId,preUrlParams))
        // The dialog opens first. A null coupleInfo or an unlisted couple_type still shows it but
        // records no event.
        when (coupleInfo?.couple_type) {
            "playmate" -> {
                sensorAddCoupleClick("become_playmate_seat","加玩伴_麦位",coupleMember)
            }
            "chum" -> {
                sensorAddCoupleClick("become_chum_seat","加密友_麦位",coupleMember)
            }
            "sweetie" -> {
                sensorAddCoupleClick("become_sweetie_seat","加甜心_麦位",coupleMember)
            }
        }
    }

    /**
     * Couple
     * CP显示设置
     */
    @SuppressLint("SetTextI18n")
    fun setCoupleView(list: List<CpAddAbleBean.AddAbleBean>?) {
        // Buttons beside empty seats are hidden before the list is checked, so a null list still
        // hides them.
        if (seatTwoMember == null) {
            binding?.layoutRightView?.visibility = View.GONE
        }
        if (seatThreeMember == null) {
            binding?.layoutLeftView?.visibility = View.GONE
        }
        if (list == null) return
        // Each entry is matched by member_uid against seat 2 first and then seat 3; because of
        // else-if, an entry that matches both changes only seat 2. Entries that match neither seat
        // are ignored.
        list.forEach {
            if (it.member_uid == seatTwoMember?.id) { //id=2的麦位
                // The seat 2 button is offered only when the current user is female, and the seat
                // 3 button only when the user is male.
                if (UserManager.getInstance().getCurrentMember().isFemale()) {
                    // An addable couple takes precedence over apply_info. It gives an enabled
                    // button reading "+ name"; apply_info alone gives a visible but disabled
                    // button with the applying text.
                    if (it.addable_couple != null) { // 显示加入cp按钮
                        seatTwoCoupleInfo = it.addable_couple
                        binding?.layoutRightView?.visibility = View.VISIBLE
                        binding?.layoutRightView?.isEnabled = true
                        binding?.seatWtyyView?.text = "+ ${it.addable_couple?.couple_name}"
                    } else if (it.apply_info != null) { // 显示申请中button
                        binding?.layoutRightView?.visibility = View.VISIBLE
                        binding?.layoutRightView?.isEnabled = false
                        binding?.seatWtyyView?.text = context?.getString(com.zaldanor.evbero.R.string.party_cp_seat_applying_text)
                    } else {
                        binding?.layoutRightView?.visibility = View.GONE
                    }
                } else {
                    binding?.layoutRightView?.visibility = View.GONE
                }
            } else if (it.member_uid == seatThreeMember?.id) { //id=3的麦位
                // Mirrors the seat 2 branch, using the left button and seatXzfjView.
                if (UserManager.getInstance().getCurrentMember().isMale()) {
                    if (it.addable_couple != null) { // 显示加入cp按钮
                        seatThreeCoupleInfo = it.addable_couple
                        binding?.layoutLeftView?.visibility = View.VISIBLE
                        binding?.layoutLeftView?.isEnabled = true
                        binding?.seatXzfjView?.text = "+ ${it.addable_couple?.couple_name}"
                    } else if (it.apply_info != null) { // 显示申请中button
                        binding?.layoutLeftView?.visibility = View.VISIBLE
                        binding?.layoutLeftView?.isEnabled = false
                        binding?.seatXzfjView?.text = context?.getString(com.zaldanor.evbero.R.string.party_cp_seat_applying_text)
                    } else {
                        binding?.layoutLeftView?.visibility = View.GONE
                    }
                } else {
                    binding?.layoutLeftView?.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Writes into the stored room info, so it does nothing before setSeatView. Seat 1 uses the new
     * value at its next redraw.
     */
    fun setOwnerWishInfo(wishInfo: NorviTraWishInfoBean?) {
        mRoomInfo?.wish_info = wishInfo
    }

    fun setSeatView(
        roomInfo: NorviTraRoomInfoBean?,
        agoraManager: IRtcService?,
        callback: (code: Int, data: Any?, extra: Int) -> Unit
    ) {
        mAgoraManager = agoraManager
        mRoomInfo = roomInfo
        this.callback = callback

        // Mode 2 hides the views for seats 4, 5 and 6, but the loop below still fills them.
        if (roomInfo?.mode == 2) {
            binding?.seat2View?.visibility = View.GONE
            binding?.seat1View?.visibility = View.GONE
            binding?.seat4View?.visibility = View.GONE
        } else {
            binding?.seat2View?.visibility = View.VISIBLE
            binding?.seat1View?.visibility = View.VISIBLE
            binding?.seat4View?.visibility = View.VISIBLE
        }

        // Each child's callback is wrapped with a fixed seat code, so the host can tell which seat
        // raised the event.
        binding?.seat3View?.setCallBack(mAgoraManager) { data, extra ->
            handleCallback(1, data, extra)
        }
        binding?.seat6View?.setCallBack(mAgoraManager) { data, extra ->
            handleCallback(2, data, extra)
        }
        binding?.seat5View?.setCallBack(mAgoraManager) { data, extra ->
            handleCallback(3, data, extra)
        }
        binding?.seat2View?.setCallBack(mAgoraManager) { data, extra ->
            handleCallback(4, data, extra)
        }
        binding?.seat1View?.setCallBack(mAgoraManager) { data, extra ->
            handleCallback(5, data, extra)
        }

        binding?.seat4View?.setCallBack(mAgoraManager) { data, extra ->
            handleCallback(6, data, extra)
        }

        // If the user is not on a seat, the RTC role is set to audience; otherwise the role is
        // left as it is.
        if (!EvbeRoManager.isUserOnSeat(roomInfo)) {
            agoraManager?.updateClientRoleType(UserRole.AUDIENCE)
        }

        setSeatItemView(1, roomInfo?.owner_member, PARTY_ROOM_SET_SEAT)

        // For each mic 2 to 6, every live member whose mic_id matches redraws that seat, so with
        // duplicates the last one wins. Example: if the mic_ids are 3 and 5, seats 2, 4 and 6 are
        // drawn with a null member.
        for (type in 2..6) {
            var member: Member? = null
            roomInfo?.live_members?.forEach {
                if (it.mic_id == type) {
                    member = it
                    setSeatItemView(type, it, PARTY_ROOM_SET_SEAT)
                }
            }
            if (member == null) {
                setSeatItemView(type, null, PARTY_ROOM_SET_SEAT)
            }
        }
    }

    /**
     * extra is passed on as the seat state. A state of 20002 hides the seat's button only through
     * setSeatItemView, while a state of 1 hides it again here.
     */
    fun updateItemView(type: Int, member: Member?, extra: Int) {
        this.setSeatItemView(type, member, extra)
        if (extra == 1) {
            when (type) {
                2 -> {
                    binding?.layoutRightView?.visibility = View.GONE
                }

                3 -> {
                    binding?.layoutLeftView?.visibility = View.GONE
                }
            }
        }
    }
}
