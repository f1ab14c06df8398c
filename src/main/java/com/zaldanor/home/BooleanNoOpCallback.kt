/*
 * Supplies one shared Boolean callback that ignores the result it receives.
 */
package com.zaldanor.home

object BooleanNoOpCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
