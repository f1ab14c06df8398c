package app.evbero.viewmodel

import androidx.lifecycle.ViewModel
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The flows every live room screen shares: room info pushed by the server and the owner's
 * presence in the channel (true when a user joins, false when one leaves or the link drops).
 */
open class LiveBaseViewModel : ViewModel() {

    val liveRoomFlow = MutableSharedFlow<NorviTraRoomInfoBean?>(extraBufferCapacity = 16)

    val wishInfoFlow = MutableSharedFlow<Boolean?>(extraBufferCapacity = 16)
}
