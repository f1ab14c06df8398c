/*
 * Suspends while it emits the given tick value into the view model's longFlow.
 */
package app.evbero.viewmodel

suspend fun timerTickCoroutine(viewModel: EvbeRoViewModel, tick: Long) {
    viewModel.longFlow.emit(tick)
}
