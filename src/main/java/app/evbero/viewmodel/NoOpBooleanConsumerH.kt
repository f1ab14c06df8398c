package app.evbero.viewmodel

/**
 * A Boolean callback type whose Impl singleton ignores every call.
 */
interface NoOpBooleanConsumerH : (Boolean) -> Unit {
    object Impl : NoOpBooleanConsumerH {
        override fun invoke(value: Boolean) = Unit
    }
}
