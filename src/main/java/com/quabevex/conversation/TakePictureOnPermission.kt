/*
 * Permission result handler that starts picture capture only when permission was granted. The
 * second argument is ignored.
 */
package com.quabevex.conversation

class TakePictureOnPermission(private val fragment: ConversationFragment) :
    (Boolean, Any?) -> Unit {
    override fun invoke(p1: Boolean, p2: Any?) {
        if (p1) {
            fragment.dispatchTakePictureIntent()
        }
    }
}
