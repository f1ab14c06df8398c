package cproom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The CP room's own state beside the shared room view model: a value on isNeedClose closes the room.
 */
class CpRoomViewModel : ViewModel() {
    val isNeedClose = MutableLiveData<Boolean>()
}
