package com.member.common.sensors.listener

import analytics.AnalyticsService
import analyticsbean.AppClickData
import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener
import service.ServiceLocator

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
        // If no AnalyticsService is registered the event is skipped, but click still runs.
        ServiceLocator.getService(AnalyticsService::class.java)
            ?.trackAppClick(AppClickData(ele_content, title, targetId = getTargetId()))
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
