/*
 * A pager tab title that blends its text colour between the normal and selected colours as the
 * pager scrolls. It switches to 18sp bold when selected and 15sp regular when deselected.
 */
package com.core.uikit.view

import android.content.Context
import android.graphics.Typeface
import android.animation.ArgbEvaluator
import app.util.dpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        // At enterPercent 0 it shows the normal colour, at 1 the selected colour, and at 0.5 the
        // midpoint of each ARGB channel.
        setTextColor(ArgbEvaluator().evaluate(enterPercent, mNormalColor, mSelectedColor) as Int)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setTextColor(ArgbEvaluator().evaluate(leavePercent, mSelectedColor, mNormalColor) as Int)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = 18F
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = 15f
        typeface = Typeface.DEFAULT
    }

    init {
        // Only right padding of 20dp is set, which spaces the titles apart.
        setPadding(dpToPx(0), 0, dpToPx(20), 0)
    }
}
