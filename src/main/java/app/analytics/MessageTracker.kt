/*
 * Builds analytics events for push actions, message-tab and private-message screens, clicks,
 * exposures and H5 results, and hands each one to the SensorsTracker returned by
 * BaseAnalysisSdk.findService. The tracking methods fill an AnalyticsEvent with fixed $title,
 * title_cn and element labels plus their arguments, then track it when the service exists;
 * otherwise nothing is sent. Methods about another user add target_member_id from getMemberId and
 * a relationship_id built from the signed-in user's id. The two list-view methods keep a throttle
 * in ConfigStore preferences, a report count and an elapsedRealtime timestamp, that allows two
 * reports and then waits more than an hour.
 */
package app.analytics

import android.os.SystemClock
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.util.CryptoUtil
import com.core.common.utils.IdHelper
import storage.ConfigStore
import text.isNullLiteral
import app.session.UserManager

object MessageTracker {
    /**
     * Returns the object itself, so calls through instance reach the same single tracker as direct
     * calls.
     */
    val instance: MessageTracker get() = this
    /**
     * 推送相关操作上报
     */
    fun trackPushAction(pushContentType: String?,pushActionType: String?,pushId:String?,pushTypeId:String?=null,pushTitle:String?=null,pushContent:String?=null,language:String?=null,extranInfo:String?=null) {
        // All eight arguments are put under their own keys whatever their value, with extranInfo
        // stored as extra_info; push events carry no title or element fields.
        val event = AnalyticsEvent("push_action")
        event.putString("push_content_type", pushContentType)
        event.putString("push_action_type", pushActionType)
        event.putString("push_id", pushId)
        event.putString("push_type_id", pushTypeId)
        event.putString("push_title",pushTitle )
        event.putString("push_content", pushContent)
        event.putString("language", language)
        event.putString("extra_info", extranInfo)
        // The service is looked up again on every call, and when it is absent the event that was
        // built is simply discarded.
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)

    }

  /**
   * title and titleCn default to null, but the element content arguments have no default and must
   * be passed, even as null.
   */
  fun  trackElementExpose(targetUserId: String?,
                          title: String? = null,
                          titleCn: String? = null,
                          elementContent: String?,
                          elementContentCn: String?) {
        val event = AnalyticsEvent("app_element_expose")
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)
        event.putString("\$element_content", elementContent)
        event.putString("element_content_cn", elementContentCn)
        event.putString("target_user_id", targetUserId)
        // Depends on getMemberId, so this value is null whenever the target id yields no member
        // number.
        event.putString("target_member_id", getMemberId(targetUserId))
        // Reads the signed-in user from UserManager at call time and pairs that id with the target
        // id; getUserInfo() is expected to return a user, since .id is read without a null check.
        event.putString("relationship_id", IdHelper.relationshipId(UserManager.getInstance().getUserInfo().id, targetUserId))
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }
    /**
     * 仅在找到上报服务时创建事件，并由 putInit 填充属性
     */
    fun trackCustomEvent( eventName: String?, putInit: (AnalyticsEvent) -> Unit) {
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.let {
            val event = AnalyticsEvent(eventName)
            // putInit receives the same event instance before track runs, so every property it
            // puts goes out with the event.
            putInit(event)
            sensorsTracker.track(event)
        }
    }
    /**
     * 消息tab"置顶密友"曝光
     */
    fun trackIntimatesTopExpose() {
        // Uses the same event name and keys as trackElementExpose, but with fixed Messages-tab
        // values and no target-user fields.
        val event = AnalyticsEvent("app_element_expose")
        event.putString("\$title", "Messages")
        event.putString("title_cn", "消息tab")
        event.putString("\$element_content", "intimates_top")
        event.putString("element_content_cn", "置顶密友")
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }
    /**
     * 消息tab系统通知引导上报
     * @param eventName
     */
    fun trackSystemNotificationGuide(eventName: String?) {
        // The event name comes from the caller, so the same fixed Messages-tab element fields can
        // be sent under different event names.
        val event = AnalyticsEvent(eventName)
        event.putString("\$element_content", "system_notifications")
        event.putString("element_content_cn", "系统通知引导")
        event.putString("\$title", "Messages")
        event.putString("title_cn", "消息tab")

        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.let {
            it.track(event)
        }
    }

    /**
     * 私信详情页快捷打招呼上报
     */
    fun trackGreeting(eventName: String) {
        // Unlike most methods here, eventName is non-null, so callers must supply a name.
        val event = AnalyticsEvent(eventName)
        event.putString("\$title", "msg_detail_page")
        event.putString("title_cn", "私信详情页")
        event.putString("\$element_content", "quick_greeting")
        event.putString("element_content_cn", "快捷打招呼")

        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    /**
     * 进入team消息详情页时触发
     */
    fun trackTeamMessageDetail() {
        // Page-view events set $is_login_id to true; this one has no target-user fields.
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", true)
        event.putString("\$title", "team_msg_detail_page")
        event.putString("title_cn", "team私信详情页")

        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    fun trackUserClick(
        targetUserId: String?,
        title: String?,
        titleCn: String?,
        elementContent: String?,
        elementContentCn: String?
    ) {
        // Carries the same fields as trackElementExpose, but under the AppClickEvent name, and
        // every argument is required.
        val event = AnalyticsEvent("AppClickEvent")
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)
        event.putString("target_user_id", targetUserId)
        event.putString("\$element_content", elementContent)
        event.putString("element_content_cn", elementContentCn)
        // Like the expose event, the member id and relationship id are derived from targetUserId
        // rather than passed in.
        event.putString("target_member_id", getMemberId(targetUserId))
        event.putString(
            "relationship_id", IdHelper.relationshipId(
                UserManager.getInstance().getUserInfo().id, targetUserId
            )
        )
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    /**
     * Forwards every argument unchanged, so it sends AppClickEvent, not an expose event.
     */
    fun trackElementClick(targetUserId: String?, title: String?, titleCn: String?, elementContent: String?, elementContentCn: String?) =
        trackUserClick(targetUserId, title, titleCn, elementContent, elementContentCn)

    fun trackUserClickWithStatus(
        targetUserId: String?,
        title: String?,
        titleCn: String?,
        elementContent: String?,
        elementContentCn: String?,
        targetStatus: String?
    ) {
        val event = AnalyticsEvent("AppClickEvent")
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)
        event.putString("target_user_id", targetUserId)
        event.putString("\$element_content", elementContent)
        event.putString("element_content_cn", elementContentCn)
        event.putString("target_member_id", getMemberId(targetUserId))
        event.putString(
            "relationship_id", IdHelper.relationshipId(
                UserManager.getInstance().getUserInfo().id, targetUserId
            )
        )
        // target_status is added only when it is non-null; with null, the event matches
        // trackUserClick exactly.
        targetStatus?.let {
            event.putString("target_status", it)
        }
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    fun trackH5Result(
        title: String?,
        titleCn: String?,
        result: Boolean
    ) {
        val event = AnalyticsEvent("H5_page_result")
        event.putBoolean("\$is_login_id", true)
        // The boolean result is stored under a key equal to the event name.
        event.putBoolean("H5_page_result", result)
        event.putString("\$title", title)
        event.putString("title_cn", titleCn)

        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    /**
     * 进入私信详情页时触发
     */
    fun trackPrivateMessageDetail(targetUserId: String?) {
        // Adds the target user and its member id but, unlike the click and expose methods, no
        // relationship_id.
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", true)
        event.putString("\$title", "msg_detail_page")
        event.putString("title_cn", "私信详情页")
        event.putString("target_user_id", targetUserId)
        event.putString("target_member_id", getMemberId(targetUserId))
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    /**
     * 消息列表页曝光次数(2次/小时)上报
     */
    fun trackMessagesView() {
        // Count and time come from preferences; a stored time of 0 is treated below as no earlier
        // report.
        var messagesViewCount = ConfigStore.getPreferences().getInt("sensors_msg_list_report_count")
        val messagesViewTime = ConfigStore.getPreferences().getLong("sensors_msg_list_report_time")
        // The count resets only once the limit has been reached and more than an hour has passed
        // since the last report, or the device has rebooted. For example, with count 2 and the
        // last report at elapsed 10,000,000 ms, a call after 13,600,000 ms resets it.
        if (messagesViewCount >= 2 && (SystemClock.elapsedRealtime() - messagesViewTime > 1000 * 60 * 60 || SystemClock.elapsedRealtime() < messagesViewTime)) {
            messagesViewCount = 0
        }
        // Sends when no time is stored or fewer than two reports are counted. Example: calls with
        // counts 0 and 1 both send and store 1 and 2; a third call within the hour reads 2, skips
        // the reset and sends nothing.
        if (messagesViewTime == 0L || messagesViewCount < 2) {
            val event = AnalyticsEvent("page_view")
            event.putBoolean("\$is_login_id", true)
            event.putString("\$title", "Messages")
            event.putString("title_cn", "消息tab")
            val sensorsTracker: SensorsTracker? =
                BaseAnalysisSdk.findService(SensorsTracker::class.java)
            sensorsTracker?.let {
                it.track(event)
            }
            // A reset to 0 exists only in the local variable and reaches storage here as 1,
            // together with a fresh elapsedRealtime timestamp.
            ConfigStore.getPreferences().putInt("sensors_msg_list_report_count", messagesViewCount + 1)
            ConfigStore.getPreferences().putLong("sensors_msg_list_report_time", SystemClock.elapsedRealtime())
        }
    }

    /**
     * 进入陌生人消息列表页时触发
     */
    fun trackStrangerMessageList() {
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", true)
        event.putString("\$title", "stranger_msg_list_page")
        event.putString("title_cn", "陌生人消息列表页")

        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    /**
     * 密友消息列表页曝光次数(2次/小时)上报
     */
    fun trackIntimatesListView() {
        // Same throttle as trackMessagesView, but with its own pair of preference keys, so the two
        // lists are limited independently.
        var messagesViewCount =
            ConfigStore.getPreferences().getInt("sensors_msg_friends_report_count")
        val messagesViewTime =
            ConfigStore.getPreferences().getLong("sensors_msg_friends_report_time")
        // The reset happens only after the limit is hit and more than 3,600,000 ms have passed
        // since the last report, or the device has rebooted.
        if (messagesViewCount >= 2 && (SystemClock.elapsedRealtime() - messagesViewTime > 1000 * 60 * 60 || SystemClock.elapsedRealtime() < messagesViewTime)) {
            messagesViewCount = 0
        }
        if (messagesViewTime == 0L || messagesViewCount < 2) {
            val event = AnalyticsEvent("page_view")
            event.putBoolean("\$is_login_id", true)
            event.putString("\$title", "intimates_msg_list_page")
            event.putString("title_cn", "密友消息列表页")

            val sensorsTracker: SensorsTracker? =
                BaseAnalysisSdk.findService(SensorsTracker::class.java)
            sensorsTracker?.let {
                it.track(event)
            }
            // Stores count + 1 and the current elapsed time; after a reset from 2 the stored count
            // becomes 1 again.
            ConfigStore.getPreferences().putInt("sensors_msg_friends_report_count", messagesViewCount + 1)
            ConfigStore.getPreferences().putLong("sensors_msg_friends_report_time", SystemClock.elapsedRealtime())
        }
    }

    /**
     * 进入客户服务页时触发
     */
    fun trackCustomServicePage() {
        // Plain page view with a fixed title and no throttle, so it is sent on every call.
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", true)
        event.putString("\$title", "custom_service_msg_page")
        event.putString("title_cn", "客户服务页")

        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    /**
     * banner_id is always put; the element fields appear only when thirdPartyBanner is true, so
     * null and false produce the same event.
     */
    fun trackMyPage(eventName: String?, bannerId: String?, thirdPartyBanner: Boolean?) {
        val event = AnalyticsEvent(eventName)
        event.putString("\$title", "my_page")
        event.putString("title_cn", "我的")
        event.putString("banner_id", bannerId)
        thirdPartyBanner?.let {
            if (it) {
                event.putString("\$element_content", "third_party_payment_banner")
                event.putString("element_content_cn", "其他获取金币banner")
            }
        }
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.let {
            it.track(event)
        }
    }

    /**
     * Same shape as trackMyPage, with msg_list_page as the title.
     */
    fun trackMessageListPage(eventName: String?, bannerId: String?, thirdPartyBanner: Boolean?) {
        val event = AnalyticsEvent(eventName)
        event.putString("\$title", "msg_list_page")
        event.putString("title_cn", "消息列表页")
        event.putString("banner_id", bannerId)
        thirdPartyBanner?.let {
            if (it) {
                event.putString("\$element_content", "third_party_payment_banner")
                event.putString("element_content_cn", "其他获取金币banner")
            }
        }
        val sensorsTracker: SensorsTracker? = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track(event)
    }

    /**
     * Encodes uuid as a MEMBER id through CryptoUtil when uuid.isNullLiteral() is false; otherwise
     * memberId is 0.
     */
    fun getMemberId(uuid: String?): String? {
        val memberId: Int = if (!uuid.isNullLiteral()) CryptoUtil.encodeId(
            uuid,
            CryptoUtil.IdType.MEMBER
        ) else 0
        // A 0 from either branch becomes null, so callers put null rather than "0"; any other
        // number is sent as its decimal string.
        return if (memberId == 0) null else memberId.toString()
    }

}
