package com.quararo.iwee.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The gift strip of the floating call window (live_fragment's giftView); its bindings only hold it. */
class MeldeBexGiftView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet)
