/*
 * Counts activities that are started but not yet stopped and turns changes in that count into two
 * abstract hooks: onAppForeground when the count rises above zero and onAppBackground when it
 * falls back to zero. Subclasses supply the hooks, and counting only happens once an instance is
 * registered as activity lifecycle callbacks. Other lifecycle events are ignored.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.resources.RtcLogHolder

/**
 * 应用程序前、后台观察者
 **/
abstract class AppForegroundObserver : Application.ActivityLifecycleCallbacks {
    private val TAG = javaClass.simpleName
    abstract fun onAppForeground()
    abstract fun onAppBackground()

    /**
     * 判断当前应用是否在前台
     */
    private var mForegroundActivityCount = 0
    /**
     * Last reported state. Comparing it with the count-based state makes each hook fire once per
     * transition, not once per activity. For example, a second started activity moves the count
     * from 1 to 2 and triggers nothing.
     */
    private var mIsForeground = false

    private val isForeground: Boolean
        get() = mForegroundActivityCount > 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        mForegroundActivityCount++
        val isForeground = isForeground
        if (isForeground && !mIsForeground) {
            onAppForeground()
            RtcLogHolder.logger.verbose(TAG, "onAppForeground ::")

        }
        mIsForeground = isForeground
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Android starts the next activity before it stops the previous one, so moving between screens
     * keeps the count at 1 or more and never reports background.
     */
    override fun onActivityStopped(activity: Activity) {
        mForegroundActivityCount--
        val activityStopped = !isForeground
        if (activityStopped && mIsForeground) {
            onAppBackground()
            RtcLogHolder.logger.verbose(TAG, "onAppBackground ::")

        }
        mIsForeground = !activityStopped
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
