/*
 * Calls the fragment's showVideoCall only when invoked with true; a false result does nothing.
 */
package com.quararo.iwee.live.ui.oioi

internal class VideoCallHandler(private val fragment: OiOiVideoListFragment) : (Boolean, Any?) -> Unit {
    override fun invoke(isGranted: Boolean, data: Any?) {
        if (isGranted) {
            fragment.showVideoCall()
        }
    }
}
