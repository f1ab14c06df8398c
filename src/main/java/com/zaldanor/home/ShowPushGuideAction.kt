/*
 * Shows a new push guide dialog through the default navigator on each call.
 */
package com.zaldanor.home

import com.quabevex.conversation.dialog.PushGuideDialog
import navigation.DefaultNavigator

object ShowPushGuideAction : () -> Unit {
    override fun invoke() {
        DefaultNavigator.showDialog(PushGuideDialog.newInstance())
    }
}
