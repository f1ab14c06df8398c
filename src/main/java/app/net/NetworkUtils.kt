/*
 * Reports whether any network is connected. It answers false for a null context or when no network
 * info can be read.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import app.network.NetworkLogHolder

object NetworkUtils {

    @JvmField
    val TAG = NetworkUtils::class.java.simpleName

    fun isNetworkConnected(context: Context?): Boolean {
        NetworkLogHolder.getLogger().info(TAG, "isNetworkConnected()")
        if (context == null) {
            NetworkLogHolder.getLogger().warn(TAG, "isNetworkConnected :: context is null")
            return false
        }

        // checkSelfPermission is only called on API 23 and up; without ACCESS_NETWORK_STATE the
        // method assumes a connection instead of querying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permission = android.Manifest.permission.ACCESS_NETWORK_STATE
            if (context.checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                NetworkLogHolder.getLogger().warn(TAG, "isNetworkConnected :: no permission, treat as true")
                return true
            }
        }

        var netInfos: Array<NetworkInfo>? = null
        // A failure getting the service or its network list is printed and leaves netInfos null,
        // which ends in false.
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            netInfos = manager.allNetworkInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (netInfos != null) {
            // The first network reporting connected returns true; an empty list returns false.
            for (info in netInfos) {
                if (info.isConnected) {
                    return true
                }
            }
        }
        return false
    }
}
