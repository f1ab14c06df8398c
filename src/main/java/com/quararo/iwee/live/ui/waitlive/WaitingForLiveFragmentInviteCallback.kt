/*
 * Function object that, when called with true, asks the fragment's view model to enter the room
 * with the member id, source and trace id. False does nothing.
 */
package com.quararo.iwee.live.ui.waitlive

class WaitingForLiveFragmentInviteCallback(
        private val fragment: WaitingForLiveFragment
) : (Boolean, Any?) -> Unit {
    fun onConfirmed(confirmed: Boolean, eventEnterRoom: Any?) {
        if (confirmed) {
            fragment.mViewModel?.enterRoom(fragment.member?.id, fragment.source, fragment.traceId)
        }
    }

    override fun invoke(confirmed: Boolean, eventEnterRoom: Any?) {
        onConfirmed(confirmed, eventEnterRoom)
    }
}
