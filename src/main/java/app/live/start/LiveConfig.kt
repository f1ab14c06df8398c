/*
 * Holds the live API logger and one mutable Settings instance. Callers change that instance
 * through configure, which applies their lambda to the existing object and then logs the result.
 */
package app.live.start

import androidx.fragment.app.Fragment
import app.log.SharedLogger

/**
 * 业务模块配置
 */
object LiveConfig {
    private val TAG = LiveConfig::class.java.simpleName
    val logger = SharedLogger.createLogger("live:live-api")

    @JvmName("loggerFn") fun getLogger() = logger

    /**
     * App配置
     */
    var config: Settings = Settings()
        private set

    @JvmName("configFn") fun getConfig() = config

    data class Settings(
        /**
         * 需要暂停匹配的页面列表
         */
        var pauseMatchPageList: List<Class<out Fragment>> = emptyList()
    ) {
        /** The pages during which the match service pauses. */
        fun getNoMatchPages() = pauseMatchPageList

        override fun toString(): String {
            return "pauseMatchPageList=${pauseMatchPageList.joinToString(",") { it.simpleName }}"
        }
    }

    /**
     * Because init runs on the current config rather than on a new Settings, repeated calls build
     * on earlier changes. The log line uses Settings.toString, for example pauseMatchPageList=A,B.
     */
    fun configure(init: Settings.() -> Unit) {
        this.config.init()
        logger.e(TAG, "initialize:: config=$config")
    }
}
