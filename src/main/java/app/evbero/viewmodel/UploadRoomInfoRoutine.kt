/*
 * Emits the given bean's live_room into liveRoomFlow; a null bean emits null instead.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.bean.NorviTraRoomBean

/*
 * 派对房间 - 更新房间信息
 * */
class UploadRoomInfoRoutine(private val viewModel: LiveBaseViewModel, private val bean: NorviTraRoomBean?) {

    suspend fun execute() {
        viewModel.liveRoomFlow.emit(bean?.live_room)
    }
}
