/*
 * Runs when the animated GIF icon finishes loading, whether or not the load succeeded. It enables
 * the item again, hides the static preview so the GIF shows, and shows the parent indicator if
 * showIndicator is set.
 */
package com.zaldanor.evbero.view

import android.view.View
import com.zaldanor.evbero.databinding.GameItemBinding
import kotlin.jvm.internal.Ref

class LiveRoomBarrageViewGameGifCallback : Function1<Boolean, kotlin.Unit> {
constructor(itemBinding: GameItemBinding, showIndicator: Ref.BooleanRef, view: LiveRoomBarrageView) {
    this.itemBinding = itemBinding
    this.showIndicator = showIndicator
    this.view = view
}

private val itemBinding: GameItemBinding
private val showIndicator: Ref.BooleanRef
private val view: LiveRoomBarrageView

override fun invoke(isSuccess: Boolean) {
    itemBinding.root.isEnabled = true
    itemBinding.plainIcon.visibility = View.GONE
    if (showIndicator.element) view.binding?.indicator?.visibility = View.VISIBLE
}
}
