/*
 * Sets up the hint dialog shown for an EventIllegalBehavior. The title, body and button label come
 * from the event's msg. The single white button runs ConfirmClickAction, and dismissal runs
 * ExitAction, which clears the fragment's stored illegal message.
 */
package com.live.api.ui.live

import androidx.core.content.ContextCompat
import com.core.common.utils.AppContextHolder
import com.live.api.R
import com.garsavo.event.EventIllegalBehavior
import dialog.DialogActions

internal class IllegalBehaviorHintDialog(private val behavior: EventIllegalBehavior, private val fragment: LiveFragment) : (DialogActions) -> Unit {
    fun configureHintDialog(it: DialogActions) {
        it.showTitle(behavior.msg.title)
        it.showMessage(behavior.msg.body)
        it.singleButtonTextColor(ContextCompat.getColor(AppContextHolder.appContext(), R.color.white))
        // orEmpty turns a null button_content into an empty label.
        it.singleButton(behavior.msg.button_content.orEmpty(), ConfirmClickAction)
        it.setOnDismiss(ExitAction(fragment))
    }
    override fun invoke(actions: DialogActions) {
        configureHintDialog(actions)
    }
}
