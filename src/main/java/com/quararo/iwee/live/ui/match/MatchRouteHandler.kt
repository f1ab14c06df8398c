/*
 * Route handlers for the match service. The start handler launches MatchLiveService when it is not
 * running and the app context allows starting a service; if it is already running, it posts the
 * searching state instead. The stop and pause handlers only post their state events on the event
 * bus. Every handler returns null.
 */
package com.quararo.iwee.live.ui.match

import android.content.Intent
import com.core.common.utils.AppContextHolder
import com.quararo.common.data.event.MatchStateEvent
import app.live.start.LiveConfig
import app.event.EventBusHelper
import route.model.Route

object MatchRouteHandler {

    private val TAG = MatchRouteHandler::class.java.simpleName

    fun onStart(route: Route): Any? {
        LiveConfig.logger.e(TAG, "start:: ")
        if (!MatchLiveService.isServiceRunning()) {
            // If services cannot be started, the handler does nothing and posts no event.
            if (AppContextHolder.canStartService()) {
                try {
                    val intent =
                        Intent(AppContextHolder.context, MatchLiveService::class.java)
                    AppContextHolder.context.startService(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            EventBusHelper.post(MatchStateEvent(MatchStateEvent.State.MATCH_STATUS_SEARCHING))
        }
        return null
    }

    fun onStop(route: Route): Any? {
        LiveConfig.logger.e(TAG, "stop:: ")
        EventBusHelper.post(MatchStateEvent(MatchStateEvent.State.MATCH_STATE_STOP))
        return null
    }

    fun onPause(route: Route): Any? {
        LiveConfig.logger.e(TAG, "pause:: ")
        EventBusHelper.post(MatchStateEvent(MatchStateEvent.State.MATCH_STATE_PAUSE))
        return null
    }
}
