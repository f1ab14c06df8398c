/*
 * Builds and sends a connect-mic analytics event. The companion function looks up the
 * SensorsTracker service and, if one is found, builds the event and passes it to track. If the
 * lookup returns null, nothing is sent. The init block fills properties from the constructor
 * arguments and adds only those that pass their check, so absent values produce no key.
 */
package app.analytics

import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import analytics.AnalyticsEvent
import text.isNullLiteral

//连麦
class ConnectMicEvent(scene: String?,
                      type: String?,
                      gender: String?,
                      sideType: String?,
                      targetUserId: String?,
                      comeFrom: Int?,
                      livcamVideoId: String?,
                      targetMemberId: String?) :

    AnalyticsEvent("connect_mic") {
    companion object {
        fun trackConnectMic(
            scene: String?,
            type: String?,
            gender: String?,
            sideType: String?,
            targetUserId: String?,
            comeFrom: Int?,
            livcamVideoId: String?,
            targetMemberId: String?){
            val mgr = BaseAnalysisSdk.findService(SensorsTracker::class.java)
            mgr?.track(ConnectMicEvent(scene, type, gender, sideType, targetUserId, comeFrom, livcamVideoId, targetMemberId))
        }
    }
    /**
     * The five string fields are written only when isNullLiteral returns false for them. comeFrom,
     * livcamVideoId and targetMemberId are skipped only when they are null.
     */
    init {
        if (isNullLiteral(scene).not()) {
            putString("mic_scene", scene)
        }
        if (isNullLiteral(type).not()) {
            putString("mic_type", type)
        }

        if (isNullLiteral(gender).not()) {
            putString("mic_gender", gender)
        }

        if (isNullLiteral(sideType).not()) {
            putString("mic_side_type", sideType)
        }

        if (isNullLiteral(targetUserId).not()) {
            putString("target_user_id", targetUserId)
        }
        comeFrom?.let { putInt("come_from", it)}
        livcamVideoId?.let { putString("livcam_video_id", it)}
        targetMemberId?.let { putString("target_member_id", it)}
    }
}
