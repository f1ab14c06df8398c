package app.evbero.viewmodel

/**
 * A Boolean callback type whose Impl singleton ignores every call.
 */
interface NoOpBooleanConsumerF : (Boolean) -> Unit {
    object Impl : NoOpBooleanConsumerF {
        override fun invoke(value: Boolean) = Unit
    }
}
