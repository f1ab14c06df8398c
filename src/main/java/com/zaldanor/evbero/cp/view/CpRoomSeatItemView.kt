/*
 * Renders one mic seat of a room as an avatar, a name, a mic icon and a speaking wave, and keeps
 * the local RTC role in step with seat events. setCallBack stores the IRtcService and the click
 * callback, and it configures the wave. Until it is called, role and mute calls are skipped and
 * clicks do nothing. setSeatItemView maps each event type to RTC calls, EventChangeRole posts and
 * a redraw through showMember, and then records the seat's member for clicks. Speaking events
 * start the wave and schedule its stop through mHandler two seconds later.
 */
package com.zaldanor.evbero.cp.view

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
import com.core.common.bean.member.Member
import com.core.common.event.party.EventChangeRole
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.rtc.service.IRtcService
import com.zaldanor.evbero.databinding.WaveAvatarBinding
import app.event.EventBusHelper
import app.file.FenraRiaUtil
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.EvbeRoManager as EvbeRoModule
import app.resource.StringRes
import rtc.UserRole
import text.isNullLiteral
import app.util.ScreenUtils

class CpRoomSeatItemView : ConstraintLayout {

    companion object {
        const val TAG = "EvbeRoSeatItemView"
        /**
         * Message code handled by mHandler to end the speaking wave.
         */
        const val STOP_SPEAK_EFFECT = 100
    }

    var binding: WaveAvatarBinding? = null
    /**
     * Member from the last setSeatItemView call, handed to the click callback; it is null after a
     * leave event (type 1 or 20002).
     */
    private var mPartyMember: Member? = null
    /**
     * Receives a member and a code; this view only sends code 1002, on a root click.
     */
    private var mCallback: ((Any?, Int) -> Unit)? = null
    private var mAgoraManager: IRtcService? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    /**
     * Both constructors call this, attaching the inflated layout as a child of this view.
     */
    private fun init(context: Context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.cpRoomSeatItem,
            this,
            true
        )
    }

    /**
     * 房间内麦位
     * @param partyMember   麦位用户
     * @param micIndex      麦位序号
     */
    private fun showMember(partyMember: Member?, micIndex: Int) {
        // Seats 2 and 3 get the large sizes: frame 68, avatar 80, wave 92 and mic icon 25 dp.
        // Every other index gets 48, 60, 72 and 20 dp. The existing layout params objects are
        // changed in place.
        binding?.apply {
            val avatarframeSize = if(micIndex == 2 || micIndex == 3) 68f else 48f
            val avatarframeLayoutParams = image1.layoutParams
            if (avatarframeLayoutParams != null) {
                avatarframeLayoutParams.width= ScreenUtils.dpToPx(avatarframeSize)
                avatarframeLayoutParams.height = ScreenUtils.dpToPx(avatarframeSize)
            }
            val avatarSize = if(micIndex == 2 || micIndex == 3) 80f else 60f
            val avatarLayoutParams = avatar.layoutParams
            if (avatarLayoutParams != null) {
                avatarLayoutParams.width = ScreenUtils.dpToPx(avatarSize)
                avatarLayoutParams.height = ScreenUtils.dpToPx(avatarSize)
            }
            val waveSize = if(micIndex == 2 || micIndex == 3) 92f else 72f
            val waveLayoutParams = wave.layoutParams
            if (waveLayoutParams != null) {
                waveLayoutParams.width = ScreenUtils.dpToPx(waveSize)
                waveLayoutParams.height = ScreenUtils.dpToPx(waveSize)
            }
            val micSize = if(micIndex == 2 || micIndex == 3) 25f else 20f
            val micLayoutParams = image2.layoutParams
            if (micLayoutParams != null) {
                micLayoutParams.width = ScreenUtils.dpToPx(micSize)
                micLayoutParams.height = ScreenUtils.dpToPx(micSize)
            }
            // A seat counts as occupied only when a member is given and its id is not
            // isNullLiteral; otherwise the empty-seat branch runs.
            if (partyMember != null && !partyMember.id.isNullLiteral()) {
                image1.visibility = View.INVISIBLE

                // A mic_id of 1 shows text1 and hides the nickname; every other mic_id shows the
                // nickname in text2.
                if (partyMember.mic_id == 1) {
                    text1.visibility = View.VISIBLE
                    text2.visibility = View.GONE
                } else {
                    text1.visibility = View.GONE
                    text2.apply {
                        visibility = View.VISIBLE
                        text = partyMember.nickname
                    }
                }
                avatar.visibility = View.VISIBLE
                // With no dynamic frame the static frame URL is used. Otherwise dynamic_url is
                // looked up as a file under "svga_res/" and passed along with the static URL.
                if(partyMember.avatar_frame?.dynamic_url.isNullOrEmpty()){
                    avatar.showAvatarStatesWithUrl(
                        partyMember.avatar,
                        partyMember.avatar_frame?.static_url,
                        true,
                        0.8f
                    )
                }else{
                    val dyPath = "svga_res/" + partyMember.avatar_frame?.dynamic_url
                    val file = FenraRiaUtil.resolveExistingFile(AppContextHolder.get(), dyPath)
                    avatar.showAvatarWithUrl(
                        partyMember.avatar,
                        partyMember.avatar_frame?.static_url,
                        file,
                        true,
                        0.8f
                    )
                }
                // Only a mic_status of 1 counts as open and hides the icon; null or any other
                // value shows the muted icon.
                if (partyMember.mic_status == null || partyMember.mic_status != 1) {
                    image2.visibility = View.VISIBLE
                    image2.setImageResource(DrawableIds.micMuted)
                } else {
                    image2.visibility = View.GONE
                    image2.setImageResource(DrawableIds.micOpen)
                }
                wave.visibility = View.INVISIBLE
            } else {
                text1.visibility = View.GONE
                image1.visibility = View.VISIBLE
                text2.visibility = View.VISIBLE
                // Index 1 shows only image1, with whatever image it already holds, and no hint.
                // Indexes 2 and 3 get their own empty-seat drawables, and every other index gets
                // the generic one; all of these show the empty-seat hint text.
                when (micIndex) {
                    1 -> {
                        text2.visibility = View.GONE
                    }
                    2,
                    3 -> {
                        if (micIndex == 2) {
                            image1.setImageResource(DrawableIds.emptySeatIndexTwo)
                        } else {
                            image1.setImageResource(DrawableIds.emptySeatIndexThree)
                        }

                        text2.text = AppContextHolder.get().getText(StringRes.emptySeatHint)
                    }
                    else -> {
                        image1.setImageResource(DrawableIds.emptySeat)
                        text2.text = AppContextHolder.get().getText(StringRes.emptySeatHint)
                    }
                }
                avatar.visibility = View.GONE
                image2.visibility = View.GONE
                wave.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Runs on the main looper. STOP_SPEAK_EFFECT stops and hides the wave, and returning true
     * marks every message as handled.
     */
    private val mHandler:Handler = Handler(Looper.getMainLooper()) {
        when(it.what){
            STOP_SPEAK_EFFECT ->{
                    binding?.wave?.stop()
                    binding?.wave?.visibility = View.INVISIBLE
            }
        }
        true
    }
    fun setCallBack(
        agoraManager: IRtcService?,
        callback: (Any?, Int) -> Unit
    ) {
        this.mAgoraManager = agoraManager
        this.mCallback = callback
        binding?.apply {
            root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mCallback?.invoke(mPartyMember, 1002)
                }
            })
            // The wave does not start by itself; it runs only when a 1004 event calls start.
            wave.setAutoPlay(false)
            wave.setColor(Color.parseColor("#33FFFFFF"))
            wave.setSpeed(500)
            wave.setStyle(Paint.Style.FILL)
        }
    }

    /**
     * type is an event code; micIndex sizes the seat and picks its empty drawable. Codes not
     * listed below change nothing except mPartyMember.
     */
    fun setSeatItemView(micIndex: Int, micMember: Member?, type: Int) {
        binding?.apply{
            when (type) {
                // Leaving the seat: for the local user, the RTC role switches to AUDIENCE and
                // EventChangeRole(2) is posted. The seat is then drawn empty.
                1, 20002 -> {
                    if (EvbeRoModule.isSelf(micMember)) {
                        mAgoraManager?.updateClientRoleType(UserRole.AUDIENCE)
                        EventBusHelper.post(EventChangeRole(2))
                    }
                    showMember(null, micIndex)
                }
                // Taking the seat: for the local user, the role becomes PRESENT and local audio
                // stays muted unless mic_status is 1 (a status of 0 or null mutes it), and then
                // EventChangeRole(1) is posted.
                0 -> {
                    if (EvbeRoModule.isSelf(micMember)) {
                        mAgoraManager?.updateClientRoleType(UserRole.PRESENT)
                        mAgoraManager?.muteLocalAudioStream(micMember?.mic_status != 1)
                        EventBusHelper.post(EventChangeRole(1))
                    }
                    showMember(micMember, micIndex)
                }
                // Codes 2 and 3 unmute and mute. Only image2 changes; the member's mic_status is
                // not touched here, so a later showMember still draws from that field.
                2 -> {
                    if (EvbeRoModule.isSelf(micMember)) {
                        mAgoraManager?.muteLocalAudioStream(false)
                    }
                    image2.apply {
                        visibility = View.GONE
                    }
                }
                3 -> {
                    if (EvbeRoModule.isSelf(micMember)) {
                        mAgoraManager?.muteLocalAudioStream(true)
                    }
                    image2.apply {
                        visibility = View.VISIBLE
                        setImageResource(DrawableIds.micMuted)
                    }
                }
                // Redraws the seat without any RTC or role side effect.
                999 -> {
                    showMember(micMember, micIndex)
                }
                // Removing pending messages before sending makes each speaking event push the stop
                // back. Events at 0 ms and 1500 ms stop the wave at 3500 ms.
                1004 -> {
                    wave.visibility = View.VISIBLE
                    wave.start()
                    mHandler?.let{
                        it.removeMessages(STOP_SPEAK_EFFECT)
                        it.sendEmptyMessageDelayed(STOP_SPEAK_EFFECT,2000)
                    }
                }
            }
            // Runs after every code. A leave clears the member, and any other code, including
            // unknown ones, stores micMember for the next click.
            mPartyMember = if (type == 1
                || type == 20002) {
                null
            } else {
                micMember
            }
        }

    }
}
