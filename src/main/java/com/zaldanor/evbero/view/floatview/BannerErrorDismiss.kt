/*
 * Dismisses a banner after SVGA playback reports an error: drops the queue head, hides the SVGA
 * image and asks for the next banner after 100 ms.
 */
package com.zaldanor.evbero.view.floatview

import android.view.View

class BannerErrorDismiss(
    private val view: MeldeBexParentView,
) : Function0<Unit> {
    override fun invoke() {
        view.floatBannerViewDeque.poll()
        view.mBinding?.svgaImage?.visibility = View.GONE
        // schedule the next banner
        view.handlerMsg(MeldeBexParentView.FLOAT_BANNER_MSG, 100)
    }
}
