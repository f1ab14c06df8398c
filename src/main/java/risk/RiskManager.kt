/*
 * Holds the process-wide device service: configure runs a Config block on the current config, then
 * initialize keeps the Application weakly, takes the first IDeviceService found by ServiceLoader
 * and starts it with config.deviceConfig. RiskLog reads config.debug from here.
 */
package risk

import android.app.Application
import android.content.Context
import risk.DeviceConfig
import device.IDeviceService
import java.lang.ref.WeakReference
import java.util.ServiceLoader

/**
 *  desc   : 设备服务：
 */
object RiskManager {

    private val logTag: String = this::class.java.simpleName

    /**
     * Stays null before configure, so applicationContext returns null until then.
     */
    private var application: WeakReference<Application>? = null

    val applicationContext: Context?
        get() = application?.get()

    @JvmStatic
    var device: IDeviceService? = null
    var config: Config = Config()

    /**
     * lazy means the ServiceLoader scan runs once on first access, and every later initialize
     * reuses that list.
     */
    val deviceServices: List<IDeviceService> by lazy {
        ServiceLoader.load(IDeviceService::class.java).toList()
    }

    @JvmStatic
    private fun initialize(app: Application, config: Config) {
        application = WeakReference(app)
        RiskManager.config = config
        // Throws before device is assigned when no implementation is registered, so device keeps
        // its previous value.
        if (deviceServices.isEmpty()) throw RuntimeException("risk lib has not initialized")
        device = deviceServices.firstOrNull()
        device?.start(app, config.deviceConfig)
    }

    fun configure(app: Application, init: Config.() -> Unit) {
        // cfg is the same object as config, so init edits the existing settings in place and
        // repeated configure calls build on earlier ones.
        val cfg = config
        cfg.init()
        initialize(app, cfg)
    }

    data class Config(
        var debug: Boolean = false,
        var deviceConfig: DeviceConfig = DeviceConfig()
    )
}
