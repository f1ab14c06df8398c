package app.evbero.viewmodel

/**
 * A Boolean callback type whose Impl singleton ignores every call.
 */
interface NoOpBooleanConsumerG : (Boolean) -> Unit {
    object Impl : NoOpBooleanConsumerG {
        override fun invoke(value: Boolean) = Unit
    }
}
