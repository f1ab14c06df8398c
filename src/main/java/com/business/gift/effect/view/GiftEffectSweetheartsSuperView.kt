/*
 * Shows a two-person sweetheart gift scene: the sender's and the target's avatars, an HTML
 * message, an entry animation, twinkling stars, two flower layers and a sound. setData stores the
 * bean. showEffect checks both nicknames, fills the avatars and text, resets the star lists, and
 * starts the entry animation and the audio. The entry animation's end listener then starts the
 * stars and both flower views. showEffect refills imageViews with seven stars,
 * startRandomStarAnimation moves them one by one into imageViewWithAnim, and stopEffect clears the
 * animations of those that started; the scene stops itself 36 seconds after showEffect.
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
import com.business.gift.effect.databinding.GiftEffectSweetheartsSuperViewBinding
import app.file.FenraRiaUtil
import app.gift.AnimResources
import app.gift.DrawableRes
import app.gift.GiftCommonUtil
import app.gift.GiftImageUtil
import app.log.SharedLogger
import com.business.gift.common.bean.EffectFlowerBean
import com.business.gift.common.bean.EffectSweetheartBean
import com.core.common.bean.gift.GiftSend
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import text.isNullLiteral

class GiftEffectSweetheartsSuperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : GiftBaseEffect(context, attrs, defStyleAttr) {

    private var _binding: GiftEffectSweetheartsSuperViewBinding? = null
    private val binding get() = _binding!!
    private val TAG = GiftEffectSweetheartsSuperView::class.java.simpleName
    private var mSweetData: EffectSweetheartBean? = null
    /**
     * Views whose image was already set: setImage skips them, so each view gets its resource once
     * for the life of this object, not on every show.
     */
    private val viewMap = HashMap<View, Boolean>()
    /**
     * Stars still waiting to twinkle; startRandomStarAnimation drains it.
     */
    private val imageViews = ArrayList<ImageView>()
    /**
     * Stars that have started animating, kept so stopEffect can clear exactly those.
     */
    private val imageViewWithAnim: ArrayList<ImageView> = ArrayList()
    private var soundPlayer: MediaPlayer? = null
    /**
     * Each star picks one of these two animations at random.
     */
    private val animIds = intArrayOf(
        AnimResources.starTwinkle,
        AnimResources.starBlink,
    )
    private val random = Random()
    /**
     * Eleven flower drawables, all loaded for the sparkle layer when the entry animation ends.
     */
    private val resIds = intArrayOf(
        DrawableRes.flower1,
        DrawableRes.flower2,
        DrawableRes.flower3,
        DrawableRes.flower4,
        DrawableRes.flower5,
        DrawableRes.flower6,
        DrawableRes.flower7,
        DrawableRes.flower8,
        DrawableRes.flower9,
        DrawableRes.flower10,
        DrawableRes.flower11,
    )

    init {

        _binding = GiftEffectSweetheartsSuperViewBinding.inflate(
            LayoutInflater.from(
                context,
            ),
            this,
            true,
        )
    }


    override fun <T : GiftSend> setData(send: T) {
        super.setData(send)
        // A send of any other type leaves mSweetData null.
        mSweetData = send as? EffectSweetheartBean
    }

    private fun playAudio() {
        // The svga_res prefix is joined straight onto audioFilePath with no separator, then
        // resolved to an existing file.
        val filePath = "svga_res" + mSweetData?.audioFilePath
        val path = FenraRiaUtil.resolveExistingFile(context, filePath)
        if (isNullLiteral(path)) return
        // Any failure to create or start the player is swallowed, and the scene runs without
        // sound.
        try {
            soundPlayer = MediaPlayer.create(context, Uri.parse(path))
            soundPlayer?.start()
        } catch (e: Exception) {
        }
    }

    private fun setImage(v: View?, resId: Int) {
        // Null views and non-positive resource ids are ignored.
        if (v == null || resId <= 0) return

        if (viewMap[v] == true) return

        // An ImageView gets the resource as its image and a ViewGroup as its background; any other
        // view gets neither but is still marked done below.
        if (v is ImageView) {
            v.setImageResource(resId)
        } else if (v is ViewGroup) {
            v.setBackgroundResource(resId)
        }
        viewMap[v] = true
    }

    private fun showAvastar() {
        var avatarUrl = mSweetData?.member?.avatar
        // Asks for an avatar URL sized to the avatar view's layout width and height; the target's
        // avatar below is handled the same way.
        avatarUrl = GiftImageUtil.getResizedImageUrl(
            avatarUrl,
            binding.memberAvatar.binding.avatar.layoutParams.width,
            binding.memberAvatar.binding.avatar.layoutParams.height,
        )

        binding.memberAvatar.setAvatarBackground(DrawableRes.avatarBackground)
            .setAvatar(avatarUrl)
            .setGuardIcon(DrawableRes.guardIcon)

        avatarUrl = mSweetData?.target?.avatar
        avatarUrl = GiftImageUtil.getResizedImageUrl(
            avatarUrl,
            binding.targetAvatar.binding.avatar.layoutParams.width,
            binding.targetAvatar.binding.avatar.layoutParams.height,
        )
        binding.targetAvatar.setAvatarBackground(DrawableRes.avatarBackground)
            .setAvatar(avatarUrl)
            .setGuardIcon(DrawableRes.guardIcon)
    }

    private fun startEnterAnimation() {
        // Every image is set before the animation starts; the viewMap cache makes these calls
        // no-ops on later shows.
        setImage(binding.backgroundView, DrawableRes.background)
        setImage(binding.overlayView, DrawableRes.overlay)

        setImage(binding.decorationView, DrawableRes.decoration)
        setImage(binding.foregroundView, DrawableRes.foreground)

        val drawableRes = DrawableRes.star
        setImage(binding.giftTopStar, drawableRes)
        setImage(binding.giftLeftStar1, drawableRes)
        setImage(binding.giftLeftStar2, drawableRes)
        setImage(binding.giftLeftStar3, drawableRes)

        setImage(binding.giftRightStar1, drawableRes)
        setImage(binding.giftRightStar2, drawableRes)
        setImage(binding.bottomStar, drawableRes)


        // The content layout becomes visible only when the entry animation starts, and all
        // follow-up effects wait for it to end.
        val anim = AnimationUtils.loadAnimation(context, AnimResources.enterAnim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.contentLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // The stars start at once, and the flower layers start in the same callback.
                startRandomStarAnimation(0, 0)

                val resources = resources

                val sparkleDrawables: Array<Drawable?> = arrayOfNulls(resIds.size)
                for (i in sparkleDrawables.indices) {
                    sparkleDrawables[i] =
                        resources.getDrawable(resIds[i], context.theme)
                }
                binding.sparkleFlowerView.setData(
                    EffectFlowerBean().apply {
                        // Each of the eleven drawables is loaded with the current theme;
                        // filterNotNull turns the nullable array into a non-null one.
                        drawableArr = sparkleDrawables.filterNotNull().toTypedArray()
                        // This sparkle layer uses a smaller rate value (40) and size ratio (0.4)
                        // than the flower layer below (80, 0.8); both last 5000 ms, and only this
                        // one is given drawables.
                        durationMillis = 5000
                        rateMillis = 40
                        sizeRatio = 0.4f
                    }
                )
                binding.sparkleFlowerView.showEffect()

                binding.flowerView.setData(
                    EffectFlowerBean().apply {
                        durationMillis = 5000
                        rateMillis = 80
                        sizeRatio = 0.8f
                    }
                )
                binding.flowerView.showEffect()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding.contentLayout.startAnimation(anim)



    }

    /**
     * Each call animates one random remaining star and reschedules itself 100 ms later until count
     * reaches 7, the number of stars showEffect adds. Starting from (0, 0), stars begin at 0, 100,
     * ... 600 ms, and removeAt keeps any star from being picked twice.
     */
    private fun startRandomStarAnimation(count: Int, delayMillis: Long) {
        if (mHandler == null) return

        mHandler.postDelayed({
            if (count < 7) {
                val index = random.nextInt(imageViews.size)
                SharedLogger.info(TAG, "index =$index")
                val imageView = imageViews.removeAt(index)
                imageView.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        animIds[random.nextInt(
                            animIds.size
                        )]
                    )
                )
                imageViewWithAnim.add(imageView)
                startRandomStarAnimation(count + 1, 100)
            }
        }, delayMillis)

    }

    override fun showEffect() {
        // Both nicknames must pass the isNullLiteral check before anything runs, including
        // super.showEffect.
        if (isNullLiteral(mSweetData?.member?.nickname)) return
        if (isNullLiteral(mSweetData?.target?.nickname)) return

        super.showEffect()
        showAvastar()
        binding.contentText.text = GiftCommonUtil.fromHtml(mSweetData?.content)
        // Both lists are reset and refilled on every show so a replay has all seven stars
        // available again.
        imageViewWithAnim.clear()
        imageViews.clear()

        imageViews.add(binding.giftTopStar)
        imageViews.add(binding.giftLeftStar1)
        imageViews.add(binding.giftLeftStar2)
        imageViews.add(binding.giftLeftStar3)
        imageViews.add(binding.giftRightStar1)
        imageViews.add(binding.giftRightStar2)
        imageViews.add(binding.bottomStar)

        startEnterAnimation()
        playAudio()

        // Fixed 36-second lifetime for the whole scene, separate from the 5000 ms flower runs.
        mHandler.postDelayed({ stopEffect() }, TimeUnit.SECONDS.toMillis(36))
    }

    override fun stopEffect() {
        super.stopEffect()
        // Only stars that actually started are cleared; stars still in imageViews never animated.
        for (img in imageViewWithAnim) {
            img.clearAnimation()
        }
        binding.apply {
            contentLayout.clearAnimation()
            sparkleFlowerView.stopEffect()
            flowerView.stopEffect()
        }

        // The field is cleared after release, so a repeated stopEffect does not touch the released
        // player.
        soundPlayer?.apply {
            stop()
            release()
            soundPlayer = null
        }
    }
}
