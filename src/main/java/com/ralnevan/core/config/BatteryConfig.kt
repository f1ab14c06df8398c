/*
 * Battery settings; collectInterval defaults to 2 * 60 * 1000 = 120000 ms.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class BatteryConfig : BaseConfig() {
    /**
     * 默认两分钟检测一次
     */
    var collectInterval = 2 * 60 * 1000L
}
