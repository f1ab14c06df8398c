package com.member.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The strip under the status bar of the main activity where a video-call pop shows; MainActivity sets its top margin.
 */
class VideoPopTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
