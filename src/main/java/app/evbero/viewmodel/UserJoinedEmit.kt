package app.evbero.viewmodel

// 内联命名主体：wish flow 扩展。
suspend fun EvbeRoViewModel.userJoinedFlowEmit() {
    // Emits true, the counterpart of the false sent on connection state changes.
    wishInfoFlow.emit(true)
}
