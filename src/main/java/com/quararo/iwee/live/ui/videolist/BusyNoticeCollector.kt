/*
 * Turns each emitted VideoRoom into an optional appointment-call dialog, shown through
 * DefaultNavigator.
 */
package com.quararo.iwee.live.ui.videolist

import com.core.common.bean.live.VideoRoom
import com.quararo.common.ui.dialog.AppointmentCallDialog
import kotlinx.coroutines.flow.FlowCollector
import navigation.DefaultNavigator

class BusyNoticeCollector(private val fragment: VideoListFragment): FlowCollector<VideoRoom?> {
    override suspend fun emit(value: VideoRoom?) {
        handleBusyNotice(value)
    }

    /**
     * 处理 busy_notice 弹窗
     */
    suspend fun handleBusyNotice(noticeRoom: VideoRoom?) {
        noticeRoom?.busy_notice?.let {
            // Only should_pop == 1 shows the dialog; a null room, a null busy_notice or any other
            // value does nothing, and the dialog's result is discarded.
            if (it.should_pop == 1) {
                DefaultNavigator.showDialog(
                    AppointmentCallDialog.newInstance(fragment.getName(), fragment.getCnTitle(), noticeRoom, NoOpBooleanCallback)
                )
            }
        }
    }
}
