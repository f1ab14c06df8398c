/*
 * Stateless singleton used as the kick-out dialog's confirm button callback; it only writes a
 * warning log and closes nothing.
 */
package com.quararo.iwee.live.ui.live

import app.log.SharedLogger
import com.live.api.ui.live.LiveFragment

/**
 * 踢出提示弹窗的确认按钮回调，仅记录日志。
 */
object KickOutConfirmAction : () -> Unit {

    override fun invoke() {
        SharedLogger.warn("LiveFragment", "showKickOutDialog :: click confirm")
    }
}
