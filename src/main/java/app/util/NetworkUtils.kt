package app.util

import android.content.Context
import android.net.ConnectivityManager
import app.log.LogProvider

/**
 * <pre>
 * desc   : Utils for network.
 *
</pre> *
 */
object NetworkUtils {
  private val TAG = NetworkUtils.javaClass.simpleName

    // define network type enum
    enum class NetworkType {
        // auto type
        AUTO,
        // wifi type
        WIFI,
        // CMWAP type
        CMWAP,
        // CMNET type
        CMNET,
        // no connected network
        NONE
    }

    // Current network type
    @JvmStatic
    fun getNetworkType(context: Context?): NetworkType {
            var networkType = NetworkType.NONE
            val networkInfo =
                    (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

            if (networkInfo != null && networkInfo.isConnected) {
                networkType = when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                    ConnectivityManager.TYPE_MOBILE -> NetworkType.CMWAP
                    else -> NetworkType.NONE
                }
            }

            LogProvider.getLogger().e(TAG, "getNetworkType :: $networkType")
            return networkType
        }

    /**
     * Check if network is connected
     *
     *
     * Must hold [android.Manifest.permission.ACCESS_NETWORK_STATE]
     *
     * @param context context to get the connectivity service
     * @return `true`: yes<br></br>`false`: no
     */
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
            var isConnected = false
            try {
                val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val infoArray = cm?.allNetworkInfo
                if (infoArray != null) {
                    for (ni in infoArray) {
                        if (ni.isConnected) {
                            isConnected = true
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogProvider.getLogger().e(TAG, "isNetworkConnected :: $isConnected")
            return isConnected
        }

}
