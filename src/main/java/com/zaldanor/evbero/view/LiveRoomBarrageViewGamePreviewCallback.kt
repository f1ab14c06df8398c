/*
 * Runs when the resized static preview of a GIF icon finishes loading, whether or not the load
 * succeeded. It enables the item again and shows the parent indicator if showIndicator is set, and
 * it leaves the preview visible until the GIF callback hides it.
 */
package com.zaldanor.evbero.view

import android.view.View
import com.zaldanor.evbero.databinding.GameItemBinding
import kotlin.jvm.internal.Ref

class LiveRoomBarrageViewGamePreviewCallback : Function1<Boolean, kotlin.Unit> {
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
    if (showIndicator.element) view.binding?.indicator?.visibility = View.VISIBLE
}
}
