/*
 * A floating magnet view that inflates its layout into itself. It can host a video preview inside
 * a card container and switch its root between a padded background and a bare layout.
 */
package com.quararo.iwee.live.ui.meldebex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.util.ScreenUtils
import com.core.common.utils.AppContextHolder
import com.quararo.common.meldebex.FloatingMagnetView
import com.live.api.view.VideoBaseView
import liveres.LayoutIds
import liveres.ResourceIds
import liveres.ViewIds

class MeldeBexView : FloatingMagnetView {
    /**
     * Property initialisers run before each constructor's body, so every constructor inflates the
     * layout, attached to this view.
     */
    private var mView: View? = inflate(getContext(), LayoutIds.meldeBexView, this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun rootView(): FrameLayout? {
        return mView?.findViewById(ViewIds.rootLayout)
    }

    fun addPreview(videoBaseView: VideoBaseView?) {
        try {
            val parent = mView?.findViewById<CardView>(ViewIds.previewContainer)
            parent?.addView(videoBaseView)
        } catch (e: Exception) {
        }
    }

    fun removePreview() {
        // Removing all children leaves the card empty for the next addPreview.
        val parent = mView?.findViewById<CardView>(ViewIds.previewContainer)
        parent?.removeAllViews()
    }


    fun setFloatMicBg(floatMicBg: String?, active: Boolean) {
        // Only "camera_close" together with active adds 3 dp padding and the floatMicBg drawable.
        // Any other combination, including a null value, clears both the padding and the
        // background.
        if (floatMicBg == "camera_close" && active) {
            val dp3 = ScreenUtils.dp2px(3f)
            rootView()?.setPadding(dp3, dp3, dp3, dp3)
            rootView()?.background = AppContextHolder.getContext().getDrawable(ResourceIds.floatMicBg)
        } else {
            rootView()?.setPadding(0, 0, 0, 0)
            rootView()?.background = null
        }
    }
}
