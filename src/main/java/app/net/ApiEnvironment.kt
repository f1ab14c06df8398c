/*
 * Names the environment of an API host by substring match, defaulting to unknown.
 */
package app.net

object ApiEnvironment {

    fun resolveEnvironment(host: String): String {
        return when {
            host.contains("test1-api") -> "test"
            host.contains("api-staging") -> "staging"
            else -> "unknown"
        }
    }
}
