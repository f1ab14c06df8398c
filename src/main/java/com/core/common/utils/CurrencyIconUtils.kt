package com.core.common.utils

import com.ixlazo.R

/**
 * The coin (diamond) icon that room messages draw between their text pieces.
 */
object CurrencyIconUtils {
    @JvmStatic
    fun coinIconRes(): Int = R.drawable.common_icon_diamond_36_v1
}
