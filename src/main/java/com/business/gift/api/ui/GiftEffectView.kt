/*
 * View contract implemented by the gift fragment: show gifts with an optional scene, reset the
 * background, expose nullable containers.
 */
package com.business.gift.api.ui

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.core.common.bean.gift.GiftSend

interface GiftEffectView {
    fun <T : GiftSend> show(send: T, scene: String? = null)
    val fragment: Fragment
    val effectContainer: FrameLayout?
    val roseEffectContainer: FrameLayout?
    fun resetBg()
}
