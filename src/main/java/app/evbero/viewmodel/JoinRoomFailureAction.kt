/*
 * Handles the result of a room join attempt as a no-argument callback. Each call first clears the
 * global entering flag and roomStatusLive. A successful result that carries a live room publishes
 * that room and stops there. Any other result shows the failure reason, if there is one, as a
 * toast and reports it to both analytics paths. It then sets enterStatusLive to 1.
 */
package app.evbero.viewmodel

import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import app.resource.EvbeRoManager
import app.analytics.SensorsTracker

/**
 * All constructor values are captured when the callback is built and read only when invoke runs.
 */
class JoinRoomFailureAction(
    private val viewModel: EvbeRoViewModel,
    private val success: Boolean,
    private val bean: NorviTraRoomBean?,
    private val failReason: String?,
    private val roomType: Int?,
    private val roomId: Int?,
    private val enterType: String?,
    private val ownerId: Int?
) : () -> Unit {
    override fun invoke() {
        // This reset runs before any branch, so a success or a failure both leave the entering
        // flag off.
        EvbeRoManager.enteringRoom = false
        viewModel.roomStatusLive.value = false
        // If success is true but the bean or its live_room is null, control falls through to the
        // failure handling below.
        if (success) {
            bean?.live_room?.let {
                viewModel.roomInfoLive.value = it
                // This returns from invoke itself, so enterStatusLive is left unchanged on a
                // successful join.
                return
            }
        }
        // With a null reason there is no toast and no tracking, but enterStatusLive is still set
        // to 1.
        failReason?.let {
            ToastUtils.showToast(it)
            // Null ids fall back to 0 and a null enterType to an empty string. If no
            // SensorsTracker service is found, this event is skipped.
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                AnalyticsEvent("enter_live_room")
                    .putString("room_type", EvbeRoManager.getRoomType(roomType))
                    .putInt("room_live_id", roomId ?: 0)
                    .putBoolean("enter_live_room_result", false)
                    .putString("enter_live_room_type", enterType ?: "")
                    .putInt("room_owner_id", ownerId ?: 0)
                    .putString("fail_reason", it)
            )
            // For a null roomId, toString() gives the text "null" here, while the event above
            // sends 0.
            EvbeRoManager.trackJoinFailure(
                "join_video_room_error",
                roomId.toString(),
                failReason = it,
                roomType = roomType
            )
        }
        viewModel.enterStatusLive.value = 1
    }
}
