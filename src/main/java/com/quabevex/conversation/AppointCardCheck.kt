/*
 * Zero-argument callback that forwards each call to the fragment's checkAppointCard.
 */
package com.quabevex.conversation

class AppointCardCheck(private val fragment: ConversationFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkAppointCard()
    }
}
