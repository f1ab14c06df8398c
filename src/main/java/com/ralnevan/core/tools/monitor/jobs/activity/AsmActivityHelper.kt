/*
 * Records startup and page timing: Application start and onCreate timestamps, Activity lifecycle
 * events forwarded to ActivityRecorder, and layout inflate durations turned into InflateData and
 * handed to MonitorManager. Each inflate measurement pairs a start call, which stores an
 * elapsedRealtime mark in a shared field, with an end call that subtracts that mark, so starts and
 * ends must alternate for each page kind. onResume tracks the shown activity through a weak
 * reference and a name history. onCreate, onPause and onDestroy of the configured launch activity
 * set the warm-start and cancel flags. All state lives in this single object.
 */
package com.ralnevan.core.tools.monitor.jobs.activity

import android.app.Activity
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralnevan.core.ApmService
import com.ralnevan.core.logger
import com.ralnevan.core.recorder.activity.ActivityOps
import com.ralnevan.core.recorder.activity.ActivityRecorder
import com.ralnevan.core.tools.monitor.MonitorManager
import com.ralnevan.core.tools.monitor.jobs.activity.inflate.InflateData
import java.lang.ref.WeakReference

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this object and its
 * members.
 */
@Keep
object AsmActivityHelper {

    private var TAG = javaClass.simpleName

    private var applicationStartAt: Long = 0
    private var applicationOnCreateStartAt: Long = 0
    private var applicationOnCreateEndAt: Long = 0
    /**
     * The other application marks use elapsedRealtime, which is monotonic and unaffected by clock
     * changes; this one is wall-clock milliseconds.
     */
    private var mAppStartTimestamp: Long = 0

    /**
     * One mark is shared by all fragments, so each start must reach its matching end before
     * another fragment's start overwrites it.
     */
    private var fragmentInflateStartAt: Long = 0

    /**
     * 是否取消了本次启动
     */
    private var isCancelStartup: Boolean = false
    /**
     * 是否为热启动
     * 如果本次启动打开的是冷启动入口ACTIVITY，则设为true
     */
    private var isWarmStart: Boolean = false

    private var activityRenderSet: HashSet<String> = HashSet<String>()
    /**
     * Activity and fragment names share this set, so only the first reported inflate of a name is
     * marked as first.
     */
    private var pageInflateSet: HashSet<String> = HashSet<String>()

    fun getAppStartTimestamp(): Long {
        return this.mAppStartTimestamp
    }

    fun getAppStartAt(): Long {
        return this.applicationStartAt
    }

    fun getAppOnCreateStart(): Long {
        return this.applicationOnCreateStartAt
    }

    fun getAppOnCreateEnd(): Long {
        return this.applicationOnCreateEndAt
    }

    /**
     * Held weakly so that tracking the shown activity does not keep a finished activity in memory.
     */
    private var currentShownActivityRef : WeakReference<Activity>? = null

    private fun getCurrentShownActivity() : Activity? {
        return currentShownActivityRef?.get()
    }

    var currentShownActivityName : String = ""
        private set

    /**
     * Joins the class names of the shown activity's support fragments with commas, so fragments A
     * and B give "A,B". The result is empty when no activity is held, the activity is not a
     * FragmentActivity, or the lookup throws.
     */
    fun getCurrentShownFragmentName() : String {
        return try {
            val fragmentList = mutableListOf<Fragment>()
            val activity = getCurrentShownActivity()
            if (activity is FragmentActivity) {
                fragmentList.addAll(activity.supportFragmentManager.fragments)
            }
            fragmentList.joinToString(",", "", "") { it.javaClass.name }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private var lastShownActivityName : String = ""

    fun getLastShownActivityName() : String {
        return lastShownActivityName
    }

    /**
     * 最后一个激活的ACTIVITY是从ONCREATE进入的还是从ONPAUSE退出的
     */
    private var isEnterFromOnCreate : Boolean = true
    private var lastActiveActivityOnCreateAt : Long = 0
    private var lastActiveActivityName : String = ""

    /**
     * 是否是冷启动
     */
    fun isColdStartup(): Boolean {
        // Reports cold startup for as long as coldCost stays at zero.
        return coldCost == 0L
    }

    /**
     * 是否是热启动
     */
    fun isWarmStartup(): Boolean {
        return isWarmStart
    }

    private var firstScreenCost : Long = 0
    private var warmCost : Long = 0
    private var coldCost : Long = 0

    fun recordAtApplicationStart() {
        applicationStartAt = SystemClock.elapsedRealtime()
        mAppStartTimestamp = System.currentTimeMillis()
        logger.log(TAG, "recordAtApplicationStart :: time = $applicationStartAt")
    }

    fun recordAtConstructor(activity : Activity) {
        logger.log(TAG, "recordAtConstructor :: activity = ${activity.javaClass.name}, at = ${SystemClock.elapsedRealtime()}")
        ActivityRecorder.record(activity, ActivityOps.INIT)
    }

    fun recordAtApplicationOnCreateStart() {
        applicationOnCreateStartAt = SystemClock.elapsedRealtime()
        logger.log(TAG, "recordAtApplicationOnCreateStart :: time = $applicationOnCreateStartAt")
    }

    fun recordAtApplicationOnCreateEnd() {
        applicationOnCreateEndAt = SystemClock.elapsedRealtime()
        // The logged cost runs from recordAtApplicationStart, not from onCreate start, so it
        // includes time spent before onCreate: a start at 1000 and an end at 1350 log 350.
        logger.log(TAG, "recordAtApplicationOnCreateEnd :: time = $applicationOnCreateEndAt, cost = ${applicationOnCreateEndAt - applicationStartAt}")
    }

    fun recordAtOnCreate(activity: Activity) {
        ActivityRecorder.record(activity, ActivityOps.CREATE)
        lastActiveActivityName = activity.javaClass.name
        isEnterFromOnCreate = true
        lastActiveActivityOnCreateAt = SystemClock.elapsedRealtime()
        // Only the configured launch activity's onCreate sets the warm-start flag and clears the
        // cancel flag.
        if (activity.javaClass.name == ApmService.config.collect.startupConfig.launchActivity) {
            // 在冷启动启始ACTIVITY的ONCREATE中，进行判断。如果是热启动，则重置标识

            isCancelStartup = false

            isWarmStart = true
            launchActivityStartAt = SystemClock.elapsedRealtime()
        }
        logger.log(TAG, "recordAtOnCreate :: activity = ${activity.javaClass.name}")
    }

    private var activityInflateStartAt : Long = 0
    /**
     * A single mark is shared by all activities, so this must pair with the next
     * recordAppCompatActivityInflateEnd.
     */
    fun recordAppCompatActivityInflateStart(activity: Activity) {
        activityInflateStartAt = SystemClock.elapsedRealtime()
    }

    private var launchActivityStartAt : Long = 0
    fun recordAppCompatActivityInflateEnd(activity: Activity) {
        val activityName = activity.javaClass.name
        // When recording is disabled for a name, both the report and the first-inflate bookkeeping
        // are skipped.
        if (ApmService.config.collect.inflateConfig.isEnableRecord(activityName)) {
            // A start mark at 5000 and an end at 5042 give an inflateCost of 42 ms.
            val inflateCost = SystemClock.elapsedRealtime() - activityInflateStartAt
            InflateData().let { data ->
                data.pageType = InflateData.PageType.ACTIVITY
                data.pageName = activityName
                data.inflateCost = inflateCost
                if (pageInflateSet.contains(activityName)) {
                    data.isFirstInflate = false
                } else {
                    data.isFirstInflate = true
                    pageInflateSet.add(activityName)
                }
                MonitorManager.arrangeData(data)
            }
            logger.log(TAG, "recordAppCompatActivityInflateEnd :: activity = ${activity.javaClass.name}, inflateCost = $inflateCost")
        }
    }

    fun recordFragmentInflateStart() {
        fragmentInflateStartAt = SystemClock.elapsedRealtime()
    }

    fun recordFragmentInflateEnd(fragmentName:String) {
        if (ApmService.config.collect.inflateConfig.isEnableRecord(fragmentName)) {
            val inflateCost = SystemClock.elapsedRealtime() - fragmentInflateStartAt
            InflateData().let { data ->
                data.pageType = InflateData.PageType.FRAGMENT
                data.pageName = fragmentName
                data.inflateCost = inflateCost
                if (pageInflateSet.contains(fragmentName)) {
                    data.isFirstInflate = false
                } else {
                    data.isFirstInflate = true
                    pageInflateSet.add(fragmentName)
                }
                MonitorManager.arrangeData(data)
            }
            logger.log(TAG, "recordFragmentInflateEnd :: fragment = ${fragmentName}, inflateCost = $inflateCost")
        }
    }

    fun recordAtOnResume(activity: Activity) {
        ActivityRecorder.record(activity, ActivityOps.RESUME)
        currentShownActivityRef = WeakReference(activity)
        // The old name is copied before the current name is replaced: resuming A and then B leaves
        // last as A and current as B, and resuming the same activity twice makes last equal
        // current.
        lastShownActivityName = currentShownActivityName
        currentShownActivityName = activity.javaClass.name
        val activityName = activity.javaClass.name
        logger.log(TAG, "recordAtOnResume :: activity = $activityName")
    }

    fun recordAtOnWindowFocusChanged(activity: Activity) {
    }

    fun recordAtOnPause(activity: Activity) {
        ActivityRecorder.record(activity, ActivityOps.PAUSE)
        lastActiveActivityName = activity.javaClass.name
        isEnterFromOnCreate = false
        // Pausing or destroying the launch activity marks startup as cancelled; its next onCreate
        // clears the flag.
        if (activity.javaClass.name == ApmService.config.collect.startupConfig.launchActivity) {
            isCancelStartup = true
        }
        logger.log(TAG, "recordAtOnPause :: activity = ${activity.javaClass.name}")
    }

    fun recordAtOnDestroy(activity: Activity) {
        ActivityRecorder.record(activity, ActivityOps.DESTROY)
        if (activity.javaClass.name == ApmService.config.collect.startupConfig.launchActivity) {
            isCancelStartup = true
        }
        logger.log(TAG, "recordAtOnDestroy :: activity = ${activity.javaClass.name}")
    }

}
