/*
 * Holds one logger tagged for the gift feature and a single default Gson instance, both created
 * once and returned through static getters.
 */
package app.gift.common

import app.log.Logger
import app.log.LoggerFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Logger and shared parser of the gift feature. */
object GiftCommon {
    private val logger: Logger = LoggerFactory.createLogger("feature:gift-common")
    private val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun getGson(): Gson = gson
    @JvmStatic
    fun getLogger(): Logger = logger
}
