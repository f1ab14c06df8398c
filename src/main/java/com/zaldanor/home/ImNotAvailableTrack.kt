/*
 * Writes the IM-unavailable case into a tracking map, together with app visibility and the current
 * IM status code.
 */
package com.zaldanor.home

import app.im.ZyIm
import app.util.DateUtils
import com.core.common.utils.AppContextHolder
import java.util.Date

object ImNotAvailableTrack : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
        track["is_app_visible"] = AppContextHolder.isAppVisible().toString()
        track["error"] = "not_im"
        track["zyCode"] = ZyIm.status.value
        // The time is in UTC as month-day_hour-minute-second, with no year.
        track["time"] = DateUtils.formatDateUtc(Date(), "MM-dd_HH-mm-ss")
    }
}
