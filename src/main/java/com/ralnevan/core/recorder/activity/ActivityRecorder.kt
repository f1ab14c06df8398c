/*
 * Tracks live activities in creation order and turns their lifecycle steps into startup reports.
 * record is the entry point: DESTROY drops the activity, and any other step updates that
 * activity's ActivityRecord. A RESUME can trigger reportColdStart the first time an activity is
 * fully drawn. It can trigger it again after all tracked activities were destroyed and a new one
 * reached INIT. Two volatile flags record whether the first-launch report and the relaunch report
 * are still due.
 */
package com.ralnevan.core.recorder.activity

import android.app.Activity
import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.tools.monitor.MonitorManager
import com.ralnevan.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.ralnevan.core.tools.monitor.jobs.activity.startup.StartupData2
import com.ralnevan.core.tools.monitor.jobs.function.AsmFunctionHelper
import com.ralnevan.core.utils.toFixed

object ActivityRecorder {

    private val TAG = ActivityRecorder::class.java.simpleName

    private val mRecords = LinkedHashSet<ActivityRecord>()

    @Volatile
    private var isColdStarted: Boolean = false

    /**
     * Starts true so that no relaunch report can fire before the first launch has been reported.
     */
    @Volatile
    private var isWarmStarted: Boolean = true

    /**
     * 获取栈
     */
    private fun getCurrentStack(): String {
        return mRecords.joinToString(",") { "${it.activityName}(${it.currentOp})" }
    }

    /**
     * 获取第一个已完全绘制的activity
     */
    private fun getFirstResumedRecord(): ActivityRecord? {
        // Picks the earliest tracked record that has resumed and not stopped since, which need not
        // be the activity that just resumed.
        return mRecords.firstOrNull {
            it.isFullyDrawn
        }.also {
            logger.verbose(TAG, "getFirstActivity :: launcher = $it")
        }
    }

    private fun getOrCreateRecord(activity: Activity): ActivityRecord {
        return mRecords.firstOrNull { it.isSame(activity) }
            ?: ActivityRecord(activity).also {
                mRecords.add(it)
            }
    }

    /**
     * 是否为页面重生
     */
    private fun isRelaunch(): Boolean {
        // An empty set means every tracked activity was destroyed, so the next INIT counts as a
        // relaunch.
        return mRecords.isEmpty()
    }

    private fun removeRecord(activity: Activity) {
        mRecords.removeAll { it.isSame(activity) }
    }

    private fun reportColdStart(startType: String, record: ActivityRecord) {
        val startUpData = StartupData2()
        startUpData.firstShownActivity = record.activityName
        startUpData.stack = getCurrentStack()
        startUpData.start_type = startType
        val resumeAt = record.getOpInfo(ActivityOps.RESUME)?.at ?: -1L
        var applicationStartAt: Long
        // For "warn", cost runs from the INIT of the last tracked record to resume. For example,
        // INIT 5000 and resume 5600 give 600, and a missing or non-positive INIT gives -1. For
        // other types, cost is resumeAt minus AsmActivityHelper.getAppStartAt().
        startUpData.cost = if (startUpData.start_type == "warn") {
            applicationStartAt = mRecords.lastOrNull()?.getOpInfo(ActivityOps.INIT)?.at ?: -1L
            if (applicationStartAt <= 0L) -1L else resumeAt - applicationStartAt
        } else {
            applicationStartAt = AsmActivityHelper.getAppStartAt()
            resumeAt - applicationStartAt
        }
        logger.e(
            TAG,
            "reportStartUp :: " +
                    "startType = ${startUpData.start_type}" +
                    ", cost = ${startUpData.cost}" +
                    ", name = ${record.activityName}"
        )
        // From here on, the phase offsets are all measured from getAppStartAt() whatever the start
        // type; a missing INIT or CREATE entry yields -1.
        applicationStartAt = AsmActivityHelper.getAppStartAt()
        startUpData.applicationStartAt = AsmActivityHelper.getAppStartTimestamp()
        startUpData.applicationOnCreateStartAt =
            AsmActivityHelper.getAppOnCreateStart() - applicationStartAt
        startUpData.applicationOnCreateEndAt = AsmActivityHelper.getAppOnCreateEnd() - applicationStartAt
        startUpData.applicationEndAt = AsmActivityHelper.getAppOnCreateEnd() - applicationStartAt
        startUpData.launchActivityStartAt =
            record.getOpInfo(ActivityOps.INIT)?.let { it.at - applicationStartAt } ?: -1L
        startUpData.launchActivityRenderStartAt =
            record.getOpInfo(ActivityOps.CREATE)?.let { it.at - applicationStartAt } ?: -1L
        startUpData.firstScreenAt = startUpData.cost
        startUpData.functionMap = AsmFunctionHelper.getStartupFunctionMap()
        MonitorManager.arrangeData(startUpData)
    }

    fun record(activity: Activity, op: ActivityOps) {
        if (op == ActivityOps.DESTROY) {
            removeRecord(activity)
            if (ApmService.config.debug) {
                logger.d(
                    TAG,
                    "record :: activity = ${toFixed(activity::class.java.name, 36)}" +
                            " op = ${toFixed(op.toString(), 10)}" +
                            " stack = ${mRecords.joinToString(", ", "[", "]") { it.toString() }}"
                )
            }
            return
        }
        // A new INIT with no tracked activities after the first launch report marks a relaunch
        // report as due.
        if (isColdStarted && op == ActivityOps.INIT && isRelaunch()) {
            isWarmStarted = false
            logger.e(
                TAG,
                "record :: reset warm start, activities = ${
                    mRecords.joinToString(
                        ", ",
                        "[",
                        "]"
                    )
                }"
            )
            mRecords.clear()
        }
        val record = getOrCreateRecord(activity)
        record.pushOp(op)
        if (ApmService.config.debug) {
            logger.d(
                TAG,
                "record :: activity = ${toFixed(activity::class.java.name, 36)}" +
                        " op = ${toFixed(op.toString(), 10)}" +
                        " stack = ${mRecords.joinToString(", ", "[", "]") { it.toString() }}"
            )
        }
        // A report is sent only when one is due and some record is fully drawn. The flags change
        // only in that case, so otherwise the check repeats on the next RESUME.
        if (op == ActivityOps.RESUME) {
            if (!isColdStarted || !isWarmStarted) {
                getFirstResumedRecord()?.apply {
                    if (!isColdStarted) {
                        // "initial" or "cold" depends on ApmService.isInitialStartUp.
                        val startType = if (ApmService.isInitialStartUp) "initial" else "cold"
                        reportColdStart(startType, this)
                        isColdStarted = true
                        // Clearing the relaunch flag here stops the same RESUME from also
                        // producing a "warn" report.
                        isWarmStarted = true
                    } else if (!isWarmStarted) {
                        reportColdStart("warn", this)
                        isWarmStarted = true
                    }
                }
            }
            // Every RESUME reaches UiTracer, whether or not a startup report was sent.
            UiTracer.traceDrawn(record)
        }
    }
}
