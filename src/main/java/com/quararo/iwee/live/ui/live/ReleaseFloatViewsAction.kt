/*
 * Stateless callback that removes the system float view first and then dismisses the in-app
 * MeldeBexManager window.
 */
package com.quararo.iwee.live.ui.live

import com.quararo.iwee.live.ui.meldebex.MeldeBexManager
import com.quararo.iwee.live.ui.systemlivefloat.SystemGoMeldeBexViewManager

/**
 * 释放系统悬浮窗 / 应用内悬浮窗。
 */
internal object ReleaseFloatViewsAction : () -> Unit {
    override fun invoke() {
        SystemGoMeldeBexViewManager.removeFloatView()
        MeldeBexManager.dismiss()
    }
}
