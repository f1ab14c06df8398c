/*
 * Deferred callback that opens the bottom view's keyboard with the stored keyboardType. It does
 * nothing when bottomView() returns null.
 */
package com.live.api.ui.live

internal class ShowKeyboardAction(private val fragment: LiveFragment, private val keyboardType: Int) :
    () -> Unit {
    fun onShowKeyboard() {
        fragment.bottomView()?.showKeyboard(keyboardType)
    }
    override fun invoke() {
        onShowKeyboard()
    }
}
