package page

import app.lifecycle2.ActivityTracker

/** The app's page stack, as far as the pay screens use it: closes the page on top. */
object PageManager {
    @JvmStatic
    fun finishTop() {
        ActivityTracker.currentActivity?.finish()
    }
}
