/*
 * Starts a video call with a member and exposes the result and a loading flag as StateFlows. On
 * success the member is published together with the returned room. A click-tracking event is sent
 * on success and on failure alike.
 */
package app.pelvaza

import androidx.lifecycle.ViewModel
import app.resource.EvbeRoManager
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import com.core.uikit.view.makeup.view.MakeupPanelCallback
import kotlinx.coroutines.flow.MutableStateFlow
import live.LiveRepository

class VideoCallViewModel : ViewModel() {

    val videoRoomState = MutableStateFlow<Pair<Member, VideoRoom?>?>(null)
    val loadingState = MutableStateFlow<Boolean?>(null)
    val beautyListener: MakeupPanelCallback = BeautyPanelListener()


    fun startVideoCall(member: Member, source: Int?, index: Int?, mode: Int) {
        // The current time in milliseconds serves as the invitation code, so each call gets a new
        // one.
        val invtCode = System.currentTimeMillis().toString()
        loadingState.value = true
        LiveRepository.requestAnchorLimit(invtCode, 1, 0, mode, member.id, target_id = member.member_id) { success, data, errorStr ->
            loadingState.value = false
            if (success) {
                // Paired with the member so observers know whom the room belongs to; data may
                // still be null.
                videoRoomState.value = Pair(member, data)
            }

            // Sent after every response; click_result carries errorStr, or an empty string when
            // there is none.
            EvbeRoManager.trackClick(
                "video_call",
                "\u53d1\u8d77\u89c6\u9891",
                index,
                source.toString(),
                member.id,
                member.member_id
            ) {
                put("click_result", errorStr ?: "")
            }
        }
    }
}
