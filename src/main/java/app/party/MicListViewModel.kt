package app.party

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import evbero.EvbeRoRepository as EvbeRoApi2
import com.zaldanor.evbero.data.bean.NorviTraRequestMicListBean

class MicListViewModel:ViewModel() {
    val micListLiveData = MutableLiveData<NorviTraRequestMicListBean?>()
    val errorLiveData = MutableLiveData<String>()
    /**
     * roomId is passed through even when null.
     */
    fun loadMicList(roomId: String?) {
        EvbeRoApi2.instance.getReceiveGiftList(roomId) { success, requestMicListBean ->
            if (success){
                micListLiveData.postValue(requestMicListBean)
            } else {
                // A failure posts an empty string, so observers should treat it only as a signal.
                errorLiveData.postValue("")
            }
        }
    }
}
