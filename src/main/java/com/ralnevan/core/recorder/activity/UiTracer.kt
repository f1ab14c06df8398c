/*
 * Reports how long each activity took to render, at most once per activity name for the life of
 * the process. traceDrawn checks the render config for the name, records the name in renderedSet,
 * then hands a RenderData with the cost to MonitorManager.
 */
package com.ralnevan.core.recorder.activity

import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.tools.monitor.MonitorManager
import com.ralnevan.core.tools.monitor.jobs.activity.render.RenderData
import java.util.HashSet

/**
 * 记录UI渲染的单例
 */
object UiTracer {

    private val TAG = UiTracer::class.java.simpleName

    /**
     * Names already seen. Nothing removes them, so a reopened activity is never reported again.
     */
    private val renderedSet = HashSet<String>()
    /**
     * 记录渲染
     */
    fun traceDrawn(record: ActivityRecord) {
        if (!ApmService.config.collect.renderConfig.isEnableRecord(record.activityName)) {
            return
        }
        if(!renderedSet.contains(record.activityName)){
            // The name is added before the cost check, so an activity whose cost could not be read
            // is not retried later.
            renderedSet.add(record.activityName)
            val cost = record.getRenderCost()
            if (cost > 0) {
                val renderData = RenderData()
                renderData.activityName = record.activityName
                renderData.renderCost = cost
                MonitorManager.arrangeData(renderData)
                logger.debug(
                    TAG,
                    "reportDrawn :: activity = ${record.activityName}, cost = ${cost}"
                )
            } else {
                logger.error(
                    TAG,
                    "reportDrawn :: activity = ${record.activityName}, error, unable to get render cost"
                )
            }
        } else {
            logger.info(TAG, "reportDrawn :: activity = ${record.activityName}, duplicate, skipped")
        }
    }
}
