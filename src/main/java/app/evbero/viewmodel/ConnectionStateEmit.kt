package app.evbero.viewmodel

// 内联连接状态 flow 扩展。
suspend fun EvbeRoViewModel.connectionStateEmit() {
    // false is emitted here, and true when a user joins.
    wishInfoFlow.emit(false)
}
