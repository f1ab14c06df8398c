/*
 * Pull-to-refresh header for SmartRefreshLayout: a 40dp SVGA view centred in a header at least
 * 60dp tall. The layout calls onStartAnimator as a refresh begins and onFinish as it ends, and the
 * effect is started and stopped there. setAnimation only stores asset names, which are read at the
 * next onStartAnimator.
 */
package com.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import app.util.ScreenUtils

/**
 * Pull-to-refresh header of the ui kit: plays the loading SVGA set by setAnimation while the layout is busy.
 */
class RefreshHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val animationView = UiKitSVGAImageView(context)
    private var pullAnim: String? = null
    private var loadingAnim: String? = null

    init {
        gravity = Gravity.CENTER
        val size = ScreenUtils.dpToPx(40)
        addView(animationView, RelativeLayout.LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT) })
        minimumHeight = ScreenUtils.dpToPx(60)
    }

    fun setAnimation(pullAnim: String?, loadingAnim: String?) {
        this.pullAnim = pullAnim
        this.loadingAnim = loadingAnim
    }

    /**
     * Prefers the loading asset, falls back to the pull asset, and plays nothing when both are
     * null.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        (loadingAnim ?: pullAnim)?.let { animationView.showEffect(it) }
    }

    /**
     * The stop also clears the player's callback, and 0 is returned as the finish delay in
     * milliseconds.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animationView.stopEffect()
        return 0
    }
}
