/*
 * Frame-rate settings: minFps 30, collectInterval 3 * 1000 = 3000 ms.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class FpsConfig : BaseConfig() {
    var minFps = 30
    // 3s
    var collectInterval = 3 * 1000L
}
