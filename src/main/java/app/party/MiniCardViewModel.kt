/*
 * Wraps room moderation and profile-card repository calls, passing each callback's result into a
 * LiveData field that a view observes. setMicMute, kickUser and setAdminRole all report into
 * actionResultLiveData, so an observer cannot tell which of them finished. follow, checkRelation
 * and blockUser instead pair the user id with the outcome, and may show the server message as a
 * toast first.
 */
package app.party

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import evbero.EvbeRoRepository
import app.resource.StringRes
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.zaldanor.evbero.data.bean.NorviTraRoomMiniCardInfo

class MiniCardViewModel : ViewModel() {
    // result of mic mute, kick and admin actions
    val actionResultLiveData = MutableLiveData<Boolean>()
    // mini card
    val miniCardLiveData = MutableLiveData<NorviTraRoomMiniCardInfo?>()
    /**
     * Set by checkRelation: the target id with 201 on success or 202 on failure.
     */
    val followResult = MutableLiveData<Pair<String, Int>>()
    /**
     * Set by follow from the result of the repository's addRoomAdmin call.
     */
    val muteResult = MutableLiveData<Pair<String?, Boolean>>()
    val blockResult = MutableLiveData<Pair<String?, Boolean>>()

    fun follow(roomId: Int?, userId: String?) {
        EvbeRoRepository.instance.addRoomAdmin(roomId, userId) { success, msg ->
            msg?.let { ToastUtils.showTextToast(msg) }
            // Assigns with value, not postValue, so this callback has to arrive on the main
            // thread.
            muteResult.value = Pair(userId, success)
        }
    }

    fun setMicMute(roomId: Int?, room_seat: Int?, userId: String?, muteState: Int?) {
        EvbeRoRepository.instance.banUser(roomId, room_seat, userId, muteState) { success ->
            actionResultLiveData.postValue(success)
        }
    }

    fun checkRelation(targetId: String, relationId: String?) {
        EvbeRoRepository.instance.follow(targetId, relationId) { success, msg ->
            msg?.let { ToastUtils.showTextToast(msg) }
            // For example, a failed call for target "7" publishes Pair("7", 202).
            followResult.value = Pair(targetId, if (success) {
                201
            } else {
                202
            })
        }
    }

    fun loadMiniCard(id: Int?, room_seat: Int?, ocm_user: String?, operatorRole: Int?) {
        // The success flag is ignored, and whatever info came back is posted, possibly null.
        EvbeRoRepository.instance.getMiniCardInfo(id, room_seat, ocm_user, operatorRole) { success, miniCardInfo ->
            miniCardLiveData.postValue(miniCardInfo)
        }
    }

    fun kickUser(roomId: Int?, roomSeat: Int?, ocmUserId: String?) {
        EvbeRoRepository.instance.offMic(roomId, roomSeat, ocmUserId) { success ->
            actionResultLiveData.postValue(success)
        }
    }

    fun blockUser(roomId: Int?, ocmUserId: String?) {
        EvbeRoRepository.instance.removeRoomAdmin(roomId, ocmUserId) { success, msg ->
            msg?.let { ToastUtils.showTextToast(msg) }
            // Set by blockUser from the repository's removeRoomAdmin result, keyed by the user id.
            blockResult.value = Pair(ocmUserId, success)
        }
    }

    fun setAdminRole(roomId: Int?, roomSeat: Int?, ocmUserId: String?) {
        EvbeRoRepository.instance.inviteOnMic(roomId, roomSeat, ocmUserId) { success, msg ->
            if (success) {
                // On success a fixed localized message is shown instead of the server text; on
                // failure any server message is shown as a long toast.
                ToastUtils.showTextToast(AppContextHolder.context.getString(StringRes.setAdminSuccess))
            } else {
                msg?.let { ToastUtils.showTextToast(msg, Toast.LENGTH_LONG) }
            }
            actionResultLiveData.postValue(success)
        }
    }
}
