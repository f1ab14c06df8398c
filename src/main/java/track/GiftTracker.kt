/*
 * Builds each gift panel event as an AppClick carrying a title, a Chinese title and optional scene
 * fields, then hands it to the Sensors tracker found through BaseAnalysisSdk. The public methods
 * fix the title pair and add their own properties through a lambda that runs on the event before
 * it is sent.
 */
package track

import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.chat.type.GiftSource
import com.core.common.bean.member.Member

/** Sensors events of the gift panel: tab clicks, sub-panel views, coin (rose) clicks and combo sends. */
object GiftTracker {

    private fun track(title: String, titleCn: String, sceneType: String?, sceneId: String?, extra: (AnalyticsEvent.() -> Unit)? = null) {
        val event = AnalyticsEvent("AppClick")
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)
        // Null scene values are left out of the event rather than sent as empty properties.
        sceneType?.let { event.putString("scene_type", it) }
        sceneId?.let { event.putString("scene_id", it) }
        extra?.invoke(event)
        // With no SensorsTracker found, the event is dropped without error.
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    fun trackTabClick(sceneType: String?, sceneId: String?, mode: String?, target: Member?) =
        track("gift_box_tab", "礼物面板标签", sceneType, sceneId) {
            mode?.let { putString("box_category", it) }
            target?.id?.let { putString("target_user_id", it) }
        }

    fun trackSubPanel(sceneType: String?, sceneId: String?, mode: String?) =
        track("gift_box_sub_panel", "礼物面板分页", sceneType, sceneId) { mode?.let { putString("box_category", it) } }

    fun trackRoseClick(sceneType: String?, sceneId: String?, mode: String?) =
        track("gift_box_coin", "礼物面板金币", sceneType, sceneId) { mode?.let { putString("box_category", it) } }

    /**
     * Here the caller supplies the title pair; the GiftSource's value becomes scene_type, and a
     * null source leaves it out.
     */
    fun trackCombo(sceneType: GiftSource?, title: String, titleCn: String, sceneId: String?) =
        track(title, titleCn, sceneType?.value, sceneId)
}
