/*
 * Builds a "live_card_expose" analytics event for one video list item and sends it through the
 * Sensors tracker. An instance serves as the callback that receives the user's coin count, so each
 * invocation fires one event. The item's profile fields fill most properties, and the coin count
 * only adds the remaining-card field.
 */
package com.quararo.iwee.live.ui.oioi

import app.session.UserManager
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import app.analytics.SensorsTracker
import com.core.common.bean.member.CoinCount
import com.core.common.utils.IdHelper
import com.quararo.iwee.live.data.VideoListItem
import text.SafeTextUtils as TextUtil

internal class LiveCardExposeTracker(private val item: VideoListItem) : (CoinCount?) -> Unit {

    /**
     * 视频曝光
     */
    override fun invoke(coinCount: CoinCount?) {
        trackExposure(coinCount)
    }

    private fun trackExposure(coinCount: CoinCount?) {
        val event = AnalyticsEvent("live_card_expose")
        // Without a coin count the surplus field is left out entirely. An empty card count is sent
        // as "0".
        if (coinCount != null) {
            event.putString(
                "exp_card_surplus",
                if (!TextUtil.isEmpty(coinCount.video_card_count)) coinCount.video_card_count else "0"
            )
        }
        event.putString("target_member_id", item.member_id)
        event.putInt("target_user_age", item.age ?: 0)
        event.putString("target_user_country", item.nation)
        event.putString("target_user_language", item.system_language)
        event.putInt("target_user_charge", item.price ?: 0)
        event.putBoolean("target_exp_card_usable", item.free == 1)
        // Status code 1 maps to "online" and 4 maps to "busy"; any other code is reported as
        // "offline".
        val status = if (item.status == 1) {
            "online"
        } else if (item.status == 4) {
            "busy"
        } else {
            "offline"
        }
        event.putString("target_user_status", status)
        event.putString("target_user_id", item.member_uid)
        event.putString("\$title", "video_list_page")
        event.putString("title_cn", "视频列表页")
        event.putString("relationship_id", IdHelper.instance.relationshipId(item.member_uid, UserManager.current().user().id))
        event.putString("mode", "default_mode")

        // If no Sensors tracker service is found, the event is built but not sent.
        val sensors = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensors?.track(event)
    }
}
