package config

import app.config.PayConstant
import appconfig.AppConfig

/** The app's configuration as the screens read it (the constants come from appconfig.AppConfig). */
object ConfigManager {

    @JvmStatic
    fun getInstance(): ConfigManager = this

    /** The pay pages' addresses. */
    fun getPayConfig(): PayConfig = PayConfig(AppConfig.getCurrentConfig().payConstant)

    class PayConfig(private val constant: PayConstant) {
        /** The purchase (consume) history page. */
        fun getHistoryUrl(): String = constant.consumeH5
    }
}
