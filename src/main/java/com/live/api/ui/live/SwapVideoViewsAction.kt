package com.live.api.ui.live

import video.VideoViewManager

internal class SwapVideoViewsAction(private val fragment: LiveFragment) : () -> Unit {
    // Detaches one seat view and puts the other one into the binding's container
    fun onSwap() {
        // The state is read once, so both branches act on the same value even if it changes during
        // the swap.
        val oscState = fragment.isMineScreenSmall
        try {
            // When the own screen is small, the presenter view takes the container; otherwise the
            // two-seat view does.
            if (oscState) {
                fragment.twoSeatView?.apply { VideoViewManager.detach(this) }
                fragment.presenterView?.let {
                    fragment.mBinding?.videoContainer?.addView(it)
                }
            } else {
                fragment.presenterView?.apply { VideoViewManager.detach(this) }
                fragment.twoSeatView?.let {
                    fragment.mBinding?.videoContainer?.addView(it)
                }
            }
        } catch (_: Exception) {}
    }

    override fun invoke() {
        onSwap()
    }
}
