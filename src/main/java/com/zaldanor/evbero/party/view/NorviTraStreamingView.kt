package com.zaldanor.evbero.party.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.core.rtc.service.IRtcService
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean

/**
 * The show room's (mode 4) full-screen video of the owner: the owner's video from the RTC channel,
 * covered by a dim layer while the owner is away or in a call (setBlur).
 */
class NorviTraStreamingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val videoLayout = FrameLayout(context)
    private val blurLayer = View(context).apply {
        setBackgroundColor(Color.parseColor("#CC000000"))
        visibility = GONE
    }

    init {
        addView(videoLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(blurLayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the owner's video of the room; the RTC service gives the view by the owner's uid. */
    fun setPreview(roomInfo: NorviTraRoomInfoBean?, rtcService: IRtcService?) {
        val uid = roomInfo?.owner_member?.member_id?.toIntOrNull() ?: return
        val textureView = rtcService?.getTextureView(uid) ?: return
        videoLayout.removeAllViews()
        (textureView.parent as? android.view.ViewGroup)?.removeView(textureView)
        videoLayout.addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBlur(blur: Boolean) {
        blurLayer.visibility = if (blur) VISIBLE else GONE
    }

    fun clearVideos() {
        videoLayout.removeAllViews()
    }
}
