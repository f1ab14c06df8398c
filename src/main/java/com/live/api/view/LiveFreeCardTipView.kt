/*
 * Tip view that inflates its layout into itself with attachToParent true from either constructor
 * and does nothing beyond holding the binding.
 */
package com.live.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.live.api.databinding.LiveFreeCardTipBinding

class LiveFreeCardTipView : ConstraintLayout {
    private var mBinding: LiveFreeCardTipBinding? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        mBinding = LiveFreeCardTipBinding.inflate(LayoutInflater.from(context),this, true)
    }
}
