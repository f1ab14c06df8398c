/*
 * A floating, magnet-style window that hosts a small video preview. Each constructor inflates
 * live_float_view into this view. addPreview places a VideoBaseView inside the small_window_root
 * card, and removePreview empties that card. When the window leaves the screen, VideoViewManager
 * is released.
 */
package com.live.api.ui.meldebex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.quararo.common.meldebex.FloatingMagnetView
import com.live.api.R
import com.live.api.view.VideoBaseView
import video.VideoViewManager

class MeldeBexView : FloatingMagnetView {
    /**
     * With this view passed as root, inflate attaches the layout and returns this view, so mView
     * is the view itself.
     */
    private val mView: View?

    constructor(context: Context) : super(context) {
        mView = inflate(getContext(), R.layout.live_float_view, this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mView = inflate(getContext(), R.layout.live_float_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mView = inflate(getContext(), R.layout.live_float_view, this)
    }

    fun addPreview(view: VideoBaseView?) {
        // Any exception from addView is silently swallowed, so a failed add leaves the card
        // unchanged with no log.
        try {
            val smallWindowRoot = mView?.findViewById<CardView>(R.id.small_window_root)
            smallWindowRoot?.addView(view)
        } catch (e: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases VideoViewManager on every detach, whether or not removePreview was called
        // first.
        VideoViewManager.release()
    }

    fun removePreview() {
        val smallWindowRoot = mView?.findViewById<CardView>(R.id.small_window_root)
        // Removes every child of the card, not just the preview that addPreview inserted.
        smallWindowRoot?.removeAllViews()
    }
}
