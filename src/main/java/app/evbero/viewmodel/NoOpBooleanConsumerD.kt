package app.evbero.viewmodel

/**
 * A Boolean callback type whose Impl singleton ignores every call.
 */
interface NoOpBooleanConsumerD : (Boolean) -> Unit {
    object Impl : NoOpBooleanConsumerD {
        override fun invoke(value: Boolean) = Unit
    }
}
