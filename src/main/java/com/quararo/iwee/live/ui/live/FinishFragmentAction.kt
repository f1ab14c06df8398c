/*
 * Closes the live page by calling finishLiveFragment on the held fragment when invoked.
 */
package com.quararo.iwee.live.ui.live

import com.live.api.ui.live.LiveFragment

/**
 * 关闭直播页。
 */
internal class FinishFragmentAction(private val fragment: LiveFragment) : () -> Unit {
    override fun invoke() = fragment.finishLiveFragment()
}
