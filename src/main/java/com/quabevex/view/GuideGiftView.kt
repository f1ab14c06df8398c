/*
 * A ConstraintLayout that shows one suggested gift in a chat, fades it in, and pulses its title.
 * When tapped, it logs the tap, opens a payment scene route and sends the gift to the
 * conversation's target. initView stores the source and conversation before the first display, and
 * every later repository and tracking call reads those two fields. A successful send fades the
 * view out, hides it, and asks for the next gift, which setGiftView shows again, so the cycle
 * repeats. A failed send only shows the returned text as a toast.
 */
package com.quabevex.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import router.Router
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.response.GiftResponse
import com.core.common.bean.member.response.GiftSendResponse
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.IdHelper
import com.core.common.utils.ToastUtils
import com.garsavo.database.bean.ConversationBean
import app.analytics.EventTracker
import com.quabevex.view.LayoutIds
import msg.msg_api.databinding.AvatarItemBinding
import app.session.UserManager
import app.member.MemberRepository
import app.image.ImageLoader
import app.payment.FeatureEntry
import app.payment.PageSource
import app.analytics.MessageTracker

class GuideGiftView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var conversation: ConversationBean? = null
    private var source: String? = null

    /**
     * The layout is inflated into this view during construction, so the child views exist before
     * initView runs.
     */
    private var binding: AvatarItemBinding? =
        AvatarItemBinding.bind(inflate(context, LayoutIds.guideGift, this))

    /**
     * Scales from 1.0 to 1.1 around the view's centre (pivot 0.5 of its own size), taking 500 ms
     * each way and reversing forever. One instance is reused for every gift this view shows.
     */
    private val scaleAnimation by lazy {
        ScaleAnimation(
            1.0f,1.1f,
            1.0f,1.1f, Animation.RELATIVE_TO_SELF,.5f,
            Animation.RELATIVE_TO_SELF,.5f).apply {
            duration=500L
            repeatMode= Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    /**
     * If conversation is left null, the target uid and conversation id passed downstream are null
     * too.
     */
    fun initView(gift : Gift?, source : String?, conversation:ConversationBean?=null) {
        this.source=source
        this.conversation=conversation
        setGiftView(gift)

    }

    /**
     * This runs after the fade-out has already set the view to GONE. A failed request, or a
     * successful one with a null gift, leaves the view hidden.
     */
    internal fun getNextGift(){
        MemberRepository.getGift(source,conversation?.conversation_id) { success, response: GiftResponse? ->
            if (success){
                setGiftView(response?.gift)
            }
        }
    }

    private fun sendGift(gift: Gift?) {
        // The route opens before the send request and regardless of whether the send succeeds.
        Router.navigate("/pay/sensors_scene/common") {
            put("scene",PageSource.CHAT.value)
            put("referScene",FeatureEntry.GUIDE_SEND_GIFT.value)
            put("title", "msg_detail_page")
            put("titleCn", "私信详情页")
            put("targetId", conversation?.target_uid)
            put("memberId", MessageTracker.getMemberId(conversation?.target_uid))
        }

        // The target uid is wrapped in a one-element list, or null when there is no conversation.
        MemberRepository.sendGift(conversation?.target_uid?.let { arrayListOf(it) },gift?.id, conversation?.conversation_id?:null,"gift_guide_chat",1,null,null,source) { success, text, reason: GiftSendResponse? ->
            if (success){
                // Fades the root from alpha 1 to 0 over 500 ms. Only when the fade ends is the
                // whole view hidden and the next gift requested.
                val valueAnimator=ObjectAnimator.ofFloat(binding?.root,"alpha",1.0f, 0.0f).apply {
                    duration=500L
                }
                valueAnimator.addListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        this@GuideGiftView.visibility= GONE
                        getNextGift()
                    }
                })
                valueAnimator.start()
            }else{
                // A failure with null text shows nothing.
                text?.let {
                    ToastUtils.makeTextToast(it)
                }
            }
        }
    }

    /**
     * A null gift changes nothing, so a view hidden after a send stays hidden.
     */
    private fun setGiftView(gift : Gift?){
        gift?.let {
            visibility = View.VISIBLE
            binding?.apply {
                // Fading from 0 to 1 restores the root's opacity, which the fade-out in sendGift
                // left at 0.
                val valueAnimator=ObjectAnimator.ofFloat(root,"alpha",0.0f, 1.0f).apply {
                    duration=500L
                }
                valueAnimator.addListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        this@GuideGiftView.visibility= View.VISIBLE
                        titleText.startAnimation(this@GuideGiftView.scaleAnimation)

                        // The exposure is logged once per completed fade-in, so each gift shown
                        // logs one event.
                        MessageTracker.trackElementExpose(conversation?.target_uid, "msg_detail_page", "私信详情页","guide_send_gift","引导送礼")
                    }
                })
                valueAnimator.start()

                // The price is formatted with %s, so a price of 30 shows as "30".
                subtitleText.text = String.format("%s", it.price)
                ImageLoader.loadUrlAnimated(avatarImage, it.icon_url)
                // The listener is replaced on each call, so a tap always acts on the gift
                // currently shown.
                root.setOnClickListener(object :NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {

                        val sessionId = conversation?.target_uid
                        val memberId = MessageTracker.getMemberId(conversation?.target_uid)
                        val myMemberId = UserManager.currentUserInfo().userInfo.id
                        // The pair id is built from the current user's id and the target uid.
                        val trackId = IdHelper.buildPairId(myMemberId, conversation?.target_uid)
                        EventTracker.trackAppClick(
                            "msg_detail_page", "私信详情页",
                            "guide_send_gift", "引导送礼",
                            null,
                            sessionId, memberId, trackId,
                            null, { map ->
                                map["gift_price"] = it.price.toString()
                                map["gift_name"] = it.name.toString()
                            },
                            null
                        );


                        sendGift(gift)
                    }
                })
            }
        }
    }
}
