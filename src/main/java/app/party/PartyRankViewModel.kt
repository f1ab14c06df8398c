package app.party

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import evbero.EvbeRoRepository
import com.zaldanor.evbero.data.bean.NorviTraPersonalRank
import com.zaldanor.evbero.data.bean.NorviTraRoomBean

class PartyRankViewModel:ViewModel() {
    val roomLiveData = MutableLiveData<NorviTraRoomBean?>()
    val roomErrorLiveData = MutableLiveData<String>()
    val rankLiveData = MutableLiveData<NorviTraPersonalRank?>()
    val rankErrorLiveData = MutableLiveData<String>()
    /**
     * The fixed 4 is passed through to getRoomInfo unchanged (its scene); pwd, the rank fragment's rank type, goes as
     * the rank type. pwd defaults to null.
     */
    fun loadRoom(roomId: Int?, userId: Int?, pwd: String? = null) {
        EvbeRoRepository.instance.getRoomInfo(roomId, userId, 4, null, pwd) { success, result ->
            if (success) {
                roomLiveData.postValue(result)
            } else {
                // Errors carry an empty string, so observers react to the event rather than to its
                // text.
                roomErrorLiveData.postValue("")
            }
        }
    }

    fun loadRank(room: Int?, user: String?, type: String?) {
        EvbeRoRepository.instance.getPersonalRank(room, user, type) { success, result ->
            if (success) {
                rankLiveData.postValue(result)
            } else {
                // As with room loading, a failure posts an empty string.
                rankErrorLiveData.postValue("")
            }
        }
    }
}
