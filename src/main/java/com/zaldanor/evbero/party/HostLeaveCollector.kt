/*
 * Reacts to host-leave values from a flow. The room owner gets a cancelable quit-confirmation
 * dialog whose confirm callback is empty, whatever the value. Other users get the owner-leave view
 * updated, and the owner seat blur as well when the room's host_leave_notice is 1.
 */
package com.zaldanor.evbero.party

import com.core.common.utils.AppContextHolder
import com.live.api.ui.dialog.ConfirmQuitDialog
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator
import app.resource.StringRes

internal class HostLeaveCollector(
    private val fragment: NorviTraFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        onHostLeaveChanged(value)
    }

    private fun onHostLeaveChanged(isLeave: Boolean?) {
        if (fragment.isOwner) {
            val confirmQuitDialog = ConfirmQuitDialog.newInstance(
                content = fragment.getString(StringRes.host_leave_dialog_content),
                positiveText = AppContextHolder.getContext().getString(StringRes.host_leave_dialog_confirm),
                cancelable = true
            ) { }
            DefaultNavigator.showDialog(confirmQuitDialog)
        } else {
            if (fragment.norviTraRoomInfoBean?.host_leave_notice == 1) {
                // Both this call and the one below get true only when the value is exactly false;
                // true and null both pass false.
                fragment.mBinding?.seatView?.ownerShowBlur(isLeave == false)
            }
            fragment.setOwnerLeaveView(isLeave == false)
        }
    }
}
