/*
 * A six-seat layout for the party room that turns seat numbers 1–6 into the matching seat views in
 * its inflated binding. The number-to-view order is not the view-name order: 2 goes to seatFour
 * and 3 goes to seatTwo. setSeatView must run first. It stores the RTC service and the callback,
 * connects each seat view's events to that one callback with the seat number attached, and fills
 * every seat from the room info. Later changes to single seats go through updateItemView, and
 * clearVideos releases all six previews.
 */
package com.zaldanor.evbero.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zaldanor.evbero.databinding.EvbeRoSeatsBinding
import app.resource.LayoutIds
import app.resource.EvbeRoManager
import com.core.common.bean.member.Member
import com.core.rtc.service.IRtcService
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import rtc.UserRole

class EvbeRoSeatView : ConstraintLayout {
    var binding: EvbeRoSeatsBinding? = null

    private var mRoomInfo: NorviTraRoomInfoBean? = null
    private var mAgoraManager: IRtcService? = null
    /**
     * Gets (seat number, state, type) from whichever seat raised an event. It stays null until
     * setSeatView runs, so events raised before then are dropped.
     */
    private var callback: ((Int, Any?, Int) -> Unit)? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun handleCallback(seats: Int, state: Any?, type: Int) {
        this.callback?.invoke(seats, state, type)
    }

    private fun init(context: Context) {
        // The layout is attached to this view as it is inflated, so the six seat views are its
        // children from the start.
        binding = DataBindingUtil.inflate<EvbeRoSeatsBinding>(
            LayoutInflater.from(context),
            LayoutIds.evbeRoSeats, this, true
        )
    }

    /**
     * Seat numbers outside 1..6 match no branch and are ignored. For example, seat 3 updates
     * seatTwo and seat 4 updates seatFive.
     */
    private fun setSeatItemView(seats: Int, mMember: Member?, type: Int) {
        when (seats) {
            1 -> {
                this.binding?.seatOne?.setSeatItemView(seats, mMember, type)
            }
            2 -> {
                this.binding?.seatFour?.setSeatItemView(seats, mMember, type)
            }
            3 -> {
                this.binding?.seatTwo?.setSeatItemView(seats, mMember, type)
            }
            4 -> {
                this.binding?.seatFive?.setSeatItemView(seats, mMember, type)
            }
            5 -> {
                this.binding?.seatThree?.setSeatItemView(seats, mMember, type)
            }
            6 -> {
                this.binding?.seatSix?.setSeatItemView(seats, mMember, type)
            }
        }
    }

    /**
     * Releases the preview on every seat view, covering all six whether or not a member sits
     * there.
     */
    fun clearVideos() {
        this.binding?.seatOne?.releasePreview()
        this.binding?.seatFour?.releasePreview()
        this.binding?.seatTwo?.releasePreview()
        this.binding?.seatFive?.releasePreview()
        this.binding?.seatThree?.releasePreview()
        this.binding?.seatSix?.releasePreview()
    }

    /**
     * Only the owner's seat, seat 1, gets the blur toggle.
     */
    fun ownerShowBlur(showBlur: Boolean?) {
        this.binding?.seatOne?.showBlur(showBlur)
    }

    fun setSeatView(
        roomInfo: NorviTraRoomInfoBean?,
        mAgoraManager: IRtcService?,
        callback: (Int, Any?, Int) -> Unit
    ) {
        this.mAgoraManager = mAgoraManager
        this.mRoomInfo = roomInfo
        this.callback = callback

        // The seat number in each lambda must match the mapping in setSeatItemView. For example,
        // seatFour reports as seat 2.
        this.binding?.seatOne?.setCallBack(mAgoraManager) { state, type ->
            handleCallback(1, state, type)
        }
        this.binding?.seatFour?.setCallBack(mAgoraManager) { state, type ->
            handleCallback(2, state, type)
        }
        this.binding?.seatTwo?.setCallBack(mAgoraManager) { state, type ->
            handleCallback(3, state, type)
        }
        this.binding?.seatFive?.setCallBack(mAgoraManager) { state, type ->
            handleCallback(4, state, type)
        }
        this.binding?.seatThree?.setCallBack(mAgoraManager) { state, type ->
            handleCallback(5, state, type)
        }
        this.binding?.seatSix?.setCallBack(mAgoraManager) { state, type ->
            handleCallback(6, state, type)
        }

        // 检查是否有权限上麦的更新权限
        if (!EvbeRoManager.isUserOnSeat(roomInfo)) {
            // Only users who are not on a seat are switched to audience. The role of a user who is
            // on a seat is not changed here.
            mAgoraManager?.updateClientRoleType(UserRole.AUDIENCE)
        }

        // Seat 1 always shows the owner. A null owner or null room info clears the seat.
        setSeatItemView(1, roomInfo?.owner_member, PARTY_ROOM_SET_SEAT)
        for (seats in 2..6) {
            // 2~6号麦位：有对应mic_id的成员则显示，否则置空
            var unload = false
            // If several live members share a mic_id, each one is applied in turn, so the last one
            // wins. Members whose mic_id is outside 2..6 are never shown.
            roomInfo?.live_members?.forEach {
                if (it.mic_id == seats) {
                    unload = true
                    setSeatItemView(seats, it, PARTY_ROOM_SET_SEAT)
                }
            }
            if (unload) {
                continue
            }
            // Empties seats with no matching member. For example, mic_ids {2, 5} leave seats 3, 4
            // and 6 set to null.
            setSeatItemView(seats, null, PARTY_ROOM_SET_SEAT)
        }
    }

    fun updateItemView(seats: Int, mMember: Member?, type: Int) {
        setSeatItemView(seats, mMember, type)
    }

    companion object {
        const val TAG = "EvbeRoSeatView"

        /**
         * Type codes passed through to the seat views. setSeatView uses PARTY_ROOM_SET_SEAT for
         * every seat it fills.
         */
        const val PARTY_ROOM_SET_SEAT = 999
        const val PARTY_ROOM_VOICE = 1000
        const val PARTY_ROOM_FACE = 1001
        const val PARTY_ROOM_ITEM = 1002
        const val PARTY_ROOM_ITEM_GIFT = 1003
        const val PARTY_ROOM_ITEM_SPEAK = 1004
        const val PARTY_ROOM_GIFT_COUNT = 1005
        const val PARTY_ROOM_ITEM_CLICK_MIC = 1006
        const val PARTY_ROOM_SET_AUTO_MIC = 1007
        const val PARTY_ROOM_ITEM_CLICK_TOP_RANK = 1008
    }
}
