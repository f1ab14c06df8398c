/*
 * Shows a one-shot banner when a member enters a live room. startEnterAnimation fills in the
 * avatar and frame, entry-bar icon, truncated name and wealth badge, and starts a car effect
 * through showCarEffect. The content layout then slides in from the right edge, holds, and slides
 * out to the left. When the animation set finishes, stopCarEffect releases the players and hides
 * the view, and the callback gets 2; a tap on the avatar gives the callback 1. The player and stub
 * fields persist between calls, so later entries reuse the views inflated earlier.
 */
package com.zaldanor.evbero.view.floatview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import com.zaldanor.evbero.databinding.LiveRoomOverlayBinding

import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.uikit.effect.mp4.TransparentVideoView
import com.core.uikit.effect.mp4.VideoResReceiver
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean

import app.util.ScreenUtils

import app.file.FenraRiaUtil

import app.res.UiKit

import app.resource.StringRes
import app.resource.ViewIds

class MeldeBexEnterRoomView : RelativeLayout {

    /**
     * Set once in init, with the inflated layout attached as children of this view.
     */
    private var mBinding: LiveRoomOverlayBinding? = null
    /**
     * Assigned by showCarEffect on the stub path chosen by UiKit.refreshStyle, and released by
     * stopCarEffect when the banner ends.
     */
    private var giftVideo: GiftTransparentVideoView? = null
    private var transVideo: TransparentVideoView? = null
    /**
     * Roots of the inflated stubs, cached so that later mp4 effects show them again instead of
     * inflating once more.
     */
    private var transItemView: View? = null
    private var giftItemView: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever constructor is used, so every instance gets its layout.
     */
    init {
       mBinding = LiveRoomOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 用于隐藏特效的View
     */
    private fun hideCarEffect() {
        // Hides only the SVGA view; the inflated mp4 stub views keep their current visibility.
        mBinding?.effectView0?.visibility = GONE
    }

    /**
     * 显示坐驾特效
     */
    private fun showCarEffect(bean: NorviTraChatMsgBean) {
        // The resolved path may be null or empty, and that case falls through to hideCarEffect
        // below.
        val path =
            FenraRiaUtil.resolveExistingFile(AppContextHolder.appContext(), "svga_res/${bean.sendMember?.enter_bar?.car_dynamic_url}")
        // The type is picked only by suffix: a path ending in mp4 goes to a video player, one
        // ending in svga to effectView0, and any other suffix hides the effect.
        if (!path.isNullOrEmpty() && (path.endsWith("mp4") || path.endsWith("svga"))) {
            if (path.endsWith("mp4")) {
                //先隐藏SVGA特效
                mBinding?.effectView0?.visibility = GONE
                //显示Mp4特效
                if (UiKit.refreshStyle == 1) {
                    // The stub is inflated on the first mp4 car effect; later calls reuse the
                    // inflated view, since a ViewStub can be inflated only once.
                    if (transItemView == null) transItemView = mBinding?.stubView0?.inflate()
                    val itemView = transItemView
                    itemView?.visibility = VISIBLE
                    transVideo = itemView?.findViewById(ViewIds.transVideoView)
                    transVideo?.let { transView ->
                        transView.setDataRes(VideoResReceiver.VideoRes(path))
                    }
                } else {
                    if (giftItemView == null) giftItemView = mBinding?.stubView1?.inflate()
                    val itemView = giftItemView
                    itemView?.visibility = VISIBLE
                    giftVideo = itemView?.findViewById(ViewIds.giftVideoView)
                    giftVideo?.let { transView ->
                        transView.setVideoFromUri(
                            AppContextHolder.appContext(),
                            Uri.parse(path)
                        )
                    }
                }

                //svga
            } else {
                //显示SVGA特效
                mBinding?.effectView0?.visibility = View.VISIBLE
                // Stops any effect still playing from an earlier entry before the new file is
                // shown, then sets it to play once.
                mBinding?.effectView0?.stopEffect()
                mBinding?.effectView0?.setmLoops(1)
                mBinding?.effectView0?.showEffectWithPathTo(path, null, null, null, null)
            }
        } else {
            //隐藏特效View
            hideCarEffect()
        }

    }

    /**
     * Releases whichever video players have been assigned. The SVGA view is stopped and hidden
     * only when it is currently visible.
     */
    private fun stopCarEffect() {
        transVideo?.let { transV ->
            transV.release()
        }
        giftVideo?.let {giftV ->
            giftV.stop()
            giftVideo?.release()
        }
        val valid = mBinding?.effectView0?.isVisible == true
        if (valid) {
            mBinding?.effectView0?.stopEffect()
            mBinding?.effectView0?.visibility = GONE
        }
    }

    /** 入场动画 */
    fun startEnterAnimation(msgBean: NorviTraChatMsgBean,bitMap: Bitmap, offset: Int, roomInfo: NorviTraRoomInfoBean?, end: (Int) -> Unit) {

        // With a null roomInfo nothing is shown or animated, and end is never called.
        roomInfo?.let { bean ->
            if (     !msgBean.sendMember?.avatar_frame?.dynamic_url.isNullOrEmpty() ) { //动态头像框
                // The resolved path is passed to showAvatarWithUrl as is, even if the file could
                // not be resolved.
                val path = FenraRiaUtil.resolveExistingFile(AppContextHolder.appContext(), "svga_res/${msgBean.sendMember?.avatar_frame?.dynamic_url}")
                mBinding?.avatarView?.showAvatarWithUrl(msgBean.sendMember?.avatar, msgBean.sendMember?.avatar_frame?.static_url, path)
            } else {
                mBinding?.avatarView?.showAvatarStatesWithUrl(msgBean.sendMember?.avatar, msgBean.sendMember?.avatar_frame?.static_url)
            }

            if (!msgBean.sendMember?.enter_bar?.dynamic_url.isNullOrEmpty()) { //动态icon
                val path = FenraRiaUtil.resolveExistingFile(AppContextHolder.appContext(), "svga_res/${msgBean.sendMember?.enter_bar?.dynamic_url}")
                // When the dynamic icon file cannot be resolved, the static bitmap passed in is
                // shown instead.
                if (path.isNullOrEmpty()) {
                    mBinding?.iconView0?.setImageBitmap(bitMap)
                    mBinding?.iconView0?.visibility = View.VISIBLE
                    mBinding?.effectView1?.visibility = View.GONE
                } else {
                    // Loops without end while the banner is visible; only its visibility changes
                    // here.
                    mBinding?.effectView1?.setmLoops(ValueAnimator.INFINITE)
                    mBinding?.effectView1?.showEffectWithPathTo(path, null, null, null, null)
                    mBinding?.iconView0?.visibility = View.GONE
                    mBinding?.effectView1?.visibility = View.VISIBLE
                }

            } else {
                mBinding?.iconView0?.setImageBitmap(bitMap)
                mBinding?.iconView0?.visibility = View.VISIBLE
                mBinding?.effectView1?.visibility = View.GONE
            }
            //坐驾特效
            showCarEffect(msgBean)

            visibility = View.VISIBLE
            mBinding?.contentLayout?.visibility = View.VISIBLE
            var showName: String? = msgBean.sendMember?.nickname
            if (showName != null) {
                // Names longer than 10 characters are cut. For example, a 12-character name
                // becomes its first 10 characters plus "...", followed by a space and the
                // enterRoomText string. A null nickname leaves the earlier text unchanged.
                if (showName.length > 10) {
                    val nameValue = showName.substring(startIndex = 0, endIndex = 10)
                    showName = "$nameValue..."
                }
                mBinding?.nameView?.text = "$showName ${AppContextHolder.appContext().getString(StringRes.enterRoomText)}"
            }

            // The inner let yields null when wealth_level is null, so the elvis branch also hides
            // the badge in that case, not only when iconView1 is missing. A level of 0 hides the
            // badge.
            mBinding?.iconView1?.let { view ->
                msgBean.sendMember?.wealth_level?.let { level ->
                    val wealthLevel = level.level
                    if (wealthLevel == 0) run {
                        view.visibility = GONE
                    } else {
                        view.visibility = VISIBLE
                        view.setBackgroundResource(
                            GiftLevelResources.getPackageResId(wealthLevel)
                        )
                    }
                }
            } ?: run {
                mBinding?.iconView1?.visibility = View.GONE
            }

            // Despite the name, this moves translationX from the screen width to 8 px over 1000
            // ms. The overshoot tension of 1.2 carries it slightly past 8 before it settles.
            val alphaAnim = ObjectAnimator.ofFloat(mBinding?.contentLayout, "translationX", ScreenUtils.getScreenWidth(context).toFloat(), 8f).setDuration(1_000L)
            alphaAnim.interpolator = OvershootInterpolator(1.2f)

            // Moves from the resting 8 px to -offset over 600 ms, speeding up as it goes.
            val leaveAnim = ObjectAnimator.ofFloat(mBinding?.contentLayout, "translationX", 8f, -offset.toFloat()).setDuration(600L)
            leaveAnim.interpolator = AccelerateInterpolator()

            val set = AnimatorSet()
            set.play(alphaAnim)
            // after(4400) delays the exit from the start of the set. The entry runs from 0 to 1000
            // ms, the content rests from 1000 to 4400 ms, and the exit runs from 4400 to 5000 ms.
            set.play(leaveAnim).after(4400)
            set.start()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Fires once both children finish; a cancelled set also reaches onAnimationEnd, so
                // cleanup and end(2) still run.
                override fun onAnimationEnd(animation: Animator) {
                    stopCarEffect()
                    mBinding?.contentLayout?.visibility = View.GONE
                    visibility = GONE
                    end(2)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            mBinding?.avatarView?.let {
                // A new listener replaces the earlier one on each call. A tap reports 1 without
                // stopping the animation, so end(2) still follows when the set finishes.
                it.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        end(1)
                    }
                })
            }

        }
    }


}
