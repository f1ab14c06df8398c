/*
 * Plays a timed angel gift effect. setData keeps the payload only when it is an EffectAngelBean.
 * showEffect then loads two avatars, refills the star pool, runs the enter animation, plays a
 * sound half a second later and schedules stopEffect after 15 seconds. When the enter animation
 * ends, four stars start twinkling in random order, flowerView starts, and two images get their
 * own animations. stopEffect cancels the pending tasks through the base class, then clears the
 * animations, the flowers and the sound.
 */
package com.business.gift.effect.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.business.gift.effect.databinding.GiftFlowerBinding
import app.file.FenraRiaUtil
import app.gift.AnimResources
import app.gift.DrawableRes
import app.image.ImageLoader
import com.business.gift.common.bean.EffectAngelBean
import com.business.gift.common.bean.EffectFlowerBean
import com.core.common.bean.gift.GiftSend
import text.isNullLiteral
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * 天使守护特效
 *
 */
class GiftEffectAngelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffect(context, attrs, defStyleAttr) {
    private val binding: GiftFlowerBinding = GiftFlowerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * 15 000 ms, used by the auto-stop in showEffect.
     */
    private val mDuration = TimeUnit.SECONDS.toMillis(15)

    private var mAngleData: EffectAngelBean? = null

    // 防止重复设置背景占用内存的问题
    private val viewMap = hashMapOf<View, Boolean>()
    private var soundPlayer: MediaPlayer? = null
    /**
     * Stars not yet animated; showEffect refills it with the four star images, and
     * startRandomStarAnimation removes one per step.
     */
    private val imageViews = arrayListOf<ImageView>()
    /**
     * Stars whose twinkle has started, so that stopEffect can clear those animations.
     */
    private val imageViewWithAnim = arrayListOf<ImageView>()
    private val random = Random()

    private val animIds = intArrayOf(
        AnimResources.starTwinkle1,
        AnimResources.starTwinkle2
    )

    /**
     * Five drawables for flowerView, with angelFlower2 listed twice.
     */
    private val resIds = intArrayOf(
        DrawableRes.angelFlower1,
        DrawableRes.angelFlower2,
        DrawableRes.angelFlower3,
        DrawableRes.angelFlower4,
        DrawableRes.angelFlower2,
    )

    /**
     * Runs 500 ms later through mHandler, so a stopEffect before then cancels it. Any previous
     * player is released first. MediaPlayer.create returns null when it fails; that null, like any
     * other exception here, is caught and ignored, and the effect continues without sound.
     */
    private fun playAudio() {
        mHandler.postDelayed({
            val uri = FenraRiaUtil.resolveExistingFile(
                context,
                "svga_res${mAngleData?.audioFilePath}"
            )
            if (!uri.isNullLiteral()) {
                try {
                    soundPlayer?.release()
                    soundPlayer = null
                    soundPlayer = MediaPlayer.create(
                        context, Uri.parse(
                            uri
                        )
                    )
                    soundPlayer!!.start()
                } catch (e: Exception) {
                }
            }
        }, 500)
    }

    /**
     * Null views and ids below 1 are ignored. An ImageView gets the id as its image and a
     * ViewGroup gets it as its background; any other view gets nothing but is still marked.
     * viewMap is never cleared, so each view is set at most once for the life of this instance.
     */
    private fun setImage(view: View?, id: Int) {
        if (view == null || id <= 0) {
            return
        }
        if (viewMap[view] != null && viewMap[view]!!) {
            return
        }
        if (view is ImageView) {
            view.setImageResource(id)
        } else if (view is ViewGroup) {
            view.setBackgroundResource(id)
        }
        viewMap[view] = true
    }

    /**
     * imageFour gets the member avatar and imageOne the target avatar, both passing
     * DrawableRes.avatarPlaceholder.
     */
    private fun showAvastar() {
        ImageLoader.loadUrlAnimated(
            binding.imageFour,
            mAngleData?.memberAvatarUrl, DrawableRes.avatarPlaceholder
        )
        ImageLoader.loadUrlAnimated(
            binding.imageOne,
            mAngleData?.targetAvatarUrl, DrawableRes.avatarPlaceholder
        )
    }

    private fun startEnterAnimation() {
        setImage(binding.imageThree, DrawableRes.angelImageThree)
        setImage(binding.imageSix, DrawableRes.angelImageSix)
        setImage(binding.imageSeven, DrawableRes.angelStar)
        setImage(binding.imageEight, DrawableRes.angelStar)
        setImage(binding.imageNine, DrawableRes.angelStar)
        setImage(binding.imageTen, DrawableRes.angelStar)
        setImage(binding.imageTwo, DrawableRes.angelImageTwo)
        setImage(binding.imageFive, DrawableRes.angelImageFive)
        setImage(binding.infoLayout, DrawableRes.angelInfoBackground)
        binding.container.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(
            context,
            AnimResources.angelEnter
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.bottomLayout.visibility = View.VISIBLE
            }

            // This callback waits for bottomLayout's enter animation to finish, so the stars, the
            // flowers and the two image animations all start after it.
            override fun onAnimationEnd(animation: Animation) {
                startRandomStarAnimation(0, 0)
                val resources = resources
                // A slot left null is dropped by filterNotNull, so the flower array can hold fewer
                // than five entries.
                val drawables = arrayOfNulls<Drawable>(resIds.size)
                for (i in resIds.indices) {
                    drawables[i] = resources.getDrawable(resIds[i], context.theme)
                }

                binding.flowerView.setData(
                    EffectFlowerBean().apply {
                        this.drawableArr = drawables.filterNotNull().toTypedArray()
                        this.isAnimationSet = true
                        this.durationMillis = 8000
                        this.rateMillis = 250
                        this.sizeRatio = 0.5f
                    }
                )
                binding.flowerView.showEffect()
                binding.imageThree.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, AnimResources.angelImageThree
                    )
                )
                binding.imageSix.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        AnimResources.angelImageSix
                    )
                )
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding.bottomLayout.startAnimation(animation)
    }

    // 随机加载星星的动画
    private fun startRandomStarAnimation(index: Int, delay: Long) {
        mHandler.postDelayed({
            if (index < 4) {
                val view = imageViews.removeAt(random.nextInt(imageViews.size))
                view.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        animIds[random.nextInt(animIds.size)]
                    )
                )
                imageViewWithAnim.add(view)
                startRandomStarAnimation(index + 1, delay + 100)
            }
        }, delay)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : GiftSend> setData(data: T) {
        super.setData(data)
        // A payload of any other type leaves mAngleData null, and showEffect then returns without
        // showing anything.
        mAngleData = data as? EffectAngelBean
    }


    override fun showEffect() {
        if (mAngleData == null) {
            return
        }
        super.showEffect()
        showAvastar()
        // The pools are reset before startEnterAnimation because its end callback takes the four
        // stars from imageViews.
        imageViewWithAnim.clear()
        imageViews.clear()
        imageViews.add(binding.imageSeven)
        imageViews.add(binding.imageEight)
        imageViews.add(binding.imageNine)
        imageViews.add(binding.imageTen)
        startEnterAnimation()
        playAudio()
        mHandler.postDelayed({
            stopEffect()
        }, mDuration)
    }

    override fun stopEffect() {
        // The base call cancels the pending audio, star and auto-stop tasks only when the view was
        // still visible; the rest of the cleanup runs on every call.
        super.stopEffect()
        for (animView in imageViewWithAnim) {
            animView.clearAnimation()
        }
        binding.imageThree.clearAnimation()
        binding.imageSix.clearAnimation()
        binding.bottomLayout.clearAnimation()
        binding.bottomLayout.visibility = View.GONE
        binding.flowerView.stopEffect()
        soundPlayer?.apply {
            stop()
            release()
            soundPlayer = null
        }
    }
}
