package app.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Values the network layer keeps in memory for the session; cleared when the network state is reset.
 */
class CacheStore {

    private val values = ConcurrentHashMap<String, Any>()

    fun clear() = values.clear()
}
