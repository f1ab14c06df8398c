package update

import android.content.Intent
import updateservice.UpdateService

/**
 * The settings page's hold on the update service of its channel (none when the channel has no
 * service): whether an update waits, the service's activity results, and its release.
 */
class UpdateManager(private val service: UpdateService?) {

    private var onExpose: (() -> Unit)? = null

    /** Asks the service once whether an update is available or under way. */
    fun setOnUpdateStateChanged(callback: (Boolean) -> Unit) {
        service?.checkUpdate(callback)
    }

    /** Kept for when the update pop-up shows. */
    fun setOnExpose(callback: () -> Unit) {
        onExpose = callback
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        service?.onActivityResult(requestCode, resultCode, data)
    }

    fun onDestroy() {
        service?.onDestroy()
    }
}
