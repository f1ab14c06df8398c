package com.quararo.iwee.live.ui.waitlive

import com.quararo.iwee.live.ui.meldebex.MeldeBexManager
import com.quararo.iwee.live.ui.systemlivefloat.SystemGoMeldeBexViewManager

/**
 * Closes both the system go-live float view and the live float.
 */
class WaitingForLiveFragmentDismissFloat : () -> Unit {
    /**
     * Removes the system float view first, then dismisses the live float; each call is made
     * regardless of whether the other float is showing.
     */
    override fun invoke() {
        SystemGoMeldeBexViewManager.removeFloatView()
        MeldeBexManager.dismiss()
    }
}
