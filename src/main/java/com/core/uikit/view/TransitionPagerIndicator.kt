package com.core.uikit.view

import android.content.Context
import com.core.common.utils.AppContextHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The line under the selected title of a tab pager (used with TransitionPagerTitleView); made without a
 * context by the navigator adapters, so it takes the app's.
 */
class TransitionPagerIndicator(context: Context = AppContextHolder.getContext()) : LinePagerIndicator(context) {
    init {
        mode = MODE_WRAP_CONTENT
    }
}
