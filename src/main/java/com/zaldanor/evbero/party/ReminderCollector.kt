/*
 * Turns tip messages into dialogs, but only while the fragment is added, in an operational state
 * and no game dialog is available. A message with a positive countdown and non-empty tips opens a
 * quit-confirm dialog. A message with game_remind opens the game guide dialog when the party
 * fragment is on top. Both dialogs are skipped while fragment.isPartRoomExistDialog() is true.
 */
package com.zaldanor.evbero.party

import app.media.FragmentBackHelper
import app.resource.EvbeRoManager
import app.resource.StringRes
import com.core.common.utils.AppContextHolder
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.data.msg.MsgContent
import com.zaldanor.evbero.dialog.PartyGameGuideDialog
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator

class ReminderCollector(private val fragment: NorviTraFragment) : FlowCollector<MsgContent?> {

    override suspend fun emit(value: MsgContent?) {
        handleReminder(value)
    }

    suspend fun handleReminder(it: MsgContent?) {
        if (it != null && fragment.isAdded &&
            FragmentBackHelper.isOperationalState(fragment)
            && !EvbeRoManager.isGameDialogAvailable // 乐小游过程中 不提示
        ) {
            // A null countdown counts as 0, so no confirm dialog is shown.
            if ((it.countdown ?: 0L) > 0L && !it.content_tips.isNullOrEmpty()) {
                val topFragment = DefaultNavigator.getVisibleFragment()
                val isPartFragment =
                    topFragment?.tag?.contains("com.zaldanor.evbero.party.NorviTraFragment") == true
                // Taken together, the condition holds only when isPartRoomExistDialog() is false,
                // whichever fragment is visible.
                if ((isPartFragment || !fragment.isPartRoomExistDialog()) && !fragment.isPartRoomExistDialog()
                ) {
                    val title = AppContextHolder.getContext().getString(StringRes.dialog_title)
                    val centerTitle: String? = it.content_tips
                    val cancelText = AppContextHolder.getContext().getString(StringRes.dialog_cancel)
                    // Integer division truncates to whole seconds, so countdown 30500 and
                    // show_time 5000 give timeLeft 30 and counterTime 25.
                    val timeLeft: Int = (it.countdown ?: 0L).toInt() / 1000
                    val counterTime = ((it.countdown ?: 0L) - (it.show_time ?: 0L)).toInt() / 1000
                    val confirmQuitDialog =
                        ConfirmQuitDialog.newInstance(
                            title = title,
                            content = centerTitle,
                            negativeText = cancelText,
                            countdown = timeLeft,
                            showTime = counterTime,
                            callback = ReminderConfirmCallback
                        )
                    DefaultNavigator.showDialog(confirmQuitDialog)
                }
            }

            if (it.game_remind != null && !fragment.isPartRoomExistDialog()) {
                val topFragment = DefaultNavigator.getVisibleFragment()
                val isPartFragment =
                    topFragment?.tag?.contains("com.zaldanor.evbero.party.NorviTraFragment") == true
                // Unlike the confirm dialog, the guide dialog needs the visible fragment's tag to
                // contain the NorviTraFragment class name.
                if (isPartFragment) {
                    it.game_remind?.let {  gameRemind ->
                        val gameWanRemindDialog = PartyGameGuideDialog.newInstance(gameRemind, fragment.norviTraRoomInfoBean)
                        DefaultNavigator.showDialog(gameWanRemindDialog)
                    }
                }
            }
        }
    }
}
