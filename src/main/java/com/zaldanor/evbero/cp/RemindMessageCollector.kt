/*
 * Reacts to remind messages from the room tips flow by opening a countdown quit-confirm dialog, a
 * party game guide dialog, or both for one message. A message is dropped while the fragment is
 * detached or not operational, or while a game dialog is available, and either dialog is skipped
 * when the fragment reports an existing part-room dialog.
 */
package com.zaldanor.evbero.cp

import app.media.FragmentBackHelper
import app.resource.EvbeRoManager
import app.resource.StringRes
import com.core.common.utils.AppContextHolder
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.data.msg.MsgContent
import com.zaldanor.evbero.dialog.PartyGameGuideDialog
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator

/**
 * Collects [MsgContent] remind messages from the room ViewModel's tips flow and
 * displays countdown confirmation dialogs and [PartyGameGuideDialog] guides.
 */
class RemindMessageCollector(
    private val fragment: CpLiveFragment
) : FlowCollector<MsgContent?> {

    override suspend fun emit(value: MsgContent?) {
        value ?: return

        // Only while the fragment is added and in an operational state
        if (!fragment.isAdded ||
            !FragmentBackHelper.isOperationalState(fragment) ||
            EvbeRoManager.isGameDialogAvailable()) {
            return
        }

        // Countdown confirm dialog branch
        if ((value.countdown ?: 0L) > 0L && !value.content_tips.isNullOrEmpty()) {
            val visibleFragment = DefaultNavigator.getVisibleFragment()
            val isConfirmQuit = visibleFragment?.tag
                ?.startsWith("com.zaldanor.evbero.cp.CpLiveFragment") == true
            // This returns from the whole emit, so while a part-room dialog exists a message
            // carrying both a countdown and a game reminder shows neither dialog.
            if (!isConfirmQuit && fragment.isPartRoomExistDialog() || fragment.isPartRoomExistDialog()) {
                return
            }
            // Millisecond values become whole seconds by integer division: countdown 10500 and
            // show_time 3000 give a countdown of 10 and a showTime of (10500 - 3000) / 1000 = 7.
            DefaultNavigator.showDialog(
                ConfirmQuitDialog.newInstance(
                    content = AppContextHolder.context().getString(StringRes.remindContent),
                    title = value.content_tips,
                    positiveText = AppContextHolder.context().getString(StringRes.remindConfirm),
                    countdown = (value.countdown ?: 0L).toInt() / 1000,
                    showTime = ((value.countdown ?: 0L) - (value.show_time
                        ?: 0L)).toInt() / 1000,
                    callback = DismissCallback
                )
            )
        }

        // Game guide dialog branch
        if (value.game_remind != null) {
            if (fragment.isPartRoomExistDialog()) return
            val visibleFragment = DefaultNavigator.getVisibleFragment()
            // The guide dialog opens only when the visible fragment's tag starts with the
            // CpLiveFragment class name.
            if (visibleFragment?.tag?.startsWith("com.zaldanor.evbero.cp.CpLiveFragment") == true) {
                value.game_remind?.let { gameRemind ->
                    DefaultNavigator.showDialog(
                        PartyGameGuideDialog.newInstance(gameRemind, fragment.norviTraRoomInfoBean)
                    )
                }
            }
        }
    }
}
