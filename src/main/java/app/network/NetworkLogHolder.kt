package app.network

import app.log.Logger

/** Holds the logger of the network module. */
object NetworkLogHolder {
    /**
     * Captured once on first access, so it stays the network logger even if NetworkManager changes
     * later.
     */
    @JvmField
    val logger: Logger = NetworkManager.getLogger()
    @JvmStatic
    fun getLogger() = logger
}
