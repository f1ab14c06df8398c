/*
 * A callback that ignores its Boolean result, passed where one is required.
 */
package com.quararo.iwee.live.ui.videolist

/**
 * 空回调
 */
object NoOpBooleanCallback: (Boolean) -> Unit {
    override fun invoke(result: Boolean) {

    }
}
