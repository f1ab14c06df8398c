/*
 * When invoked, closes the live page by calling finishLiveFragment on the fragment passed in.
 */
package com.quararo.iwee.live.ui.live

import com.live.api.ui.live.LiveFragment

/**
 * 关闭直播页。
 */
internal class FinishFragmentOnExitAction(private val fragment: LiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.finishLiveFragment()
    }
}
