package sysprop

/**
 * Reads Android system properties (android.os.SystemProperties is hidden, so it is reached by reflection);
 * gives the default when the property is unset or cannot be read.
 */
class SystemProperties {

    fun get(key: String, default: String): String = try {
        val clazz = Class.forName("android.os.SystemProperties")
        val value = clazz.getMethod("get", String::class.java, String::class.java).invoke(null, key, default) as? String
        value ?: default
    } catch (e: Throwable) {
        default
    }
}
