/*
 * Drives repeated matching from an Rx timer: onSubscribe hands the Disposable to the view so
 * cancelQuickMatch can stop it. Each tick requests a match while logged in, else cancels.
 */
package com.zaldanor.home.view

import com.core.common.utils.AppContextHolder
import io.reactivex.disposables.Disposable
import live.LiveRepository
import io.reactivex.Observer

class QuickMatchTimerObserver(private val quickMatchView: QuickMatchView) : Observer<Long> {
    fun onTick(tick: Long) {
        // 检查用户登录状态
        if (AppContextHolder.isLogin()) {
            // Sends the current matchCount, which MatchResultCallback raises after every reply.
            LiveRepository.quickMatch(quickMatchView.matchCount, MatchResultCallback(quickMatchView))
        } else {
            quickMatchView.cancelQuickMatch()
        }
    }

    override fun onSubscribe(d: Disposable) {
        quickMatchView.matchDisposable = d
    }

    override fun onNext(tick: Long) {
        onTick(tick)
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
