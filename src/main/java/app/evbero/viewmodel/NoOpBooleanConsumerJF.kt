package app.evbero.viewmodel

/**
 * A Boolean callback type whose Impl singleton ignores every call.
 */
interface NoOpBooleanConsumerJF : (Boolean) -> Unit {
    object Impl : NoOpBooleanConsumerJF {
        override fun invoke(value: Boolean) = Unit
    }
}
