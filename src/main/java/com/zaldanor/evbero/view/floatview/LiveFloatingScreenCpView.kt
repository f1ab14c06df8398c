/*
 * Shows a floating couple-pair banner that slides in from the right, holds, then slides out to the
 * left. startEnterAnimation fills MarqueeBarBinding with both members' avatars, a background
 * chosen by pair type and highlighted message text. It builds one AnimatorSet for the entry and
 * exit moves, and the set's end reports 2 to the caller. A tap reports 1, but only for viewers who
 * neither own the current room nor are in the room the message came from. The text is shown static
 * first and switches to the marquee view after 2400 ms.
 */
package com.zaldanor.evbero.view.floatview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.databinding.MarqueeBarBinding
import app.util.dpToPx
import app.util.ScreenUtils
import image.loadImageUrl as loadImage
import app.resource.DrawableIds
import taskqueue.MainThread
import app.ui.TextHighlighter
import app.session.UserManager

class LiveFloatingScreenCpView : RelativeLayout {
    private var mBinding: MarqueeBarBinding? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        mBinding = MarqueeBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null room info returns before anything is shown, so end is never called.
     */
    fun startEnterAnimation(msgBean: NorviTraChatMsgBean, distance: Int, bean: NorviTraRoomInfoBean?, end: (Int) -> Unit) {
        bean?:return

        visibility = VISIBLE
        mBinding?.avatarView0.loadImage(msgBean.sendMember?.avatar, DrawableIds.defaultAvatar)
        mBinding?.avatarView1.loadImage(msgBean.acceptMember?.avatar, DrawableIds.defaultAvatar)

        // Any type other than "sweetie" or "chum" leaves the image view's background unchanged.
        if (msgBean.small_mete_type == "sweetie") {
            mBinding?.imageView?.setBackgroundResource(DrawableIds.bgCpSweetie)
        } else if (msgBean.small_mete_type == "chum") {
            mBinding?.imageView?.setBackgroundResource(DrawableIds.bgCpChum)
        }

        var isAnchor = false
        // True when the current user owns the room being viewed.
        if (bean.owner_member?.id == UserManager.getInstance().getMember().id) {
            isAnchor = true
        }

        var youCouple = false
        // True when the message's live room is the room being viewed.
        if (bean.room_id == msgBean.live_room?.room_id) {
            youCouple = true
        }

        val isOwner = isAnchor
        val isLocalLive = youCouple

        // A tap reports 1 only when the viewer is neither the owner nor in the message's own room.
        mBinding?.imageView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!isOwner && !isLocalLive) {
                    end.invoke(1)
                }
            }
        })

        // Timeline: the banner slides in from the screen width to 15 dp over 0–1200 ms.
        val jumpAnimator = ObjectAnimator.ofFloat(
            mBinding?.constraintLayout, "translationX",
            ScreenUtils.getScreenWidth(context).toFloat(), dpToPx(15).toFloat()
        )
            .setDuration(1200)
        jumpAnimator.setInterpolator(AccelerateDecelerateInterpolator())

        val outAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            mBinding?.constraintLayout, "translationX",
            dpToPx(15).toFloat(), -distance.toFloat()
        )
            .setDuration(1200)
        outAnimator.setInterpolator(AccelerateInterpolator())

        val mSet = AnimatorSet()
        mSet.play(jumpAnimator)
        // The exit starts 8600 ms after the set starts and moves from 15 dp to -distance over 1200
        // ms, so the set ends at 9800 ms.
        mSet.play(outAnimator).after(8600)
        mSet.start()

        // 解析文字
        TextHighlighter.highlightInto(msgBean.text, msgBean.sendMember?.nickname, msgBean.acceptMember?.nickname, mBinding?.textView, "#FEF858")
        mBinding?.textView?.visibility = VISIBLE
        mBinding?.marqueeView?.visibility = GONE
        MainThread.runOnMainThread(2400) {
            mBinding?.textView?.visibility = GONE
            mBinding?.marqueeView?.visibility = VISIBLE
            TextHighlighter.highlightInto(msgBean.text, msgBean.sendMember?.nickname, msgBean.acceptMember?.nickname, mBinding?.marqueeView, "#FEF858")
        }

        mSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Hides the banner and reports 2 once both slides have finished.
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
                end.invoke(2)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
