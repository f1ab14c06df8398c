/*
 * execute suspends on emit; no other view model state is touched.
 */
package app.evbero.viewmodel

// 用户下线时发送 false
class UserOfflineRoutine(private val viewModel: LiveBaseViewModel) {

    suspend fun execute() {
        viewModel.wishInfoFlow.emit(false)
    }

}
