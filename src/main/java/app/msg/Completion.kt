/*
 * Callback with a single end signal and no result or error.
 */
package app.msg

interface Completion {
    fun end()
}
