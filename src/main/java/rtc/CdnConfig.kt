/*
 * Reads the current CDN from ConfigStore under configKey, falling back to defaultCdn; both values
 * are mutable.
 */
package rtc

import storage.ConfigStore

object CdnConfig {
    /**
     * cdn配置key
     */
    var configKey = "cupid_open_lbhq"

    /**
     * 默认cdn
     */
    var defaultCdn = "cdn"

    /**
     * 获取当前的cdn
     */
    fun getCdn() = ConfigStore.getInstance().getString(configKey, defaultCdn)
}
