/*
 * Uploader settings: empty token server URL and 3000 ms initial delay.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
class UploaderConfig {
    var tokenServerUrl: String = ""
    // 3 seconds
    var initialDelay: Long = 3000L
    /**
     * 30 * 1000 = 30000 ms.
     */
    var interval = 30 * TimeUnit.SECONDS.toMillis(1)

}
