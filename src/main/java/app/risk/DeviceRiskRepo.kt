/*
 * Reports a device token to the risk endpoint and stores the umid from a successful reply in
 * RiskPrefs. getSavedUmid reads it back and returns an empty string when none is stored.
 */
package app.risk

import app.auth.AuthType
import app.net.pay.RetrofitManager
import risk.RiskPrefs

class DeviceRiskRepo {

    fun getSavedUmid(): String {
        return RiskPrefs.getString("saved_umid") ?: ""
    }

    suspend fun reportDeviceToken(deviceToken: String, authType: AuthType, supplier: String) {
        val deviceRiskApi = RetrofitManager.createService(DeviceRiskApi::class.java)
        // If the service is null or the response is not successful, nothing is written and any
        // earlier umid is kept.
        val response = deviceRiskApi?.reportDeviceToken(
            deviceToken,
            authType.value,
            supplier
        )?.await(false)
        if (response?.isSuccessful == true) {
            response.data?.umid?.let {
                RiskPrefs.putString("saved_umid", it)
            }
        }
    }

}
