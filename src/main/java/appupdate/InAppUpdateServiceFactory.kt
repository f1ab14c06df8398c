/*
 * Maps a purchase channel key to an update service: only the Google in-app channel key gets an
 * AppUpdateHelper for the activity, and every other key gets null.
 */
package appupdate

import android.app.Activity

import config.PurchaseChannel

import updateservice.UpdateService

import update.AppUpdateHelper

class InAppUpdateServiceFactory : UpdateServiceFactory {
    override fun getUpdateService(
        activity: Activity,
        channel: String,
        onResult: ((Boolean) -> Unit)?
    ): UpdateService? {
        return when(channel) {
            PurchaseChannel.GOOGLE_IN_APP.key ->
                AppUpdateHelper(activity)
            else -> null
        }
    }
}
