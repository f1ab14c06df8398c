package com.zaldanor.home

/**
 * Does nothing when invoked; fills a required no-argument action slot.
 */
object EmptyActionTwo : () -> Unit {
    override fun invoke() {
    }
}
