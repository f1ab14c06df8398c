package appconfig

import cache.CacheFactory
import cache.ConfigSource
import cache.DataSource
import com.quararo.config.bean.AppConfiguration
import app.config.AppConstantConfig
import java.util.concurrent.atomic.AtomicBoolean
import pay.config.PayApi
import api.ApiClient
import app.network.call.ResultCall
import app.session.UserManager
import storage.ConfigStore

/**
 * 应用配置中心 - 统一管理配置数据获取和分发
 *
 * 配置分层：
 * - 模块级配置（moduleConfigStore）：应用启动时加载
 * - 用户级配置（configStore）：登录后加载
 */
object AppConfig {

    private val logTag = javaClass.simpleName

    // ========== API 实例 ==========
    // Built on each use from the current client, so a new base URL (ApiClient.baseUrl) is the one called.
    private val api: PayApi get() = ApiClient.create(PayApi::class.java)

    /** Runs a config call and reports (success, message, value) to a cache loader. */
    private fun <T> ResultCall<T>.load(callback: (Boolean, String, T?) -> Unit) = async {
        onSuccess { ok, result -> callback(ok, result.error ?: "", result.data) }
        onError { callback(false, it?.message ?: "", null) }
    }

    // ========== 模块级配置Store ==========
    // 应用启动时加载
    /**
     * 模块级配置Store
     */
    @JvmStatic
    val moduleConfigStore: DataSource<AppConfiguration> =
        CacheFactory.create(
            key = "pref_key_config_v3_module_config",
            store = ConfigStore.notClearStore,
            type = AppConfiguration::class.java,
            callProvider = { callback -> api.getStaticConfig().load(callback) }  // 后台配置加载器
        )

    // ========== 用户级配置Store ==========
    // 登录后加载
    /**
     * 用户级配置Store
     */
    private val configStore: DataSource<AppConfiguration> =
        CacheFactory.create(
            key = "pref_key_config_v3_configuration",
            store = ConfigStore.notClearStore,
            type = AppConfiguration::class.java,
            callProvider = { callback -> api.getConfig().load(callback) }  // 用户配置加载器
        )

    /**
     * 动态配置缓存
     */
    private val configCache = ConfigSource()

    /**
     * 获取当前配置
     */
    @JvmStatic
    fun getCurrentConfig(): AppConstantConfig {
        // This throws a NullPointerException when configCache holds no value.
        return configCache.get()!!
    }

    /**
     * 配置初始化持有者
     */
    class ConfigHolder(
        testConstantConfig: AppConstantConfig = AppConstantConfig(),
        prodConstantConfig: AppConstantConfig = AppConstantConfig()
    ) {
        var testConfig = testConstantConfig
        var prodConfig = prodConstantConfig

        /**
         * init mutates prodConfig in place, and the same instance is returned.
         */
        fun configureProd(init: AppConstantConfig.() -> Unit) = prodConfig.apply { init() }

        fun configureTest(init: AppConstantConfig.() -> Unit) = testConfig.apply { init() }

        /** Points the web pages the app opens at the server's pages under [base] (its h5/ path), one page each. */
        fun pointWebPagesAt(base: String) = listOf(testConfig, prodConfig).forEach { config ->
            val h5 = base + "h5/"
            config.configurePrivacyConstant {
                privacyAgreement = h5 + "privacy"; serviceAgreement = h5 + "terms"; licenseAgreement = h5 + "license"
            }
            config.configureMemberSetConstant {
                helpH5 = h5 + "help"; userTask = h5 + "tasks"; level = h5 + "level"; walletH5 = h5 + "wallet"; inviteFriendH5 = h5 + "invite"
            }
            config.configurePayConstant { consumeH5 = h5 + "consume_history"; helpH5 = h5 + "pay_help"; customH5 = h5 + "custom_pay" }
        }
    }


    /**
     * 获取用户级配置Store
     */
    @JvmStatic
    fun getUserConfigStore(): DataSource<AppConfiguration> = configStore
    
    /** The current store, under the names the config readers use. */
    @JvmStatic
    fun getConfiguration(): DataSource<AppConfiguration> = getConfigStore()

    @JvmStatic
    fun getConfig(): DataSource<AppConfiguration> = getConfigStore()

    /**
     * 获取当前应该使用的Store
     * 根据登录状态自动选择：已登录用户使用用户配置，未登录使用模块配置
     */
    @JvmStatic
    fun getConfigStore(): DataSource<AppConfiguration> {
        // The store is chosen on every call from the current login state, so a caller holding the
        // result keeps the old store after login or logout.
        return if (UserManager.isLoggedIn()) {
            configStore  // 已登录用户使用用户级配置
        } else {
            moduleConfigStore  // 未登录使用模块级配置
        }
    }

    /**
     * 用户登录后调用 - 加载用户级配置
     */
    @JvmStatic
    fun onLogin() {
        logger.e(logTag, "login ::")
        // Only the user store is refreshed. Module config stays as last loaded.
        configStore.refresh()  // 刷新用户级配置
    }

    private val initialized = AtomicBoolean(false);

    /**
     * 应用启动时调用 - 加载模块级配置
     */
    fun initialize(block: (ConfigHolder.() -> Unit)? = null) {
        initializeWith(block, null)
    }

    /**
     * @param callback 配置加载完成后的回调
     */
    fun initializeWith(block: (ConfigHolder.() -> Unit)? = null, callback: ((AppConfiguration?) -> Unit)?) {
        // The flag is set first, so it stays true even if block throws.
        initialized.set(true)
        // block edits configHolder's test and prod configs in place before the module refresh
        // starts.
        block?.invoke(configHolder)
        logger.e(logTag, "initialize ::")
        moduleConfigStore.refresh(callback)
    }

    /** The web pages are on the server the app talks to (ApiClient.baseUrl, which points them again when it changes). */
    val configHolder = ConfigHolder().apply { pointWebPagesAt(ApiClient.baseUrl) }
}
