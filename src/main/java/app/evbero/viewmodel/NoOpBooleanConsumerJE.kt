package app.evbero.viewmodel

/**
 * A Boolean callback type whose Impl singleton ignores every call.
 */
interface NoOpBooleanConsumerJE : (Boolean) -> Unit {
    object Impl : NoOpBooleanConsumerJE {
        override fun invoke(value: Boolean) = Unit
    }
}
