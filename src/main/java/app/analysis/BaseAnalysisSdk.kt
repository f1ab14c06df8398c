/*
 * Keeps one shared Config and a fixed array of trackers, and pushes config changes to them.
 * Callers either edit the current Config through configure or startWith, or hand over a Config
 * through start or applyConfig. Only assigning a whole Config runs the setter that reapplies
 * global properties and logs in with the token. start keeps the context weakly, applies the
 * config, then initializes each tracker, so trackers get the config before initialize runs.
 */
package app.analysis

import android.content.Context
import app.analytics.SensorsTracker
import app.log.LoggerFactory
import app.sdk.SdkBase
import java.lang.ref.WeakReference
import net.obderia.TransferMode

object BaseAnalysisSdk {
    private var contextRef: WeakReference<Context>? = null
    private val tag = BaseAnalysisSdk::class.java.simpleName

    val logger = LoggerFactory.createLogger("base-analysis")
    /**
     * Assigning any Config, even the same object, makes every tracker reapply global properties
     * and log in with the new token. Changing fields in place does not.
     */
    var config = Config()
        set(value) {
            field = value
            services.forEach {
                // 1. 设置全局参数
                it.setGlobalProperties()
                // 2. 绑定用户
                it.login(this.config.token)
            }
        }
    private val services: Array<SensorsTracker> = arrayOf(
        SensorsTracker())

    init {
        // Registers the trackers with the service locator once, when the object is first used.
        service.ServiceLocator.register(*services)
    }

    class Config(
        var isEnabled: Boolean = false,
        var appId: String? = null,
        var channel: String? = null,
        val serverUrl: String? = null,
        var isDebugEnabled: Boolean = true,
        var isLogEnabled: Boolean =  false,
        val isAutoTrack: Boolean = false,
        val isAutoStart: Boolean = false,
        val isCrashTrack: Boolean = false,
        val isHeatMap: Boolean = false,
        var sensorsSdkMode: TransferMode = TransferMode.COMPAT,
        var appName: String? = null,
        var isTrackEnabled: Boolean = false,
        val cacheSize: Int = 0,
        var token: String? = null,
        var distinctId: String? = null,
        var userId: String? = null,
        var packageName: String? = null,
        var extraJson: String? = null,
        var gaid: String = "",
        var osLanguage: String = "",
        var appLanguage: String = "",
        var isEncrypted: Boolean = false,
    ) {
        // Settings the Sensors tracker reads; the ones without a field above keep their defaults.
        var multiProcess: Boolean = false
        var focusUrl: String? = null
        var h5Enabled: Boolean = false
        var codeVersion: String = ""
        var userKind: String = ""
        var anchorTag: String? = null
        var userTag: String? = null

        fun isMultiProcess() = multiProcess
        fun transferMode() = sensorsSdkMode
        /**
         * A null or blank focusUrl turns focus off, so both "" and "  " give false.
         */
        fun isSensorsFocusEnabled() = !focusUrl.isNullOrBlank()
        fun focusServerUrl() = focusUrl
        fun isH5Enabled() = h5Enabled
        fun isAutoTrackEnabled() = isAutoTrack
        fun isCrashTrackEnabled() = isCrashTrack
        fun isPatchVersion() = false
        fun customAppVersion(): String? = null
        fun isFragmentTrackEnabled() = isAutoTrack
        fun memberId() = userId
        fun codeTag() = codeVersion
        /**
         * A null channel comes back as an empty string.
         */
        fun channel(): String = channel ?: ""
        fun userType() = userKind
        fun osLanguage() = osLanguage
        fun appLanguage() = appLanguage
        fun gaid() = gaid
        fun anchorRecommendTag() = anchorTag
        fun userRecommendTag() = userTag
        fun isTrackLogEnabled() = isLogEnabled
    }

    val context: Context?
        get() = contextRef?.get()

    @JvmStatic
    fun configure(init: Config.() -> Unit) {
        // Edits the current Config in place without running the setter, so trackers see the change
        // only after a later start or applyConfig.
        init(config)
    }

    @JvmStatic
    fun startWith(context: Context?, init: Config.() -> Unit) {
        init(config)
        // Passes the object that was just edited, so applyConfig assigns it and the setter
        // refreshes the trackers.
        start(context, config)
    }

    @JvmStatic
    fun <T : SdkBase> findService(service: Class<T>): T? {
        // Returns the first tracker whose class is the requested type or a subtype. The cast is
        // unchecked, and a match that is not an SdkBase ends the search with null.
        services.forEach {
            if (service.isAssignableFrom(it.javaClass)) {
                return if (it is SdkBase) {
                    it as T
                } else {
                    null
                }
            }
        }
        return null
    }

    @JvmStatic
    fun start(context: Context?, config: Config?) {
        logger.info(tag, "initialize()")
        // Only a weak reference is kept, so context can read null later if the Context is
        // collected, or at once if null was passed.
        contextRef = WeakReference(context)
        applyConfig(config)
        services.forEach {
            it.initialize(this.context)
        }
    }

    @JvmStatic
    fun applyConfig(config: Config?) {
        if (config != null) {
            logger.info(tag, "setConfig()")
            this.config = config
        } else {
            // A null config leaves the current config and the trackers unchanged.
            logger.warn(tag, "setConfig :: config is null")
        }
    }
}
