/*
 * Decides from the time since the last location permission request whether enough time has passed.
 * A stored timestamp is moved from the user store to the app store and then read from there.
 */
package app.location

import storage.ConfigStore
import app.permission.PermissionLogger
import java.util.concurrent.TimeUnit

object LocationPermissionHelper {

    private val TAG = LocationPermissionHelper::class.java.simpleName

    /**
     * Returns true when more than two days (172,800,000 ms) have passed since the stored request.
     * It also returns true when no timestamp is stored, because the default 0 makes the difference
     * the full current time. A user value above 0 is copied to the app store and the user entry is
     * reset to 0, so later calls take the else branch.
     */
    fun isLocationPermissionLimited() : Boolean {
        var lastRequestTimestamp = ConfigStore.user().getLong("perf_permission_location_last_request_time", 0L)
        if (lastRequestTimestamp > 0) {
            PermissionLogger.getLogger().info(TAG, "isLocationPermissionLimited :: migrate pref from user to app : last timestamp = $lastRequestTimestamp")
            ConfigStore.app().putLong("perf_permission_location_last_request_time", lastRequestTimestamp)
            ConfigStore.user().putLong("perf_permission_location_last_request_time", 0L)
        }else{
            lastRequestTimestamp = ConfigStore.app().getLong("perf_permission_location_last_request_time", 0L)
            PermissionLogger.getLogger().info(TAG, "isLocationPermissionLimited :: no old data found : last timestamp = $lastRequestTimestamp")
        }

        val twoDaysWithMillis = TimeUnit.DAYS.toMillis(2L)
        return (System.currentTimeMillis() - lastRequestTimestamp) > twoDaysWithMillis
    }
}
