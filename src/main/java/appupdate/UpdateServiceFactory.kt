/*
 * Contract for choosing an update service by channel key, returning null when none applies.
 */
package appupdate

import android.app.Activity

import updateservice.UpdateService

interface UpdateServiceFactory {
    fun getUpdateService(activity: Activity, channel: String, onResult: ((Boolean) -> Unit)? = null) : UpdateService?
}
