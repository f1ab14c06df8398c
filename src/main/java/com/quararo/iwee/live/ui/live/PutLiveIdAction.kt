/*
 * Puts the room's live_id into the map under "live_id", replacing any earlier value, with an empty
 * string when there is no room.
 */
package com.quararo.iwee.live.ui.live

import com.live.api.ui.live.LiveFragment

/**
 * 向埋点参数写入 live_id，没有时写空串。
 */
internal class PutLiveIdAction(private val fragment: LiveFragment) :
    (HashMap<String, String>) -> Unit {

    override fun invoke(params: HashMap<String, String>) {
        params["live_id"] = fragment.videoRoom?.live_id ?: ""
    }
}
