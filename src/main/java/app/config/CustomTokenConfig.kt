/*
 * Holds a single enabled flag that defaults to true.
 */
package app.config

class CustomTokenConfig(
    val enabled: Boolean = true
)
