/*
 * Dismiss callback for the kick-out dialog that clears the fragment's stored illegal message and
 * then writes a warning log.
 */
package com.quararo.iwee.live.ui.live

import app.log.SharedLogger
import com.live.api.ui.live.LiveFragment

/**
 * 踢出提示弹窗退出时的回调。
 */
class KickOutExitAction(private val fragment: LiveFragment) : () -> Unit {

    override fun invoke() {
        // 清空已处理的违规消息
        fragment.imCustomIllegalMsg = null
        SharedLogger.warn("LiveFragment", "showKickOutDialog :: exit")
    }
}
