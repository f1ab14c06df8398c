/*
 * Tracks, from lifecycle callbacks, how many activities are started and which one resumed last.
 * register hooks this object into the Application once. isForeground and currentActivity are then
 * read from that state.
 */
package com.ralnevan.core.tools.monitor.jobs.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the resumed activity and whether the app is in the foreground; registered once by
 * ApmService.initialize.
 */
object ActivityStateManager : Application.ActivityLifecycleCallbacks {
    private var registered = false
    /**
     * Rises on each start and falls on each stop. For example, A starts (1), B starts (2) and A
     * stops (1), so the app still counts as foreground.
     */
    private var startedCount = 0
    /**
     * A weak reference, so remembering the last resumed activity does not keep it alive.
     */
    private var currentRef: WeakReference<Activity>? = null

    val isForeground: Boolean get() = startedCount > 0
    val currentActivity: Activity? get() = currentRef?.get()

    @Synchronized
    fun register(context: Context) {
        // registered becomes true only after a successful registration. A context whose
        // application context is not an Application leaves it false, so a later call can try
        // again.
        if (registered) return
        (context.applicationContext as? Application)?.let {
            it.registerActivityLifecycleCallbacks(this)
            registered = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) { startedCount++ }
    /**
     * Pausing does not clear this, so currentActivity can return a paused or stopped activity
     * until it is destroyed.
     */
    override fun onActivityResumed(activity: Activity) { currentRef = WeakReference(activity) }
    override fun onActivityPaused(activity: Activity) {}
    /**
     * The guard keeps the count at 0 or above when a stop arrives without a counted start, such as
     * one begun before registration.
     */
    override fun onActivityStopped(activity: Activity) { if (startedCount > 0) startedCount-- }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the remembered instance, so destroying an
        // older activity leaves a newer resumed one in place.
        if (currentRef?.get() === activity) currentRef = null
    }
}
