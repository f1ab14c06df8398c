/*
 * Detects and reports main-thread stalls by pairing a watchdog thread with stack capture. start
 * creates an AnrWatchDog whose callback, record, snapshots the main thread each time the current
 * checker is still blocked and appends the snapshot to stacks. When one checker has been seen
 * checkTimes times in a row, upload builds a BlockData with the culprit frame, elapsed time, stack
 * and current page, adds system ANR text when the process is flagged not responding, hands it to
 * MonitorManager and clears the history.
 */
package com.ralnevan.core.tools.monitor.jobs.block

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import com.ralnevan.core.ApmService
import com.ralnevan.core.tools.monitor.MonitorManager
import com.ralnevan.core.tools.monitor.base.BaseMonitor
import com.ralnevan.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.google.gson.GsonBuilder
import log.DebugLog
import java.util.LinkedList

/**
 * function： 卡顿或anr监控
 */
class AnrMonitor : BaseMonitor() {
    /**
     * One sample: the checker that was blocked, the first non-framework frame as title, and the
     * full main-thread stack text.
     */
    data class StackInfo(var msg: AnrWatchDog.AnrChecker? = null, var title: String = "", var stack: String = "")

    private val TAG = "AnrMonitor"

    private var blockConfig = ApmService.config.collect.blockConfig
    private val gsonPrinter = GsonBuilder().setPrettyPrinting().create()
    private var watchDog: AnrWatchDog? = null
    private var PID = ""
    /**
     * Samples in arrival order; only the trailing run of entries that share one checker counts,
     * and the list is emptied after each upload.
     */
    private var stacks = LinkedList<StackInfo>()

    override fun stop() {
        super.stop()
        // Interrupting ends the watchdog loop, either by breaking out of its sleep or by failing
        // its isInterrupted test.
        watchDog?.interrupt()
        watchDog = null
    }

    override fun start() {
        super.start()
        watchDog = AnrWatchDog(object : AnrWatchDog.AnrListener {
            override fun onAnrHappened(checker: AnrWatchDog.AnrChecker): Boolean {
                return record(checker)
            }
        })
        watchDog?.start()
    }

    private fun record(checker: AnrWatchDog.AnrChecker): Boolean {
        // AnrChecker is not a data class, so this matches the same checker instance; repeats reuse
        // the first snapshot instead of capturing the stack again.
        if (checker == stacks.lastOrNull()?.msg) {
            stacks.add(stacks.last())
        } else {
            //获取当前主线程的状态
            val stackInfo = getMainStackInfo().apply { msg = checker }
            stacks.add(stackInfo)
        }
        // The result goes back to the watchdog, which drops its checker when it is true so that a
        // new one is posted.
        return checkUpload().also {
            if (it) {
                upload()
            }
        }
    }

    /**
     * 判断连续有卡顿后，符合上报需要
     */
    private fun checkUpload(): Boolean {
        val lastMsg = stacks.last().msg
        var result = true
        var count = 0
        // Counts the trailing run for the newest checker and stops at the first different one.
        // With checkTimes 3, the third consecutive sample for one checker gives count 3 and
        // triggers upload.
        for (index in stacks.size - 1 downTo 0) {
            if (stacks[index].msg == lastMsg) count++ else break
        }
        if (count < blockConfig.checkTimes) {
            result = false
        }
        return result
    }

    private fun getMainStackInfo(): StackInfo {
        val stack = StringBuilder()
        val mainThread = Looper.getMainLooper().thread
        val trace = mainThread.stackTrace ?: return StackInfo()
        var anrLine = ""
        trace.forEach {
            val lineStr = it.className
            // The title is the first frame, top of stack first, outside the android., com.android.
            // and java. packages; it stays empty if every frame is framework code.
            if (!lineStr.startsWith("android.") && !lineStr.startsWith("com.android.") && !lineStr.startsWith("java.")) {
                if (anrLine.isEmpty()) {
                    anrLine = it.className + "#" + it.methodName
                }
            }
            stack.append(it.toString() + "\n")
        }
        return StackInfo(stack = stack.toString(), title = anrLine)
    }

    private fun upload() {
        val data = BlockData()
        val lastData = stacks.last()
        data.checkInterval = blockConfig.checkInterval
        data.checkTimes = blockConfig.checkTimes
        data.reason = lastData.title
        //判断是否是anr信息抛出的卡顿
        val m = checkAnrState()
        // The second value is the system's long message for this process, reduced by getAnrReason.
        if (m.first) {
            //如果app处于anr错误状态的时候
            data.anrInfo = getAnrReason(m.second)
        }
        //卡顿时长
        data.blockCost = if (lastData.msg?.startTime != null) {
            (SystemClock.elapsedRealtime() - lastData.msg?.startTime!!)
        } else {
            // Used when the sample has no checker; otherwise the cost is the time since that
            // checker was scheduled, e.g. 4200 ms if it was posted 4.2 s before this upload.
            data.checkInterval
        }
        //卡顿消息 id
        data.msgId = lastData.msg?.id
        //卡顿调用栈
        data.stackInfo = lastData.stack
        //当前页面
        data.currentActivityName = AsmActivityHelper.currentShownActivityName
        data.currentFragmentName = AsmActivityHelper.getCurrentShownFragmentName()
        MonitorManager.arrangeData(data)
        if (ApmService.config.debug) {
            DebugLog.print(TAG, "${gsonPrinter.toJson(data)}")
        }
        // Clearing means the next report needs a fresh run of checkTimes samples.
        stacks.clear()
    }

    /**
     * 检测anr状态
     */
    private fun checkAnrState(): Pair<Boolean, String?> {
        val manager = ApmService.context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        // Only an entry for this process marked NOT_RESPONDING counts, and its longMsg becomes the
        // second value.
        val list = manager.processesInErrorState ?: emptyList()
        list.forEach {
            if (it.pid == pid) {
                if (it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    return Pair(true, it.longMsg)
                }
            }
        }
        return Pair(false, null)
    }

    private fun getAnrReason(anrInfo: String?): String {
        val builder = StringBuilder()
        builder.append("\n")
        // Keeps trimmed ANR, Reason and Load: lines. Once a PID: line has been read into the PID
        // field, lines containing " <pid>/" are added with a cpu: prefix, so with PID 1234 a line
        // "12% 1234/app: ..." becomes "cpu: 12% 1234/app: ...". The result starts with a newline.
        anrInfo?.split("\n")?.forEach {
            if (it.trim().startsWith("ANR") || it.trim().startsWith("Reason") || it.trim().startsWith("Load:")) {
                builder.append(it.trim())
                builder.append("\n")
            }
            if (it.trim().startsWith("PID:")) {
                PID = it.replace("PID:", "").trim()
            }
            if (PID.isNotEmpty() && it.contains(" $PID/")) {
                builder.append("cpu: ${it.trim()}")
                builder.append("\n")
            }
        }
        return builder.toString()
    }
}
