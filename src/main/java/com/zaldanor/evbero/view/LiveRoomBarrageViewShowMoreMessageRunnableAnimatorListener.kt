/*
 * Hides the new-message tip when the fade-out animator started by the show-more click listener
 * reaches its end; the other animator events do nothing.
 */
package com.zaldanor.evbero.view

import android.animation.Animator
import android.view.View

class LiveRoomBarrageViewShowMoreMessageRunnableAnimatorListener : Animator.AnimatorListener {
constructor(view: LiveRoomBarrageView) {
    this.view = view
}

private val view: LiveRoomBarrageView
/**
 * 下面基本都是监听动画的执行过程的使用
 */

override fun onAnimationStart(animation: Animator) {}
override fun onAnimationEnd(animator: Animator) {
    // 结束执行
    view.binding?.text4?.visibility = View.GONE
}

override fun onAnimationCancel(animator: Animator) {}
override fun onAnimationRepeat(animator: Animator) {}
}
