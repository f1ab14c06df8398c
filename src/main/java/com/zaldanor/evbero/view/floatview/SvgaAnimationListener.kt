package com.zaldanor.evbero.view.floatview

import com.core.uikit.view.UiKitSVGAImageView
import taskqueue.MainThread

class SvgaAnimationListener(
    private val view: MeldeBexParentView,
) : UiKitSVGAImageView.SvgaAnimationCallback {
    /**
     * Finished and failed animations both end in a dismiss that polls the banner deque.
     */
    override fun onFinished(svgaView: UiKitSVGAImageView) {
        // keep the finished banner visible for 5 s before dismissing it
        MainThread.runOnMainThread(5000, BannerFinishDismiss(view))
    }

    override fun onError() {
        // A failure dismisses without any hold time.
        MainThread.runOnMainThread(BannerErrorDismiss(view))
    }
}
