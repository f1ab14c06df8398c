/*
 * Holds one process-wide mutable switch, enabled, which starts as false.
 */
package app.flags

object FlagHolder {
    var enabled: Boolean = false
}
