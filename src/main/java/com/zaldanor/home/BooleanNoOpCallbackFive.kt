package com.zaldanor.home

/**
 * Ignores the boolean result; interchangeable with the other boolean no-op callbacks.
 */
object BooleanNoOpCallbackFive : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
