/*
 * Writes push accessibility, a constant "true" login flag and the RTL flag into a tracking map as
 * strings, replacing any values already under those keys.
 */
package com.zaldanor.home

import java.util.HashMap

class PushAccessTrackParams(
    private val pushIsAccessible: Boolean,
    private val isRtl: Boolean,
) : (HashMap<String, String>) -> Unit {

    override fun invoke(track: HashMap<String, String>) {
        track["push_is_accessible"] = pushIsAccessible.toString()
        track["is_login_id"] = "true"
        track["is_rtl"] = isRtl.toString()
    }
}
