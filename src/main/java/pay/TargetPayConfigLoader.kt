/*
 * Fetches the target payment config from PayConfigRepository and forwards the result to an
 * optional callback.
 */
package pay

import com.quararo.config.bean.TargetPayConfig
import pay.config.PayConfigRepository

object TargetPayConfigLoader {
    fun requestTargetPayConfig(gameId: String?, isConsume: Boolean, payRegion: String?, onResult: ((mainData: TargetPayConfig?) -> Unit)?) {
        PayConfigRepository.fetchTargetPayConfig(isConsume, gameId, payRegion, { onResult?.invoke(it) })
    }
}
