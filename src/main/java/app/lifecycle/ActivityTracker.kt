/*
 * Keeps the most recently resumed activity and the class names of resumed activities up to date
 * through lifecycle callbacks. Nothing is tracked until registerCallbacks has been called with the
 * Application, which AppContext.init does.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityTracker {

    var currentActivity: Activity? = null
        private set


    /**
     * Entries are keyed by class name, so two instances of one class share an entry, and pausing
     * either one removes it.
     */
    private var activityNames = HashSet<String>()

    class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            activityNames.add(activity.javaClass.name)
            // currentActivity is not cleared on pause or destroy, so it holds the last activity
            // resumed.
            setCurrentActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            activityNames.remove(activity.javaClass.name)
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {

        }

    }

    /**
     * 设置当前的activity
     */
    private fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }


    /**
     * 注册监听器
     */
    fun registerCallbacks(applicaiton: Application) {
        // Each call registers a new listener, so calling it twice gives duplicate callbacks.
        applicaiton.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
    }
}
