/*
 * Keeps one process-wide MultiStateConfig, which starts with the defaults. setConfig replaces it
 * and returns the manager so calls can be chained.
 */
package ui.statepage

object MultiStateManager {
    private var config = MultiStateConfig()
    fun getConfig(): MultiStateConfig {
        return config
    }
    @JvmStatic
    fun setConfig(config: MultiStateConfig): MultiStateManager {
        this.config = config
        return this
    }
}
