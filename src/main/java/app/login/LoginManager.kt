/*
 * Keeps login settings and a coroutine scope in one process-wide object. Callers run configure
 * first: it logs, applies the builder to the current Config, then creates the scope, so getScope
 * returns null until configure has run. Logout is passed straight to the Google login service.
 */
package app.login

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import login.GoogleLoginService

object LoginManager {
    val tag = LoginManager::class.java.simpleName

    private var scope:CoroutineScope? = null

    fun getScope() : CoroutineScope? {
        return scope
    }

    var config : Config = Config()

    fun configure(init : Config.()->Unit)  {
        LoginLogger.logger.info(tag, "initialize :: ")
        config.init()
        // Each configure call replaces the scope reference; SupervisorJob lets one failing child
        // fail without cancelling the other coroutines in the scope.
        scope = CoroutineScope(SupervisorJob() + CoroutineName("login"))
    }

    fun logout() {
        GoogleLoginService.logout()
    }


    data class Config(
        var jVerifyConfig: Config? = null,
        var googleConfig:GoogleLoginService.Config? = null) {

        /**
         * Read-only view of googleConfig, so it reflects whatever configureGoogle last stored.
         */
        val clientConfig: GoogleLoginService.Config? get() = googleConfig

        /**
         * Builds a new GoogleLoginService.Config on each call, so earlier Google settings are dropped, not merged.
         */
        fun configureGoogle(init: GoogleLoginService.Config.() -> Unit) {
            val config = GoogleLoginService.Config()
            config.init()
            googleConfig = config
        }

    }
}
