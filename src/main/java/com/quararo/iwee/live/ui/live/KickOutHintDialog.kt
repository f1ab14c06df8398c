/*
 * Fills a dialog from an EventIllegalBehavior. The title, body and button text come from
 * behavior.msg, and the single button is tinted with the app button color. Confirming only logs
 * through KickOutConfirmAction, while any dismissal runs KickOutExitAction to clear the fragment's
 * illegal message.
 */
package com.quararo.iwee.live.ui.live

import androidx.core.content.ContextCompat
import app.color.ColorRes
import com.core.common.utils.AppContextHolder
import com.garsavo.event.EventIllegalBehavior
import dialog.DialogActions
import com.live.api.ui.live.LiveFragment

/**
 * 基于 [EventIllegalBehavior] 渲染踢出提示弹窗。
 */
class KickOutHintDialog(
    private val behavior: EventIllegalBehavior,
    private val fragment: LiveFragment,
) : (DialogActions) -> Unit {

    fun renderDialog(hintDialog: DialogActions) {
        hintDialog.showTitle(behavior.msg.title)
        hintDialog.showMessage(behavior.msg.body)
        val colorInt = ContextCompat.getColor(AppContextHolder.getContext(), ColorRes.buttonColor)
        hintDialog.singleButtonTextColor(colorInt)
        hintDialog.singleButton(behavior.msg.button_content, KickOutConfirmAction)
        hintDialog.setOnDismiss(KickOutExitAction(fragment))
    }

    /**
     * Lets the instance be passed wherever a (DialogActions) -> Unit builder is expected, by
     * delegating straight to renderDialog.
     */
    override fun invoke(p1: DialogActions) {
        renderDialog(p1)
    }
}
