/*
 * Calls the top listener's onStart only when the live is reported closed; the second argument is
 * ignored.
 */
package com.zaldanor.evbero.view

class LiveRoomBarrageViewLiveResult : Function2<Boolean, Any?, kotlin.Unit> {
constructor(view: LiveRoomBarrageView) {
    this.view = view
}

private val view: LiveRoomBarrageView

override fun invoke(
    isLiveClosed: Boolean,
    ob: Any?
) {
    if (isLiveClosed == true) view.onTopViewLiveListener?.onStart()
}
}
