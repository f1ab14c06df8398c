/*
 * A ConstraintLayout that, from either constructor, inflates its layout binding straight into
 * itself (attachToRoot true), so the layout's views become its own children. It adds no behaviour
 * and keeps the binding only as a field.
 */
package com.quararo.iwee.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quararo.iwee.live.live.databinding.LiveFreeCardCountDownBinding

class LiveFreeCardCountDownView : ConstraintLayout {

    private var mBinding: LiveFreeCardCountDownBinding? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        mBinding = LiveFreeCardCountDownBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
