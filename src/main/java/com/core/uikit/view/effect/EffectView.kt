// Stands in for the SVGA effect player: no renderer is available, so nothing is drawn; a show reports loaded, then finished.
package com.core.uikit.view.effect

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import java.io.File

class EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IEffectView(context, attrs, defStyleAttr) {

    private var finish: Runnable? = null

    override fun showEffect(assetName: String?) {
        assetName ?: return
        play(null)
    }

    override fun showEffectWithAsset(
        assetName: String,
        dynamicImageKeyList: Array<String>?,
        dynamicImageUrlList: Array<String>?,
        dynamicTextPaintList: ArrayList<TextPaint>?,
        userCircleImage: Boolean?,
        dynamicSetups: IntArray?,
        callback: ImageCallback?
    ) = play(callback)

    override fun showEffectWithFile(
        file: File,
        dynamicImageKeyList: Array<String>?,
        dynamicImageUrlList: Array<String>?,
        dynamicTextPaintList: ArrayList<TextPaint>?,
        dynamicSetups: IntArray?,
        userCircleImage: Boolean?,
        callback: ImageCallback?
    ) = play(callback)

    override fun stopEffect() {
        finish?.let { removeCallbacks(it) }
        finish = null
    }

    private fun play(callback: ImageCallback?) {
        stopEffect()
        callback?.onLoadSuccess(this)
        // Nothing plays, so the effect ends on the next frame.
        val end = Runnable { finish = null; callback?.onAnimationFinished() }
        finish = end
        post(end)
    }
}
