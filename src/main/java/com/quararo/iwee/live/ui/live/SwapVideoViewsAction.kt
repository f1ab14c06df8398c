/*
 * Places the two video views into the float view and the gift frame according to
 * isMineScreenSmall. When the user's camera is closed, it then refreshes the mic placeholders on
 * the view that now needs them. Null views or binding parts are skipped at each step.
 */
package com.quararo.iwee.live.ui.live

import com.live.api.ui.live.LiveFragment

/**
 * 按 isMineScreenSmall 交换悬浮窗与主画面中的视频视图；
 * 摄像头关闭时同步刷新麦克风占位。
 */
internal class SwapVideoViewsAction(private val fragment: LiveFragment) : () -> Unit {

    override fun invoke() {
        // Any exception raised while re-adding views is swallowed, so the mic refresh below still
        // runs.
        try {
            // When true, twoSeatView goes into the float preview and presenterView into giftFrame;
            // when false, the two swap places.
            if (fragment.isMineScreenSmall) {
                fragment.twoSeatView?.let { view ->
                    fragment.mBinding?.floatView?.addPreview(view)
                }
                fragment.presenterView?.let { view ->
                    fragment.mBinding?.giftFrame?.addView(view)
                }
            } else {
                fragment.presenterView?.let { view ->
                    fragment.mBinding?.floatView?.addPreview(view)
                }
                fragment.twoSeatView?.let { view ->
                    fragment.mBinding?.giftFrame?.addView(view)
                }
            }
        } catch (ignored: Exception) {
        }

        // Mic placeholders are refreshed only for the exact value "camera_close".
        if (fragment.userCamera == "camera_close") {
            // The branch depends on whether currentMember is a user. The flag is isMineScreenSmall
            // for twoSeatView and its negation for presenterView, so a true isMineScreenSmall
            // passes false to presenterView.
            if (fragment.currentMember?.isUser == true) {
                fragment.twoSeatView?.showMic(fragment.userCamera, fragment.isMineScreenSmall)
                fragment.mBinding?.floatView?.setFloatMicBg(fragment.userCamera, fragment.isMineScreenSmall)
            } else {
                fragment.presenterView?.showMic(fragment.userCamera, !fragment.isMineScreenSmall)
                fragment.mBinding?.floatView?.setFloatMicBg(fragment.userCamera, !fragment.isMineScreenSmall)
            }
        }
    }
}
