package com.zaldanor.home.view

import com.core.common.utils.AppContextHolder
import ct.b_2
import live.LiveRepository
import zs.n_2

class QuickMatchTimerObserver(private val quickMatchView: QuickMatchView) : n_2<Long> {
    /**
     * Each tick queries with the current matchCount; a logged-out user stops matching.
     */
    fun onTick(l: Long) {
        // 检查用户登录状态
        if (AppContextHolder.isLogin()) {
            LiveRepository.queryLiveRoom(quickMatchView.matchCount, MatchResultCallback(quickMatchView))
        } else {
            quickMatchView.cancelQuickMatch()
        }
    }

    /**
     * The disposable is handed to the view, which owns cancelling it.
     */
    override fun onSubscribe(d: b_2) {
        quickMatchView.matchDisposable = d
    }

    override fun onNext(integer: Long) {
        onTick(integer)
    }

    /**
     * Errors are ignored, so a failed timer just leaves the button disabled.
     */
    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
