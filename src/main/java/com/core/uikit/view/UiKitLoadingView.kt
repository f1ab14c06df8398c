/*
 * A loading overlay that shows an animated effect, or a static placeholder when no effect resource
 * is configured, plus an optional message. show and hide toggle this view and its bound children,
 * and hide also stops the effect.
 */
package com.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.core.uikit.databinding.LoadingViewBinding
import app.res.UiKit
import text.isNullLiteral

class UiKitLoadingView : RelativeLayout {

    companion object {
        private val TAG = UiKitLoadingView::class.java.simpleName
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Inflates the layout attached to this view; binding stays null only until this line runs.
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var binding: LoadingViewBinding? = null


    fun show(message: String? = null) {
        this.visibility = View.VISIBLE

        // A missing effect resource becomes an empty string before the isNullLiteral check chooses
        // between effect and placeholder.
        val effect = UiKit.config.loadingSvgResource ?: ""

        if (!effect.isNullLiteral()) {
            binding?.svgaView?.visibility = View.VISIBLE
            binding?.placeholderView?.visibility = View.GONE
            binding?.svgaView?.setmLoops(-1)
            binding?.svgaView?.showEffect(effect)
        }else{
            binding?.svgaView?.visibility = View.GONE
            binding?.placeholderView?.visibility = View.VISIBLE
        }

        // The message group is hidden when isNullLiteral is true, so an earlier message does not
        // linger.
        if (message.isNullLiteral()) {
            binding?.group?.visibility = View.GONE
        } else {
            binding?.titleView?.text = message
            binding?.group?.visibility = View.VISIBLE
        }
    }

    fun hide() {
        this.visibility = View.GONE
        binding?.placeholderView?.visibility = View.GONE
        binding?.svgaView?.visibility = View.GONE
        binding?.svgaView?.stopEffect()
    }
}
