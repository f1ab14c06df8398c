/*
 * Starts three coroutines in the receiver scope. Each one collects a single view-model flow from
 * the fragment and hands every value to its own handler. A coroutine stops at once if the fragment
 * has no view model at that moment.
 */
package com.member.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DataObserveLauncher(private val fragment: MemberDetailFragment) {

    fun CoroutineScope.observeData() {

        // 加载状态观察
        launch {
            // If the returned flow is null, the safe call skips collect and this coroutine ends
            // without doing anything.
            val vm = fragment.mViewModel ?: return@launch
            vm.loadingState()?.collect(LoadingStateHandler(fragment))
        }
        
        // 跳转直播事件观察
        launch {
            val vm = fragment.mViewModel ?: return@launch
            vm.jumpToLiveEvent()?.collect(JumpToLiveHandler(fragment))
        }
        
        // 直播状态观察
        launch {
            val vm = fragment.mViewModel ?: return@launch
            vm.liveAnchorStatus()?.collect(LiveStatusHandler(fragment))
        }
    }
}
