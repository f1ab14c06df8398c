/*
 * Reports a device token through a lazily created DeviceRiskRepo on an IO coroutine, then passes
 * the repo's saved id to the listener. Because of the SupervisorJob, one failed launch doesn't
 * cancel the others.
 */
package risk

import app.auth.AuthType
import app.risk.DeviceRiskRepo
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object RiskModule {


    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("mlRisky"))

    private val sdk by lazy {
        DeviceRiskRepo()
    }

    val token get() = sdk.getSavedUmid()


    fun uploadToken(token: String, action: AuthType, supplier: String, mSdkListener: RiskCallback) {
        // A blank token is dropped without any call to the listener.
        if (token.isBlank()) {
            return
        }
        scope.launch(Dispatchers.IO) {
            sdk.reportDeviceToken(token, authType = action, supplier = supplier)
            mSdkListener.onToken(this@RiskModule.token)
        }
    }
}
