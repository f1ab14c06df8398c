package im.listener

/**
 * Single-value callback with no error path.
 */
interface ValueListener<T> {
    fun onEvent(value: T)
}
