/*
 * Overlay for an empty broadcast: the close icon hides the overlay itself, the quit button posts
 * EventQuitLiveRoom on the event bus, and refreshMaskView decides from the room whether quitting
 * is offered.
 */
package com.live.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.core.common.bean.live.VideoRoom
import com.live.api.R
import com.live.api.data.event.EventQuitLiveRoom
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.live.api.databinding.LiveViewEmptyBroadcastMaskBinding
import app.event.EventBusHelper

class LiveEmptyBroadcastMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding: LiveViewEmptyBroadcastMaskBinding? = null

    init {
        binding = LiveViewEmptyBroadcastMaskBinding.bind(inflate(context, R.layout.live_view_empty_broadcast_mask, this))

        binding?.ivClose?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // This visibility belongs to the mask view, not the icon, so the whole overlay
                // disappears.
                visibility = GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        binding?.btnQuit?.setOnClickListener { v -> //退出房间
            EventBusHelper.post(EventQuitLiveRoom())
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun refreshMaskView(room: VideoRoom?) {
        // Only a value of exactly 1 hides the button; a null room or any other value, such as 0,
        // shows it.
        binding?.btnQuit?.visibility =
            if (room?.forbid_anchor_hang_up_switch == 1) GONE else VISIBLE
    }
}
