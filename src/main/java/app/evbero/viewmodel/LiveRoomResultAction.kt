/*
 * Builds a callback that, on success, publishes the bean's live room (null if the bean is missing)
 * and otherwise sets enterStatusLive to 2.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.bean.NorviTraRoomBean

fun liveRoomResultAction(viewModel: EvbeRoViewModel, success: Boolean, result: NorviTraRoomBean?): () -> Unit = {
    if (success) {
        viewModel.roomInfoUpdateLive.value = result?.live_room
    } else {
        viewModel.enterStatusLive.value = 2
    }
}
