/*
 * Singleton holding a mutable debug config and one shared pay service; init applies the given
 * block to that config.
 */
package billing

import android.content.Context
import app.billing.PayServiceFactory
import app.billing.PayServiceProvider

object Dialogs {
	private var config = Config()

	private val sdkImpl = PayServiceFactory()

	data class Config(var debug: Boolean = false)

	@JvmStatic
	fun init(context: Context, init: (Config.() -> Unit)) {
		init(config)
	}

	fun getSdk(): PayServiceProvider = sdkImpl
}
