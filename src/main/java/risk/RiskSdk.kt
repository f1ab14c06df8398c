/*
 * Sets up request signing and a guard service connection. configure runs a block on the shared
 * Config, then initialize logs it, keeps the Application weakly, builds a SignerImpl from the
 * signingConfig fields and creates a GuardServiceConnection if none exists yet. client and guard
 * can be read from outside but are set only here.
 */
package risk

import android.app.Application
import com.obrovan.rs.nsi.Nsi0
import security.guard.GuardConfig
import security.guard.GuardServiceConnection
import security.guard.ServiceStateListener
import okhttp3.Request
import app.signing.Signer
import app.signing.SignerImpl
import app.signing.SigningConfig
import java.io.IOException
import java.lang.ref.WeakReference

object RiskSdk {

    private val logTag: String = this::class.java.simpleName

    private var application: WeakReference<Application>? = null

    @JvmStatic
    var client: Signer? = null
        private set

    @JvmStatic
    var guard: ServiceStateListener? = null
        private set

    var config: Config = Config()

    @JvmStatic
    private fun initialize(app: Application, config: Config) {
        RiskConstants.logger.i(logTag, "initialize :: config = $config")
        application = WeakReference(app)
        RiskSdk.config = config
        val signConfig = config.signingConfig
        // Rebuilt on every initialize, so a second configure call swaps in a signer made from the
        // current signing settings.
        client = SignerImpl(
            signConfig.version,
            signConfig.key,
            signConfig.verifySign,
            signConfig.versionNew,
            signConfig.keyNew,
            signConfig.getCallBack()
        )
        // Created only on the first initialize; later calls keep the connection built with the
        // first guardConfig.
        if (guard == null) {
            guard = GuardServiceConnection(app, config.guardConfig)
        }
    }

    @Throws(IOException::class)
    fun signRequest(request: Request): String  {
        return Nsi0.generateSignNew(request)
    }

    fun configure(app: Application, init: Config.() -> Unit) {
        // config is edited in place, so settings from earlier configure calls remain unless the
        // block overrides them.
        val cfg = config
        cfg.init()
        initialize(app, cfg)
    }

    data class Config(
        var debug: Boolean = false,
        var signingConfig: SigningConfig = SigningConfig(),
        var guardConfig: GuardConfig = GuardConfig()
    ) {
        /** The app signature (hex) the native checks compare against, and the risk level they get. */
        var signInfo: SignInfo = SignInfo()
    }

    /**
     * Defaults to no signature and risk level 0 until set.
     */
    data class SignInfo(var signature: String? = null, var riskLevel: Int = 0)

}
