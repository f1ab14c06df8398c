/*
 * Discards the Boolean it receives, for callers that require a result handler.
 */
package com.quararo.iwee.live.ui.live

/**
 * 忽略结果的布尔回调。
 */
object NoOpBooleanConsumer : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
    }
}
