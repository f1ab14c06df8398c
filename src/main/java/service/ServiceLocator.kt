package service

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Finds a service by its class: a Kotlin object (a tracker singleton) is its own instance; a
 * service an SDK runs is found among those it registered (BaseAnalysisSdk registers its trackers);
 * anything else is not available (null).
 */
object ServiceLocator {

    private val services = CopyOnWriteArrayList<Any>()

    @JvmStatic
    fun register(vararg service: Any) {
        services.addAll(service)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(service: Class<T>): T? {
        val single = try {
            service.getDeclaredField("INSTANCE").get(null)
        } catch (e: Exception) {
            null
        }
        if (service.isInstance(single)) return single as T
        return services.firstOrNull { service.isInstance(it) } as T?
    }

    @JvmStatic fun <T> getService(service: Class<T>): T? = get(service)
    @JvmStatic fun <T> findService(service: Class<T>): T? = get(service)
}
