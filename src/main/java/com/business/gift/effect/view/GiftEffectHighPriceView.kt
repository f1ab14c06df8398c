/*
 * Runs a five-second effect for a high-priced gift on the inflated GiftPeriscope layout.
 * showEffect does nothing while mData is null. Otherwise it sets the gift and decoration images,
 * then starts the entry, spin-and-scale, decoration and repeating heart animations, and may play a
 * sound. The exit animation starts 400 ms before stopRunnable fires at 5 s. stopEffect releases
 * the sound player.
 */
package com.business.gift.effect.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import anim.RotateWithScaleAnimation
import app.gift.AnimResources
import app.gift.DrawableRes
import app.image.ImageLoader
import app.log.SharedLogger
import app.file.FenraRiaUtil
import text.isNullLiteral
import com.business.gift.effect.databinding.GiftPeriscopeBinding
import java.util.concurrent.TimeUnit

class GiftEffectHighPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    private val TAG: String = "GiftEffect1314"

    private var _binding: GiftPeriscopeBinding? = null


    init {
        // attachToParent is true, so the inflated layout becomes a child of this view.
        _binding = GiftPeriscopeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding get() = _binding!!
    private var soundPlayer: MediaPlayer? = null

    private fun createMediaPlayer(assetPath: String): MediaPlayer? {
        // Returns null when the resolved path is null-like or when MediaPlayer.create throws.
        // Callers reach the player only through safe calls.
        val file = FenraRiaUtil.resolveExistingFile(context, "svga_res/$assetPath")
        if (file.isNullLiteral()) return null
        return try {
            MediaPlayer.create(context, Uri.parse(file))
        } catch (e: Exception) {
            null
        }

    }

    private fun startAnimal() {
        binding.periscopeLayout.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, AnimResources.highPriceEnter)
        val root = binding.root
        root.startAnimation(anim)

        val imageView = binding.imageOne
        startRotateWithScaleAnimation(imageView)

        // Adds 20 hearts, then reposts itself every 1500 ms. Within the 5 s lifetime it fires at
        // 0, 1.5, 3 and 4.5 s, which is 80 hearts, if nothing removes it earlier.
        mHandler.post(object : Runnable {
            override fun run() {
                (0 until 20).forEach { _ ->
                    binding.periscopeLayout.addHeart(getDrawable(DrawableRes.highPriceHeart))
                }
                mHandler.postDelayed(this, 1500)
            }
        })

        val imageTwo = binding.imageTwo
        imageTwo.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.highPriceDecorTwo))

        val imageThree = binding.imageThree
        imageThree.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.highPriceDecorThree))

        val imageFive = binding.imageFive
        imageFive.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.highPriceDecorFive))
        val imageSix = binding.imageSix
        imageSix.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.highPriceDecorSix))

    }

    private fun startRotateWithScaleAnimation(view: ImageView) {
        // Uses the declared layout width, not the measured width, as the pivot for both x and y,
        // so the pivot sits at the icon's centre only for a square icon with a fixed width.
        val centerX = view.layoutParams.width / 2f
        // Two full turns, 0 to 720 degrees, in 800 ms. SpinEndListener then replaces the set with
        // the post-rotate animation.
        val rotateAnimation = RotateWithScaleAnimation(0f, 720f, centerX, centerX, 0f, RotateWithScaleAnimation.INTERPOLATOR, true).apply {
            duration = 800
            setAnimationListener(SpinEndListener(view, this))
        }

        // false lets the rotation and the loaded scale animation each keep their own interpolator
        // while they run together.
        val animationSet = AnimationSet(false)
        val scaleAnimation =
            AnimationUtils.loadAnimation(view.context, AnimResources.iconScale)
        animationSet.addAnimation(rotateAnimation)
        animationSet.addAnimation(scaleAnimation)
        view.startAnimation(animationSet)
    }

    private fun setImage() {
        val iconUrl = mData?.gift?.icon_url
        // An icon URL is loaded with a placeholder. Without one, the default gift image is shown.
        if (!iconUrl.isNullLiteral()) {
            val iconView = binding.imageOne
            ImageLoader.loadUrlAnimated(iconView, mData?.gift?.icon_url, DrawableRes.giftPlaceholder)
        } else {
            val imageOne = binding.imageOne
            imageOne.setImageResource(DrawableRes.highPriceGiftDefault)
        }

        // Decorations are set only when the gift is missing. Otherwise they keep the images from
        // the inflated layout.
        if (mData == null || mData?.gift == null) {
            binding.imageFour.setImageResource(DrawableRes.highPriceDecorFour)
            binding.imageFive.setImageResource(DrawableRes.highPriceDecorFive)
            binding.imageSix.setImageResource(DrawableRes.highPriceDecorSix)
        }
    }

    private fun playAudio() {
        SharedLogger.warn(TAG, "start :: forbidEffectMusic = ${mData?.effect?.forbidEffectMusic}")
        val price = mData?.gift?.price ?: 0
        // The price must be at least 4999, and forbidEffectMusic must be exactly false. A missing
        // effect or a null flag means no sound.
        if (price >= 4999 && mData?.effect?.forbidEffectMusic == false) {
            soundPlayer = createMediaPlayer("super_music_than_4999.mp3")
            soundPlayer?.start()
        }
    }
    override fun showEffect() {
        SharedLogger.warn(TAG, "showEffect:: ")
        if (mData == null) return
        super.showEffect()

        setImage()

        startAnimal()

        playAudio()



        // Starts the exit animation at 5000 - 400 = 4600 ms, so it plays out before stopRunnable
        // at 5000 ms.
        mHandler.postDelayed({
            val root = binding.root
            root.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.highPriceExit))
        }, TimeUnit.SECONDS.toMillis(5) - 400)
        mHandler.postDelayed(stopRunnable, TimeUnit.SECONDS.toMillis(5))
    }

    override fun stopEffect() {
        super.stopEffect()
        // After release the field is nulled, so a second stopEffect skips it and the next
        // playAudio creates a new player.
        if (soundPlayer != null) {
            soundPlayer?.stop()
            soundPlayer?.release()
            soundPlayer = null
        }
    }


}
