package com.quararo.iwee.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The call room's gift guide (the room panel's giftGuideView); it reports its views through [OnCallback]. */
class LiveGuideGiftView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    interface OnCallback {
        fun analytics(path: String, scene: String?, widget: String?, showGiftGuide: Int?, duration: Int?)
    }
}
