/*
 * Records analytics events: each public method builds one AnalyticsEvent with a fixed name, fills
 * it with properties and passes it to the SensorsTracker service that BaseAnalysisSdk returns at
 * call time. Core properties are always written, while optional ones are added only when a value
 * is present. Callers can add more keys through two builder lambdas: extraInfo is packed into one
 * JSON property and extraParams adds top-level properties. The object holds no state, and the
 * short wrappers near the end only forward to the main methods. PageTracker forwards in the same
 * way.
 */
package app.analytics

import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.util.JsonUtils

/**
 *  事件跟踪类3
 *
 */
object EventTracker {
    /**
     * Returns the object itself, so Java-style calls through instance and direct calls on
     * EventTracker reach the same singleton.
     */
    val instance: EventTracker get() = this


    /**
     * AppClick 事件
     * @param title 页面中文名称
     * @param titleCn 名称
     * @param elementContent 点击控件内容（英文）
     * @param elementContentCn	点击控件内容（中文）
     * @param commonPopupType 弹窗类型
     * @param targetUserId 对方用户ID
     * @param targetMemberId 对方成员id
     * @param relationshipId 亲密关系ID
     * @param clickResult 点击结果
     * @param extraInfo 扩展信息
     */
    fun trackAppClick(
        title: String? = null,
        titleCn: String? = null,
        elementContent: String?,
        elementContentCn: String?,
        commonPopupType: String? = null,
        targetUserId: String? = null,
        targetMemberId: String? = null,
        relationshipId: String? = null,
        clickResult: String? = null,
        extraInfo: Function1<HashMap<String, String>, Unit>? = null,
        extraParams: Function1<HashMap<String, String>, Unit>? = null
    ) {
        // Every property goes onto one AnalyticsEvent, which is handed to SensorsTracker only if that
        // service is registered; without it the event is dropped silently.
        val event = AnalyticsEvent("AppClickEvent")
        // These four keys are written even when the argument is null, while each later key is
        // added only when its argument is non-null, so a missing value leaves that key out.
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)
        event.putString("\$element_content", elementContent)
        event.putString("element_content_cn", elementContentCn)
        commonPopupType?.let { event.putString("common_popup_type", it) }
        targetUserId?.let { event.putString("target_user_id", it) }
        targetMemberId?.let { event.putString("target_member_id", it) }
        relationshipId?.let { event.putString("relationship_id", it) }
        clickResult?.let { event.putString("click_result", it) }
        // The lambda fills a fresh map, and JsonUtils turns the whole map into one string stored
        // under "extra_info" directly in event.params rather than through putString; for example,
        // a lambda that puts a=1 and b=2 yields a single extra_info entry holding both.
        extraInfo?.let {
            val rawJson = event.params
            val info = hashMapOf<String, String>().also(it)
            rawJson.put("extra_info", JsonUtils.toJson(info))
        }
        // Each entry in the map becomes its own top-level property. They are written after all
        // fixed keys, so an entry whose name matches a fixed key is written second.
        extraParams?.apply {
            val info = hashMapOf<String, String>().also(this)
            info.forEach {
                event.putString(it.key, it.value)
            }
        }
        // The service is looked up on every call rather than cached, so a tracker registered later
        // is picked up by the next event.
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    /**
     *  元素曝光
     * 
     */
    fun trackElementExpose(
        title: String?,
        titleCn: String?,
        elementContent: String?,
        elementContentCn: String?,
        targetUserId: String? = null,
        targetMemberId: String? = null,
        relationshipId: String? = null,
        extraParams: Function1<HashMap<String, String>, Unit>? = null,
        extraInfo: Function1<HashMap<String, String>, Unit>? = null
    ) {
        val event = AnalyticsEvent("app_element_expose")
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)
        event.putString("\$element_content", elementContent)
        event.putString("element_content_cn", elementContentCn)
        targetUserId?.let { event.putString("target_user_id", it) }
        targetMemberId?.let { event.putString("target_member_id", it) }
        relationshipId?.let { event.putString("relationship_id", it) }

        // In this method extraParams runs before extraInfo, which is the reverse of trackAppClick.
        extraParams?.apply {
            val info = hashMapOf<String, String>().also(this)
            info.forEach {
                event.putString(it.key, it.value)
            }
        }
        extraInfo?.let {
            val rawJson = event.params
            val info = hashMapOf<String, String>().also(it)
            rawJson.put("extra_info", JsonUtils.toJson(info))
        }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }


    /**
     * AppExpose
     * @param title 页面中文名称
     * @param titleCn 名称
     * @param position 弹窗位置
     * @param popupType 弹窗类型
     * @param targetUserId 对方用户ID
     */
    fun trackCommonPopupExpose(
        title: String?,
        titleCn: String?,
        position: String?,
        popupType: String?,
        targetUserId: String? = null
    ) {
        val event = AnalyticsEvent("common_popup_expose")
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)
        // All four popup properties are written without null checks.
        event.putString("common_popup_position", position)
        event.putString("common_popup_type", popupType)
        targetUserId?.let { event.putString("target_user_id", it) }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }


    /**
     * 页面曝光
     * @param title 页面中文名称
     * @param titleCn 名称
     * @param targetUserId 对方用户ID
     */
    fun trackPageView(
        title: String?,
        titleCn: String?,
        targetUserId: String? = null,
        targetMemberId: String? = null
    ) {
        val event = AnalyticsEvent("page_view")
        // The flag is always set to true here, whatever arguments are passed.
        event.putBoolean("\$is_login_id" ,true)
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)
        targetUserId?.let { event.putString("target_user_id", it) }
        targetMemberId?.let { event.putString("target_member_id", it) }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    /**
     * 1v1连麦接通
     */
    fun trackLink(
        micType: String?,
        matchWay: String?,
        targetGender: String?,
        userIdentity: String?,
        targetUserId: String?,
        comeFrom: Int? = null,
        liveCamVideoId: String? = null
    ) {
        val event = AnalyticsEvent("link")
        event.putString("mic_type", micType)
        event.putString("match_way", matchWay)
        event.putString("target_gender", targetGender)
        event.putString("user_identity", userIdentity)
        event.putString("target_user_id", targetUserId)
        // Integer properties use putInt and are added only when non-null.
        comeFrom?.let { event.putInt("come_from", it) }
        // Unlike the ?.let checks elsewhere, this check also skips an empty string: "" adds no
        // live_cam_video_id, while a ?.let check would still write it.
        if (!liveCamVideoId.isNullOrEmpty()) {
            event.putString("live_cam_video_id", liveCamVideoId)
        }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    /**
     * 1v1流相关问题发生
     */
    fun trackMicError(
        micType: String?,
        liveId: String?,
        errorType: String?,
        targetUserId: String?,
        errorDuration: String? = null,
        comeFrom: Int? = null,
        errorOccasion: String? = null,
        anchorLive: Int? = null,
        targetMemberId: String? = null
    ) {
        val event = AnalyticsEvent("mic_error")
        // This overload fixes the scene to "1v1_video", while the five-argument overload below
        // takes the scene from the caller.
        event.putString("mic_scene", "1v1_video")
        event.putString("mic_type", micType)
        event.putString("live_id", liveId)
        event.putString("error_type", errorType)
        event.putString("target_user_id", targetUserId)
        // errorDuration and errorOccasion are skipped when null or empty, whereas comeFrom,
        // anchorLive and targetMemberId are skipped only when null.
        if (!errorDuration.isNullOrEmpty()) {
            event.putString("error_duration", errorDuration)
        }
        comeFrom?.let { event.putInt("come_from", it) }
        if (!errorOccasion.isNullOrEmpty()) {
            event.putString("error_occasion", errorOccasion)
        }
        anchorLive?.let { event.putInt("anchor_live", it) }
        targetMemberId?.let { event.putString("target_member_id", it) }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    /** A mic or camera problem in a room (the permission requests report a denial here). */
    fun trackMicError(scene: String?, audioCategory: String?, errorInfo: String?, roomId: String?, activityId: Int?) {
        // It uses the same event name as the overload above but a different set of keys, so the
        // two kinds of mic_error carry different properties.
        val event = AnalyticsEvent("mic_error")
        event.putString("mic_scene", scene)
        event.putString("audio_category", audioCategory)
        event.putString("error_info", errorInfo)
        event.putString("room_id", roomId)
        activityId?.let { event.putInt("activity_id", it) }
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }

    // The other names the callers use for the same events.
    fun trackClick(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, commonPopupType: String? = null) =
        trackAppClick(title, titleCn, elementContent, elementContentCn, commonPopupType)
    /**
     * appClick and the three aliases below go through trackClick and end in trackAppClick, leaving
     * the target ids, relationship id, click result and both lambdas null.
     */
    fun appClick(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, commonPopupType: String? = null) =
        trackClick(title, titleCn, elementContent, elementContentCn, commonPopupType)
    fun trackElementClick(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, commonPopupType: String? = null) =
        trackClick(title, titleCn, elementContent, elementContentCn, commonPopupType)
    fun trackFloatingWindowClick(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, commonPopupType: String? = null) =
        trackClick(title, titleCn, elementContent, elementContentCn, commonPopupType)
    fun trackPopupClick(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, commonPopupType: String? = null) =
        trackClick(title, titleCn, elementContent, elementContentCn, commonPopupType)
    /**
     * extraParams is passed by name because the positional parameters between commonPopupType and
     * extraParams are skipped. extraInfo stays null, so these calls never add extra_info.
     */
    fun trackAppClickEvent(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, commonPopupType: String? = null, extraParams: (HashMap<String, String>.() -> Unit)? = null) =
        trackAppClick(title, titleCn, elementContent, elementContentCn, commonPopupType, extraParams = extraParams)
    fun appElementExpose(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, extraParams: (HashMap<String, String>.() -> Unit)? = null) =
        trackElementExpose(title, titleCn, elementContent, elementContentCn, extraParams = extraParams)
    /**
     * Both popup aliases drop targetUserId, so their events never carry target_user_id.
     */
    fun trackPopupExpose(title: String?, titleCn: String?, position: String?, popupType: String?) = trackCommonPopupExpose(title, titleCn, position, popupType)
    fun trackPopupPage(title: String?, titleCn: String?, position: String?, popupType: String?) = trackCommonPopupExpose(title, titleCn, position, popupType)
    /**
     * The named arguments elementContent and elementContentCn exist only on the full
     * trackAppClick, so this call resolves there and does not recurse. A plain four-string call
     * from outside picks this overload, because Kotlin prefers the candidate that needs no default
     * values.
     */
    fun trackAppClick(pageName: String?, pageNameCn: String?, elementId: String?, elementName: String?) =
        trackAppClick(pageName, pageNameCn, elementContent = elementId, elementContentCn = elementName)
    /**
     * These two aliases send page_view without target ids.
     */
    fun trackPageShow(title: String?, titleCn: String?) = trackPageView(title, titleCn)
    fun trackTabView(title: String?, titleCn: String?) = trackPageView(title, titleCn)
}

/**
 * Page views and clicks of a page, sent through EventTracker to the Sensors tracker.
 */
object PageTracker {
    /**
     * Only title and titleCn are forwarded, so page views sent from here never carry target ids.
     */
    fun trackPageView(title: String?, titleCn: String?) = EventTracker.trackPageView(title, titleCn)

    fun trackPage(title: String?, titleCn: String?) = trackPageView(title, titleCn)

    /** [me] is the other party's user id and [targetUser] its member id, as the callers pass them. */
    fun trackClick(title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?, commonPopupType: String? = null, me: String? = null, targetUser: String? = null) =
        EventTracker.trackAppClick(title, titleCn, elementContent, elementContentCn, commonPopupType, targetUserId = me, targetMemberId = targetUser)
}
