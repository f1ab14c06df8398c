/*
 * Keeps one activity's lifecycle history as timestamped OpRecord entries, along with a drawn flag
 * and the latest step. pushOp stamps each step with elapsedRealtime, and getRenderCost reads the
 * INIT and RESUME entries to measure the time from initialisation to resume.
 */
package com.ralnevan.core.recorder.activity

import android.app.Activity
import android.os.SystemClock
import com.ralnevan.core.logger
import java.lang.ref.WeakReference

class ActivityRecord(activity: Activity) {

    private val TAG = ActivityRecord::class.java.simpleName

    private val mActivityRef = WeakReference(activity)

    private val mOpRecord = LinkedHashSet<OpRecord>()

    val name = activity::class.java.simpleName

    val activityName = activity::class.java.name

    var isFullyDrawn: Boolean = false
        private set

    /**
     * Identity key is the activity's hashCode; isSame compares against it.
     */
    val taskId = activity.hashCode()

    var currentOp = OpRecord.NONE

    /**
     * 获取操作记录
     */
    fun getOpInfo(op: ActivityOps): OpRecord? {
        return mOpRecord.firstOrNull { it.op == op }
    }

    /**
     * 获取渲染耗时
     */
    fun getRenderCost(): Long {
        val initInfo = getOpInfo(ActivityOps.INIT)
        val resumeInfo = getOpInfo(ActivityOps.RESUME)
        // Returns -1 unless the latest step is RESUME and both entries exist. For example, INIT at
        // 1000 and RESUME at 1350 elapsed ms give 350.
        return if (currentOp.op == ActivityOps.RESUME && initInfo != null && resumeInfo != null) {
            val cost = resumeInfo.at - initInfo.at
            logger.e(
                TAG,
                "getRenderCost :: lastOp = ${currentOp.op}" +
                        " initAt = ${initInfo.at}" +
                        ", resumeAt = ${resumeInfo.at}" +
                        ", cost = $cost"
            )
            cost
        } else {
            logger.verbose(TAG, "getRenderCost :: lastOp = ${currentOp.op}, not match requirement")
            -1
        }
    }

    /**
     * 是否已销毁
     */
    val isDestroyed: Boolean get() = currentOp.op == ActivityOps.DESTROY

    /**
     * 相同检测
     */
    fun isSame(activity: Activity): Boolean {
        return taskId == activity.hashCode()
    }

    /**
     * 插入操作
     */
    fun pushOp(op: ActivityOps) {
        val opRecord = OpRecord(op, SystemClock.elapsedRealtime())
        currentOp = opRecord
        // The flag turns on at RESUME and off at STOP; other steps leave it unchanged.
        if (op == ActivityOps.RESUME) {
            isFullyDrawn = true
        } else if (op == ActivityOps.STOP) {
            isFullyDrawn = false
        }
        // Repeating a step restarts the cycle. With INIT through STOP stored, a new START removes
        // START and every later step by enum order, leaving INIT and CREATE before the new START
        // is added.
        val exists = mOpRecord.firstOrNull { it.op == op }
        if (exists != null) {
            mOpRecord.removeAll { it.op >= op }
        }
        mOpRecord.add(opRecord)
    }

    override fun toString(): String {
        return "$name/$taskId(${mOpRecord.joinToString(", ") { it.op.toString() }})"
    }
}
