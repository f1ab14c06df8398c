/*
 * Fills a tracking map on IM success, measuring the delay against the status passed in at
 * construction.
 */
package com.zaldanor.home

import app.util.DateUtils
import com.core.common.utils.AppContextHolder
import com.garsavo.event.EventImStatus
import java.util.Date

/** Track fields for a successful IM message, including its send delay. */
class ImSuccessTrack(
    private val status: EventImStatus,
) : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
        track["is_app_visible"] = AppContextHolder.isAppVisible().toString()
        track["error"] = "im_success"
        // The delay is now minus the message's client send time. A missing send time counts as
        // now, giving 0. For example, a send at 1000 ms with now at 1250 ms gives 250.
        track["send_time"] = (System.currentTimeMillis() - (status.msgContent.client_send_time ?: System.currentTimeMillis())).toString()
        track["time"] = DateUtils.formatDateUtc(Date(), "MM-dd_HH-mm-ss")
    }
}
