package app.security.wrapper

/**
 * Map conversions for SDK option arguments.
 */
object MapUtils {

    /** The string options as the SDK's option map (a copy; null gives an empty map). */
    @JvmStatic
    fun toOptionMap(options: Map<String, String>?): Map<String, Any> = HashMap<String, Any>(options ?: emptyMap())
}
