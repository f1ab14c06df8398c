/*
 * A callback that ignores the success flag and the status list it receives.
 */
package com.quararo.iwee.live.ui.videolist

import com.core.common.bean.live.LiveAnchorStatus

/**
 * 空回调
 */
object NoOpStatusCallback: (Boolean, ArrayList<LiveAnchorStatus>) -> Unit {
    override fun invoke(success: Boolean, statuses: ArrayList<LiveAnchorStatus>) {

    }
}
