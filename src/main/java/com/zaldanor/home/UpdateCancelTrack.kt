/*
 * Tags an update-version popup tracking map with cancel as the clicked element.
 */
package com.zaldanor.home

object UpdateCancelTrack : (HashMap<String, String>) -> Unit {
    override fun invoke(track: HashMap<String, String>) {
        track["common_popup_type"] = "update_version_pop"
        track["element_content"] = "cancel"
    }
}
