package com.live.api.ui.live

import androidx.core.content.ContextCompat
import com.core.common.utils.AppContextHolder as AppRouter
import com.live.api.R
import com.garsavo.event.EventIllegalBehavior
import dialog.HintDialogBuilder

/**
 * Fills a hint dialog from an illegal-behaviour event, with white text and the event's button
 * label.
 */
internal class IllegalBehaviorHintDialog(private val behavior: EventIllegalBehavior, private val fragment: LiveFragment) : (HintDialogBuilder) -> Unit {
    fun configureHintDialog(it: HintDialogBuilder) {
        it.title = behavior.msg.title
        it.message = behavior.msg.body
        it.setTextColor(ContextCompat.getColor(AppRouter.appContext(), R.color.white))
        it.setConfirmButton(behavior.msg.button_content, ConfirmClickAction)
        // Exiting clears the stored illegal message on the fragment.
        it.exitAction = ExitAction(fragment)
    }
    override fun invoke(p1: HintDialogBuilder) {
        configureHintDialog(p1)
    }
}
