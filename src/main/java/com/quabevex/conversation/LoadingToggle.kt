/*
 * Callback that shows or hides the fragment's loading view according to the flag fixed at
 * construction. It does nothing when binding or loadingView is null.
 */
package com.quabevex.conversation

class LoadingToggle(private val show: Boolean, private val fragment: ConversationFragment) :
    () -> Unit {
    override fun invoke() {
        if (show) {
            fragment.binding?.loadingView?.show()
        } else {
            fragment.binding?.loadingView?.hide()
        }
    }
}
