/*
 * Writes a no-network condition into a tracking map, together with app visibility and the current
 * IM status code.
 */
package com.zaldanor.home

import app.im.ZyIm
import app.util.DateUtils
import com.core.common.utils.AppContextHolder
import java.util.Date

object NoNetworkTrack : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
        track["is_app_visible"] = AppContextHolder.isAppVisible().toString()
        track["error"] = "not_network_connected"
        track["zyCode"] = ZyIm.status.value
        // Uses the same UTC month-day_hour-minute-second format as ImNotAvailableTrack.
        track["time"] = DateUtils.formatDateUtc(Date(), "MM-dd_HH-mm-ss")
    }
}
