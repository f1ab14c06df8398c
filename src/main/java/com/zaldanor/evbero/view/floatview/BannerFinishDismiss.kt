/*
 * Ends a banner whose SVGA animation finished. It drops the queue head, then hides and stops the
 * image before the next banner is requested 100 ms later.
 */
package com.zaldanor.evbero.view.floatview

import android.view.View

class BannerFinishDismiss(
    private val view: MeldeBexParentView,
) : Function0<Unit> {
    override fun invoke() {
        view.floatBannerViewDeque.poll()
        view.mBinding?.svgaImage?.visibility = View.GONE
        view.mBinding?.svgaImage?.stopEffect()
        // schedule the next banner
        view.handlerMsg(MeldeBexParentView.FLOAT_BANNER_MSG, 100)
    }
}
