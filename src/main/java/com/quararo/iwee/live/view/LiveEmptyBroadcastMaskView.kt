/*
 * Shows a mask over a live room that has no broadcast; it inflates its layout into this
 * ConstraintLayout. Tapping the icon hides the mask, and tapping close posts EventQuitLiveRoom on
 * the event bus. refreshMaskView hides the close button when the room forbids the anchor from
 * hanging up.
 */
package com.quararo.iwee.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.EventBusHelper
import com.core.common.bean.live.VideoRoom
import com.live.api.data.event.EventQuitLiveRoom
import com.quararo.iwee.live.live.databinding.ButtonBarBinding
import res.LayoutIds

/**
 * 房间空播
 */
class LiveEmptyBroadcastMaskView : ConstraintLayout {
    private var binding: ButtonBarBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ButtonBarBinding.bind(View.inflate(context, LayoutIds.layout_live_empty_broadcast_mask, this)).apply {
            iconImage?.setOnClickListener {
                this@LiveEmptyBroadcastMaskView.visibility = View.GONE
            }
            // 返回
            closeButton?.setOnClickListener {
                EventBusHelper.post(EventQuitLiveRoom())
            }
        }
    }

    fun refreshMaskView(room: VideoRoom?) {
        // Returns early when the inflated layout has no close button.
        binding?.closeButton ?: return
        // A null room leaves the button visible; only the value 1 hides it.
        binding?.closeButton?.visibility = if (room?.forbid_anchor_hang_up_switch == 1) GONE else VISIBLE
    }

}
