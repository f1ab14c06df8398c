/*
 * Handles the reply to the close_room interaction sent from PartyCloseFragment: it shows any tip,
 * marks the fragment as thanked, and on success disables imageTwo and stateLayout.
 */
package com.zaldanor.evbero.party

import com.core.common.utils.ToastUtils
import taskqueue.MainThread

class CloseRoomCallback(private val fragment: PartyCloseFragment) :
    ((Boolean, String?) -> Unit) {

    override fun invoke(success: Boolean, tip: String?) {
        if (tip != null) {
            ToastUtils.showTextToastDefault(tip)
        }
        // Set before the success check, so closePage lets the owner leave after any reply, not
        // only a successful one.
        fragment.isThank = true
        if (success) MainThread.runOnMainThread {
            fragment.mBinding
                ?.imageTwo
                ?.isEnabled = false
            fragment.mBinding
                ?.stateLayout
                ?.isEnabled = false
            fragment.mBinding
                ?.stateLayout
                ?.alpha = 0.3f
        }
    }
}
