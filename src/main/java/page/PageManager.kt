package page

import app.lifecycle.ActivityTracker

/** The app's page stack, as far as the pay screens use it: closes the page on top. */
object PageManager {
    @JvmStatic
    fun finishTop() {
        ActivityTracker.currentActivity?.finish()
    }
}
