/*
 * Single-method listener, usable as a lambda, that receives one value.
 */
package im.listener

fun interface ValueListener<T> {
    fun onEvent(value: T)
}
