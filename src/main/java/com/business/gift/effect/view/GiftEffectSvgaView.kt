/*
 * Plays a gift effect from an SVGA animation, either from the file at svgaEffectAbsPath or, if
 * that path fails the isNullLiteral check, from the asset named svgaName, and can add a sound.
 * showEffect passes the effect data and svgaCallBack to the bound effect view. Audio is started
 * only from the callback's onLoadSuccess. A stop is always scheduled 12 seconds out as a cap, and
 * onAnimationFinished moves it up to run at once. stopEffect stops the view's animation and stops
 * and releases the sound player.
 */
package com.business.gift.effect.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import com.business.gift.effect.databinding.EffectBinding
import app.file.FenraRiaUtil
import app.gift.GiftEffectLogs
import app.log.SharedLogger
import com.core.uikit.view.effect.IEffectView
import java.io.File
import java.util.concurrent.TimeUnit
import text.isNullLiteral

class GiftEffectSvgaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    private val TAG = "GiftSvgaEffect"
    /**
     * Upper bound on effect length, 12000 ms: showEffect posts stopRunnable after this delay, so
     * the effect ends even if the animation never reports finishing.
     */
    private val SVGA_LONGEST_DURATION = TimeUnit.SECONDS.toMillis(12)

    private var _binding: EffectBinding? = null
    /**
     * Non-null accessor: _binding is set once in init and is never cleared here, so the !! cannot
     * fail after construction.
     */
    private val binding get() = _binding!!

    /**
     * Kept so stopEffect can stop and release the player; null when no sound was created or after
     * it has been released.
     */
    private var mSoundPlayer: MediaPlayer? = null

    init {
        _binding = EffectBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * 创建音频播放器
     */
    private fun createMediaPlayer(path: String?): MediaPlayer? {
        SharedLogger.warn(TAG, "createMediaPlayer :: path = $path")
        // The path is resolved to an existing file first; if either the input or the resolved path
        // fails the isNullLiteral check, no player is made.
        if (isNullLiteral(path)) return null
        val filePath = FenraRiaUtil.resolveExistingFile(context, path!!)
        SharedLogger.warn(TAG, "createMediaPlayer :: filePath = $filePath")
        if (isNullLiteral(filePath)) return null
        // MediaPlayer.create returns null when it cannot prepare the source, and a thrown
        // exception is printed and also turned into null, so callers only need a null check.
        return try {
            MediaPlayer.create(context, Uri.parse(filePath))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Builds one setup type per dynamic image key, each 0 as the default: 3 keys give [0, 0, 0]; a
     * null or empty key array gives null, not an empty array.
     */
    private fun getImageSetupTypes(array: Array<String>?): IntArray? {

        val arr = if (array.isNullOrEmpty())
            null
        else
            IntArray(array.size)

        if (arr != null && arr.isNotEmpty())
            for (i in arr.indices) {
                arr[i] = 0
            }

        return arr
    }

    private fun playAudio() {
        val effect = mData?.effect
        SharedLogger.warn(TAG, "playAudio ::\neffect = $effect")
        // No sound when there is no effect, when the sound path fails isNullLiteral, or when
        // forbidEffectMusic is set.
        if (effect == null || isNullLiteral(effect.soundEffectAbsPath) || effect.forbidEffectMusic) return

        // A null player from createMediaPlayer just leaves the effect silent.
        mSoundPlayer = createMediaPlayer(effect.soundEffectAbsPath)
        mSoundPlayer?.start()
    }

    override fun showEffect() {
        GiftEffectLogs.logger().e(TAG, "showEffect ::\neffect = ${mData?.effect}")
        // Returning here also skips super.showEffect and the stop timer, so nothing is scheduled
        // for missing data.
        if (mData?.effect == null) return
        super.showEffect()
        val svgaPath = mData?.effect?.svgaEffectAbsPath
        if (!isNullLiteral(svgaPath)) {
            // an empty setup list gets a default setup type for every dynamic image key
            val noDynamic = mData?.effect?.dynamicSetups?.isEmpty() == true
            // Only an empty non-null array is replaced; a null dynamicSetups is passed on as null.
            if (noDynamic) mData?.effect?.dynamicSetups =
                getImageSetupTypes(mData?.effect?.dynamicImageKeyList)
            val filePath = mData!!.effect!!.svgaEffectAbsPath!!
            val svgaFile = File(filePath)
            // A missing file is only logged; the stop below is still posted, so the effect still
            // ends.
            if (svgaFile.exists()) {
                binding.effectView.showEffectWithFile(
                    svgaFile,
                    mData?.effect?.dynamicImageKeyList,
                    mData?.effect?.dynamicImageUrlList,
                    mData?.effect?.dynamicTextPaintList,
                    mData?.effect?.dynamicSetups,
                    mData?.effect?.userCircleImage,
                    svgaCallBack
                )
            } else {
                GiftEffectLogs.logger().error(
                    TAG,
                    "showEffect :: svgaFile not exist, filePath = ${mData?.effect?.svgaEffectAbsPath}"
                )
            }
        } else {
            // Used only when no file path is set; with neither a path nor an asset name nothing is
            // shown, but the stop timer still runs.
            if (!isNullLiteral(mData?.effect?.svgaName)) {
                binding.effectView.showEffectWithAsset(
                    mData?.effect?.svgaName!!,
                    mData?.effect?.dynamicImageKeyList,
                    mData?.effect?.dynamicImageUrlList,
                    mData?.effect?.dynamicTextPaintList,
                    mData?.effect?.userCircleImage,
                    mData?.effect?.dynamicSetups,
                    svgaCallBack,
                )
            }
        }

        mHandler.postDelayed(stopRunnable, SVGA_LONGEST_DURATION)
    }

    override fun stopEffect() {
        super.stopEffect()
        binding.effectView.stopEffect()
        // The field is cleared after stop and release, so a second stopEffect call skips the
        // released player.
        mSoundPlayer?.apply {

            stop()
            release()
            mSoundPlayer = null
        }
    }

    private val svgaCallBack = object : IEffectView.ImageCallback {
        override fun onLoadSuccess(view: IEffectView) {
            SharedLogger.warn(TAG, "svgaCallBack -> onLoadSuccess ::")
            playAudio()
        }

        override fun onAnimationFinished() {
            SharedLogger.warn(TAG, "svgaCallBack -> onAnimalFinished ::")
            // Removing the pending 12-second post before posting again keeps stopRunnable from
            // running a second time later.
            mHandler.removeCallbacks(stopRunnable)
            mHandler.post(stopRunnable)
        }
    }
}
