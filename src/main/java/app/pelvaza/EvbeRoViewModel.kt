/*
 * Runs two room requests for the UI and reports the results through LiveData. Each request sets
 * loadingState true and then false in its callback. Because LiveData's value setter must run on
 * the main thread, the repository callbacks are expected on it. loadRoom publishes the room only
 * on success. openRoom either publishes the room or shows one of two failure dialogs.
 */
package app.pelvaza

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import evbero.EvbeRoRepository
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import navigation.DefaultNavigator
import router.Router

class EvbeRoViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val liveRoomInfoState = MutableLiveData<NorviTraRoomInfoBean>()
    val openRoomState = MutableLiveData<NorviTraRoomInfoBean>()

    fun loadRoom(roomId: Int? = null) {
        loadingState.value = true
        EvbeRoRepository.getRoomInfo(roomId = roomId) { success, data: NorviTraRoomBean? ->
            loadingState.value = false
            if (success) {
                // On failure the previous value is kept; success with no data publishes null.
                liveRoomInfoState.value = data?.live_room
            }
        }
    }

    fun openRoom(roomType: Int, roomName: String? = null, roomDesc: String? = null) {
        loadingState.value = true
        val request = OpenRoomRequest(roomType, roomName, roomDesc)
        EvbeRoRepository.openRoom(request) { success, data: NorviTraRoomBean?, errorStr ->
            loadingState.value = false
            if (success) {
                openRoomState.value = data?.live_room
            } else if (data != null) {
                DefaultNavigator.showDialog(
                    ConfirmQuitDialog.newInstance(
                        data.notice?.title,
                        data.notice?.description,
                        positiveText = data.notice?.button_desc,
                        hideNegativeText = false
                    ) {
                        // Acts only on the positive button: it leaves the current screen first,
                        // then opens the notice's jump_url, if any.
                        if (it) {
                            DefaultNavigator.navigateUp()

                            data.notice?.let { notice ->
                                notice.jump_url?.let { jumpUrl ->
                                    Router.open("/webview", "no_title" to jumpUrl.contains("notitle=true"), "url" to jumpUrl)
                                }
                            }
                        }
                    }
                )
            } else if (errorStr != null) {
                // A failure with neither data nor errorStr shows nothing.
                DefaultNavigator.showDialog(
                    ConfirmQuitDialog.newInstance(content = errorStr, hideNegativeText = false) {}
                )
            }
        }
    }

    companion object {

    }
}
