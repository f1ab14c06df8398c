/*
 * Boolean callback that ignores its result, for callers that require a listener.
 */
package com.quabevex.conversation

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // No-op
    }
}
