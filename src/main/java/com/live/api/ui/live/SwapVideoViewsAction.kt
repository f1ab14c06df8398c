/*
 * Callback that swaps which seat view is placed in the fragment's video container. It reads
 * isMineScreenSmall when it runs, not when it is created. Any exception while detaching or adding
 * a view is caught and logged.
 */
package com.live.api.ui.live

import android.util.Log
import video.VideoViewManager

internal class SwapVideoViewsAction(private val fragment: LiveFragment) : () -> Unit {
    // Detaches one seat view and puts the other one into the binding's container
    fun onSwap() {
        val oscState = fragment.isMineScreenSmall
        try {
            // When true, the two-seat view is detached and the presenter view is added. When
            // false, the presenter view is detached and the two-seat view is added.
            if (oscState) {
                fragment.getTwoSeatView()?.apply { VideoViewManager.detach(this) }
                fragment.getPresenterView()?.let {
                    fragment.mBinding?.videoContainer?.addView(it)
                }
            } else {
                fragment.getPresenterView()?.apply { VideoViewManager.detach(this) }
                fragment.getTwoSeatView()?.let {
                    fragment.mBinding?.videoContainer?.addView(it)
                }
            }
        } catch (e: Exception) {
            // Because the steps are not rolled back, a failure here can leave one view detached
            // without the other added.
            Log.e("SwapVideoViewsAction", "Swapping the seat views failed", e)
        }
    }

    override fun invoke() {
        onSwap()
    }
}
