package gifttrack

import com.core.common.bean.gift.Gift
import com.ralnevan.core.ApmService

/**
 * Reports a gift that the server accepted: the scene, the panel tab and the gift.
 */
object GiftTrack {

    fun report(sceneType: String?, sceneId: String?, boxCategory: String?, gift: Gift?) {
        ApmService.getEventService().track("gift_send_success") {
            put("scene_type", sceneType.toString())
            put("scene_id", sceneId.toString())
            put("box_category", boxCategory.toString())
            put("gift_id", gift?.id.toString())
            put("gift_count", gift?.count.toString())
        }
    }
}
