/*
 * Launches two coroutines in the given scope, so invite results and loading state are collected
 * side by side. Each collect suspends its own coroutine.
 */
package com.quararo.iwee.live.ui.oioi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 邀请流与加载态在 initViews 中并行采集的协程启动器
 */
internal class InitViewsCollectJob(private val fragment: OiOiVideoListFragment, private val scope: CoroutineScope) {
    fun execute() {
        scope.launch {
            InviteFlowCollectJob(fragment).execute()
        }
        scope.launch {
            LoadingStateCollectJob(fragment).execute()
        }
    }
}
