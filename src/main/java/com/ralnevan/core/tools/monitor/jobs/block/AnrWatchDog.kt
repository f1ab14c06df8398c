/*
 * Runs a background thread that probes the main looper. It posts an AnrChecker to the front of the
 * main queue, sleeps for checkInterval, then checks whether the checker ran in time. While a
 * checker stays blocked and its tagged message is still queued, the listener is called on every
 * wake-up; a true reply discards the checker so the next loop posts a new one.
 */
package com.ralnevan.core.tools.monitor.jobs.block

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.os.SystemClock
import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.reporter.utils.ApmUuid

class AnrWatchDog(private var anrListener: AnrListener) : Thread() {
    interface AnrListener {

        /**
         * becomes ANR
         */
        fun onAnrHappened(checker: AnrChecker): Boolean
    }

    private val TAG = "AnrWatchDog"

    private val blockConfig = ApmService.config.collect.blockConfig

    private val timeOut = blockConfig.checkInterval

    private val mHandler = Handler(Looper.getMainLooper())

    private val ANR = 0x3fffffff;

    private val obj = Object()

    //检测器
    private var anrChecker: AnrChecker? = null

    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        while (!isInterrupted) {
            //初始化一个anr 检测器
            val checker: AnrChecker? = anrChecker
            // A new probe is posted only when none exists or the previous one has run; a pending
            // checker is kept so that repeated callbacks see the same instance.
            val needPost = checker == null || checker.complete
            anrChecker = if (needPost) {
                //说明当前对象之前就被 检测结束了，需要重新初始化一个检测器
                AnrChecker().also {
                    //交给checker进行检测任务的调度管理
                    it.schedule()
                    // Besides the runnable posted by schedule, a message tagged with what ANR and
                    // obj is queued at the front, and hasMessages later uses that tag to tell
                    // whether it is still waiting.
                    val message = Message.obtain(mHandler, it)
                    //anr检测的唯一标识
                    message.what = ANR
                    message.obj = obj
                    mHandler.sendMessageAtFrontOfQueue(message)
                    Message.obtain()
                }
            } else {
                checker
            }
            try {
                sleep(timeOut)
            } catch (e: InterruptedException) {
                //跳出
                break
            }

            val mChecker = anrChecker
            //如果检查结果显示为卡顿
            if (mChecker != null && mChecker.isBlocked) {
                //判断是否是真的卡顿
                if (mHandler.hasMessages(ANR, obj)) {
                    //如果真的卡顿了，发送异常
                    if (anrListener.onAnrHappened(mChecker)) {
                        anrChecker = null
                    }
                } else {
                    // Blocked but already dispatched means the main thread caught up, so the
                    // checker is dropped without reporting.
                    logger.e(TAG, "check:: message is remove")
                    anrChecker = null
                }
            }
        }
    }

    inner class AnrChecker : Runnable {
        var id: String = ApmUuid.nextUuid()
        @Volatile
        var startTime: Long = SystemClock.elapsedRealtime()
        @Volatile
        var complete = false

        @Volatile
        var executeTime: Long = SystemClock.elapsedRealtime()

        val isBlocked: Boolean
            get() = if (!complete) true else executeTime - startTime >= blockConfig.checkInterval

        override fun run() {
            synchronized(this) {
                executeTime = SystemClock.elapsedRealtime()
                complete = true
            }
        }

        fun schedule() {
            complete = false
            startTime = SystemClock.elapsedRealtime()
            mHandler.postAtFrontOfQueue(this)
        }
    }
}
