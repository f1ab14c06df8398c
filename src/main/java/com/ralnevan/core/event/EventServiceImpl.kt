/*
 * Takes tracking calls and encodes the event name and its properties as one URI-style string
 * stored under the key "event". It then either uploads that map directly with instance, time and
 * user fields, or hands it to EventHelper for recording. Calls are dropped when ApmService has no
 * context or when the current process is not the main one.
 */
package com.ralnevan.core.event

import android.net.Uri
import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.reporter.utils.ApmUuid
import com.ralnevan.core.tools.monitor.jobs.event.EventHelper
import com.ralnevan.core.utils.ApmProcessUtil

class EventServiceImpl : IEventService {

    private val TAG = EventServiceImpl::class.java.simpleName

    /**
     * 路由事件解析
     *
     * @param eventPath 事件path
     * @param params 事件参数
     */
    private fun parseEvent(eventPath: String, params: Map<String, String>): HashMap<String, String> {
        // Example: eventPath "page/open" with params {a="1"} gives "page/open?a=1", with query
        // values encoded by Uri.Builder. Empty params give just the path.
        return hashMapOf<String, String>().also {
            it["event"] = Uri.Builder()
                .path(eventPath).also { builder ->
                    params.forEach { param ->
                        builder.appendQueryParameter(param.key, param.value)
                    }
                }
                .toString()
        }
    }

    override fun track(eventName: String, isEvent: Boolean, props: Map<String, String>?) {
        val context = ApmService.context
        if (context == null) return
        if (!ApmProcessUtil.isMainProcess(context)) return
        logger.e(TAG, "track :: event = $eventName, props = $props")
        val data = parseEvent(eventName, props ?: emptyMap())
        // When isEvent is true, the map is enriched and uploaded at once under "iwee-apm-event".
        // Otherwise the bare map goes to EventHelper.recordData.
        if (isEvent) {
            data["instance_id"] = ApmUuid.instanceId
            data["record_time"] = System.currentTimeMillis().toString()
            data["member_id"] = ApmService.config.userId
            ApmService.uploadService.uploadData(
                null,
                "iwee-apm-event",
                data,
                emptyMap()
            )
        } else {
            EventHelper.recordData(data)
        }
    }
}
