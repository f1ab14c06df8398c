/*
 * Builds and sends a live_card_expose analytics event for one video list card, combining the
 * card's position, the target user's fields and the viewer's remaining card count.
 */
package com.quararo.iwee.live.ui.videolist

import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import com.core.common.bean.member.CoinCount
import com.core.common.utils.IdHelper
import com.quararo.iwee.live.data.VideoListItem
import app.session.UserManager
import text.isNullLiteral

class LiveCardExposeTracker(private val index: Int, private val item: VideoListItem): (CoinCount?) -> Unit {
    override fun invoke(value: CoinCount?) {
        trackExposure(value)
    }

    fun trackExposure(value: CoinCount?) {
        val track = AnalyticsEvent("live_card_expose").apply {
            putInt("card_position", index)
            // With no CoinCount, exp_card_surplus is left out; a count that isNullLiteral flags is
            // sent as "0".
            value?.let {
                putString("exp_card_surplus", if (!it.video_card_count.isNullLiteral()) it.video_card_count else "0")
            }
            putString("target_member_id", item.member_id)
            // A missing age or price is reported as 0.
            putInt("target_user_age", item.age ?: 0)
            putString("target_user_country", item.nation)
            putString("target_user_language", item.system_language)
            putInt("target_user_charge", item.price ?: 0)
            putBoolean("target_exp_card_usable", item.free == 1)
            // Status 1 maps to online and 4 to busy; any other value, null included, reports
            // offline.
            putString("target_user_status", when (item.status) {
                1 -> "online"
                4 -> "busy"
                else -> "offline"
            })
            putString("target_user_id", item.member_uid)
            putString("\$title", "video_list_page")
            putString("title_cn", "视频列表页")
            putString(
                "relationship_id",
                IdHelper.inviteBetween(item.member_uid, UserManager.getInstance().getCurrentUser().id)
            )
            putString("mode", "default_mode")
        }
        // The event is sent only if a SensorsTracker service is found; otherwise it is dropped
        // without error.
        track.let { BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(it) }
    }
}
