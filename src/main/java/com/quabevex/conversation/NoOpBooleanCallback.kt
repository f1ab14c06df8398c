package com.quabevex.conversation

/**
 * Callback used where a Boolean result must be accepted but ignored.
 */
object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // No-op
    }
}
