/*
 * Callback object that ends the live session by calling the fragment's finishLiveFragment.
 */
package com.live.api.ui.live

internal class FinishLiveAction(private val fragment: LiveFragment) : () -> Unit {
    fun onFinish() {
        fragment.finishLiveFragment()
    }
    override fun invoke() {
        onFinish()
    }
}
