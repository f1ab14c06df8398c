/*
 * Builds string-keyed parameter maps for gift-sending analytics events. putGiftParams flattens a
 * Gift and optional panel, scene and error fields into a HashMap, then passes it to the optional
 * block. putSendParams collects fields of a GiftSend, the previous send and a queue size. track
 * adapts effect-queue calls to putSendParams and prefers data over current. Only non-null
 * arguments add keys, so a missing argument leaves its key absent rather than empty.
 */
package gift.analytics

import com.core.common.bean.gift.Gift
import com.core.common.bean.gift.GiftSend
import java.util.HashMap

/**
 * 礼物赠送相关埋点参数
 */
object GiftAnalytics {

    /** An effect-queue event: [id] is the effect id, [data] or [current] the send, [count] the queue size. */
    fun track(apmEvent: String, id: String? = null, data: GiftSend? = null, current: GiftSend? = null, count: String? = null) =
        putSendParams(apmEvent, page = id, send = data ?: current, queueCount = count)

    fun putSendParams(
        apmEvent: String,
        page: String? = null,
        send: GiftSend? = null,
        lastSend: GiftSend? = null,
        queueCount: String? = null
    ) {
        val map = HashMap<String, String>()
        if (send != null) {
            // The send's hashCode is its operation id. Passing the same object as lastSend in a
            // later call writes the same number under last_operateId.
            map["operateId"] = send.hashCode().toString()
            // A null type or gift becomes the literal string "null" through toString, not an empty
            // value.
            map["effectType"] = send.type?.name.toString()
            map["giftId"] = send.gift?.id.toString()
            map["giftName"] = send.gift?.name.toString()
            // This is "false" both when the gift has no face and when the send has no gift at all.
            map["isFace"] = (send.gift?.face != null).toString()
        }
        page?.let {
            map["page"] = it
        }
        lastSend?.let {
            map["last_operateId"] = it.hashCode().toString()
        }
        queueCount?.let {
            map["queueCount"] = queueCount
        }
    }

    fun putGiftParams(
        apmEvent: String,
        gift: Gift?,
        targetId: String? = null,
        sceneType: String? = null,
        boxCategory: String? = null,
        sceneId: String? = null,
        panelName: String? = null,
        recomId: String? = null,
        panelType: String? = null,
        errorMsg: String? = null,
        errorCode: String? = null,
        block: ((HashMap<String, String>) -> Unit)? = null
    ) {
        val map = HashMap<String, String>()
        gift?.let {
            map["operateId"] = it.hashCode().toString()
            map["giftId"] = it.id.toString()
            // Unlike putSendParams, a missing name becomes an empty string here, not "null".
            map["giftName"] = it.name ?: ""
            map["giftCount"] = it.count.toString()
            map["giftPrice"] = it.price.toString()
        }
        targetId?.let {
            map["targetId"] = it
        }
        sceneType?.let {
            map["sceneType"] = it
        }
        boxCategory?.let {
            map["boxCategory"] = it
        }
        sceneId?.let {
            // The key is spelled sceneID, unlike the parameter name, so readers of the map must
            // use that exact key.
            map["sceneID"] = it
        }
        panelName?.let {
            map["panelName"] = it
        }
        recomId?.let {
            map["recomId"] = it
        }
        panelType?.let {
            map["panelType"] = it
        }
        errorCode?.let {
            map["errorCode"] = it
        }
        errorMsg?.let {
            map["errorMsg"] = it
        }
        // The block runs after every field is set, so it can add keys or overwrite any of them.
        block?.invoke(map)
    }

}
