/*
 * Supplies the app constant config by reading AppConfig's holder on each get, with no caching;
 * refresh is a no-op.
 */
package cache

import app.config.AppConstantConfig
import com.core.common.utils.AppContextHolder
import appconfig.AppConfig

class ConfigSource: DataSource<AppConstantConfig> {
    override fun refresh(callback: ((AppConstantConfig) -> Unit)?) {
        // do nothing
    }

    override fun get(): AppConstantConfig {
        return when {
            // Remote maps to prodConfig and local maps to testConfig.
            AppContextHolder.useRemoteConfig() -> remote
            else -> local
        }
    }

    val local: AppConstantConfig
        get() {
            return AppConfig.configHolder.testConfig
        }

    val remote: AppConstantConfig
        get() {
            return AppConfig.configHolder.prodConfig
        }
}
