package updateservice

import android.content.Intent

/**
 * An in-app update service for one distribution channel: checks for an update, starts it, and
 * follows it through the activity result until released.
 */
interface UpdateService {

    /** mode 1 shows the blocking dialog instead of the immediate flow; priority 5 or more allows an immediate update. */
    fun checkAndStartUpdate(mode: Int, priority: Int?, onDone: (() -> Unit)?)

    fun checkAndStartUpdateFlexible(onDone: (() -> Unit)?)

    /** Reports whether an update is available or already in progress. */
    fun checkUpdate(callback: (Boolean) -> Unit)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onDestroy()
}
