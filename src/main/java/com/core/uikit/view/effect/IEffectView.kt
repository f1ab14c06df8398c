// Stands in for the SVGA effect player's view: no renderer is available, so nothing is drawn; a show reports loaded and finished.
package com.core.uikit.view.effect

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

/** A view that plays an SVGA effect from the assets or from a downloaded file. */
abstract class IEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Told when an effect has loaded and when it has finished playing. */
    interface ImageCallback {
        fun onLoadSuccess(view: IEffectView)
        fun onAnimationFinished()
    }

    /** How many times an effect repeats; 0 repeats it until stopped. */
    var mLoopCount: Int = 0

    abstract fun showEffect(assetName: String?)

    abstract fun showEffectWithAsset(
        assetName: String,
        dynamicImageKeyList: Array<String>? = null,
        dynamicImageUrlList: Array<String>? = null,
        dynamicTextPaintList: ArrayList<TextPaint>? = null,
        userCircleImage: Boolean? = false,
        dynamicSetups: IntArray? = null,
        callback: ImageCallback? = null
    )

    abstract fun showEffectWithFile(
        file: File,
        dynamicImageKeyList: Array<String>? = null,
        dynamicImageUrlList: Array<String>? = null,
        dynamicTextPaintList: ArrayList<TextPaint>? = null,
        dynamicSetups: IntArray? = null,
        userCircleImage: Boolean? = false,
        callback: ImageCallback? = null
    )

    abstract fun stopEffect()
}
