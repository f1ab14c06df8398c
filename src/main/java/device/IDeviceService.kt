package device

import android.app.Application
import app.auth.AuthType
import risk.DeviceConfig
import risk.RiskCallback

/**
 * A device-risk SDK found through ServiceLoader: started once with the device config, then asked to
 * initialize (fetch a token) and to track auth actions; results reach [sdkListener].
 */
interface IDeviceService {

    var sdkListener: RiskCallback?

    /** The device token the SDK holds, null until one was fetched. */
    val token: String?

    var userToken: String?

    fun start(app: Application, config: DeviceConfig)

    fun initialize()

    fun track(action: AuthType)
}
