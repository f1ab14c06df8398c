/*
 * When the new-message tip is tapped, scrolls the chat list to its last item and fades the tip out
 * over 200 ms. The animator listener then hides the tip when the fade ends. If the list's adapter
 * is a ChatListAdapter, all its messages are marked read.
 */
package com.zaldanor.evbero.view

import android.animation.ObjectAnimator
import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.evbero.view.publicscreen.adapter.ChatListAdapter

class LiveRoomBarrageViewShowMoreMessageClickListener : NoDoubleClickListener {
constructor(view: LiveRoomBarrageView) {
    this.view = view
}

private val view: LiveRoomBarrageView
override fun onNoDoubleClick(v: View?) {

    // 點擊時，滾動至底部
    val rv = view.binding?.recyclerView
    val itemCount = rv?.adapter?.itemCount ?: 0
    rv?.scrollToPosition(itemCount - 1)
    // 淡出提示並隐藏
    val newMessageTip = view.binding?.text4
    val objectAnimator = ObjectAnimator.ofFloat(
        newMessageTip,
        "alpha",
        1.0f, 0.0f
    ).apply {
        duration = 200
    }
    objectAnimator.start()
    objectAnimator.addListener(LiveRoomBarrageViewShowMoreMessageRunnableAnimatorListener(view))

    // 标记消息已读
    (rv?.adapter as? ChatListAdapter)?.markAllRead()

}
}
