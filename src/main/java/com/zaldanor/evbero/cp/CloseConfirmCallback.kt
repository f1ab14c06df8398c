/*
 * Boolean callback that closes the room through closeEvbeRo with the stored keepPlaying, closeType
 * and userId, but only when it receives true. A false result does nothing.
 */
package com.zaldanor.evbero.cp

/**
 * 关闭确认回调
 */
class CloseConfirmCallback(
    private val fragment: CpLiveFragment,
    private val keepPlaying: Boolean,
    private val closeType: Int,
    private val userId: Any?
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        onCloseConfirmed(confirmed)
    }
    
    fun onCloseConfirmed(confirmed: Boolean) {
        if (confirmed) {
            fragment.closeEvbeRo(keepPlaying, closeType, userId)
        }
    }
}
