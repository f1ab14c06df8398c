/*
 * Adds ten hearts to the periscope layout on each run, cycling through three drawables at scale
 * 1.52f, then reposts itself on the owning view's handler every 1500 ms.
 */
package com.business.gift.effect.view

import com.business.gift.common.widget.GiftPeriscopeLayout

class HeartBurstRunnable(
    private val resIdA: Int,
    private val resIdB: Int,
    private val resIdC: Int,
    private val view: GiftEffectLowPriceView,
    private val layout: GiftPeriscopeLayout
) : Runnable {

    override fun run() {
        repeat(10) { index ->
            val resId = when (index % 3) {
                1 -> resIdA
                2 -> resIdB
                else -> resIdC
            }
            view.getDrawable(resId)?.let { drawable ->
                layout.addHeart(drawable, 1.52f, 1)
            }
        }
        view.mHandler.postDelayed(this, 1500)
    }
}
