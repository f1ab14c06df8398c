package com.member.common.sensors.listener

import app.analytics.EventTracker
import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener

/**
 * Click listener that reports an app-click analytics event before running the subclass's click
 * handler; interval and success are passed straight to NoDoubleClickListener.
 */
abstract class SensorAppClickListener(
    interval: Long? = 1000,
    success: String? = null,
    private val title: String,
    private val ele_content: String,
) : NoDoubleClickListener(interval, success) {

    override fun onNoDoubleClick(view: View?) {
        // If no analytics service is registered the event is skipped, but click still runs.
        EventTracker.trackAppClick(title, null, ele_content, null, targetUserId = getTargetId())
        click(view)
    }

    abstract fun click(view: View?)

    /**
     * Subclasses override this to attach a target id to the event; the default sends none.
     */
    open fun getTargetId(): String? {
        return null
    }
}
