/*
 * Receives the outcome of the install-referrer connection that MainActivity opens, reads the
 * referrer string on success and hands it to the activity for tracking, then records in
 * ConfigStore that it was saved so later launches skip the check. The other listed codes are only
 * logged.
 */
package com.zaldanor

import app.log.Logger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import storage.ConfigStore

class InstallReferrerListener(
    private val client: InstallReferrerClient,
    private val activity: MainActivity
) :
    InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            // Only this branch stores the flag; the connection is closed for every result.
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                val response: ReferrerDetails = try {
                    client.installReferrer
                } catch (e: Exception) {
                    e.printStackTrace()
                    client.endConnection()
                    return
                }
                val referrer = response.installReferrer
                activity.trackInstallReferrer(referrer)
                // save as true
                ConfigStore.getInstance().put("save_install_referrer", true)
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Logger.warn(MainActivity.TAG, "installReferrer = FEATURE_NOT_SUPPORTED")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Logger.warn(MainActivity.TAG, "installReferrer = SERVICE_UNAVAILABLE")
            }
        }
        client.endConnection()
    }

    /**
     * Nothing is done on disconnect and no reconnection is attempted.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
