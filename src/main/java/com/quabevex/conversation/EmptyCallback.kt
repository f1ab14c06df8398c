/*
 * A shared callback that does nothing, passed where a dialog requires a completion action.
 */
package com.quabevex.conversation

internal class EmptyCallback : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = EmptyCallback()
    }
}
