/*
 * A gift button that inflates its own layout into this ConstraintLayout and offers setters for the
 * shown image and price.
 */
package com.quabevex.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.image.ImageLoader

import msg.msg_api.databinding.QuickGiftBtnBinding

import msg.msg_api.R

class QuickGiftBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: QuickGiftBtnBinding? = null
    init {
        binding = QuickGiftBtnBinding.bind(ViewGroup.inflate(context, R.layout.msg_quick_gift_view, this))
    }

    /**
     * A null url keeps the current image. If the bound view is not an ImageView, null is passed to
     * ImageLoader.
     */
    fun setImage(url: String?) {
        url?.let {
            ImageLoader.load(binding?.image as? android.widget.ImageView, it)
        }
    }
    fun setPrice(price: String?) {
        binding?.price?.text = price
    }
}
