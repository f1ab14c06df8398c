package com.zaldanor.evbero.cp

/**
 * 房间关闭回调
 */
class RoomCloseCallback(
    private val fragment: CpLiveFragment,
    private val keepPlaying: Boolean,
    private val closeType: Int,
    private val userId: Any?
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        onCloseConfirmed(confirmed)
    }
    
    fun onCloseConfirmed(confirmed: Boolean) {
        // A false result leaves the room open; only true reaches closeEvbeRo.
        if (confirmed) {
            fragment.closeEvbeRo(keepPlaying, closeType, userId)
        }
    }
}
