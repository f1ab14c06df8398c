/*
 * Runs background work on lowest-priority threads: a cached pool for immediate tasks and a
 * single-thread scheduler for delayed and repeating ones, with all delays in milliseconds.
 */
package com.ralnevan.core.tools.base.utils

import android.os.Process
import com.ralnevan.core.logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object TaskScheduler{
    private val TAG = javaClass.simpleName

    /**
     * Both thread factories share this counter, so the numbers after the two name prefixes never
     * repeat across the pools.
     */
    private val mIndex = AtomicInteger(1)
    private val mThreadFactory = ThreadFactory { o: Runnable ->
        val thread = Thread(o, "ApmScheduleTask-" + mIndex.getAndIncrement())
        thread.priority = Thread.MIN_PRIORITY
        thread
    }

    /**
     * There is one core thread, so scheduled tasks run one at a time and a slow task delays every
     * later one.
     */
    private var scheduledExecutor: ScheduledExecutorService =
        ScheduledThreadPoolExecutor(1, mThreadFactory)

    private var executor: ExecutorService =
        Executors.newCachedThreadPool { o: Runnable ->
            val thread = Thread(o, "ApmAsyncTask-" + mIndex.getAndIncrement())
            thread.priority = Thread.MIN_PRIORITY
            thread
        }


    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    fun schedule(runnable: Runnable, delay: Long) {
        logger.e(TAG, "schedule :: delay = $delay")
        scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS)
    }

    fun scheduleAtFixedRate(runnable: Runnable, delay: Long, interval: Long) {
        logger.e(TAG, "scheduleAtFixRate :: delay = $interval")
        // Runs never overlap; if one run throws, all later runs are suppressed without notice.
        scheduledExecutor.scheduleAtFixedRate(runnable, delay, interval, TimeUnit.MILLISECONDS)
    }
}
