package com.zaldanor.home

/**
 * Ignores the boolean result; behaves exactly like the other boolean no-op callbacks.
 */
object BooleanNoOpCallbackTwo : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
