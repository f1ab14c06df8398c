package event

/**
 * Receives events of type T.
 */
fun interface EventListener<T> {
    fun onEvent(event: T)
}
