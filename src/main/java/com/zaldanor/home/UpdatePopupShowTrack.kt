/*
 * Tags a tracking map as the update-version popup, without adding any element content.
 */
package com.zaldanor.home

object UpdatePopupShowTrack : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
        track["common_popup_type"] = "update_version_pop"
    }
}
