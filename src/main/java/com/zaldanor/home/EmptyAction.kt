/*
 * Shared no-argument action that does nothing, for callers that require a callback.
 */
package com.zaldanor.home

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
