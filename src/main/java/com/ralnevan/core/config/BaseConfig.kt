/*
 * Shared subclass defaults: storage and upload on, 120000 ms interval, 50-point count; toString
 * renders fields as JSON via Gson.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
abstract class BaseConfig {
    var enableStorage: Boolean = true
    var enableUpload: Boolean = true

    // 两分钟
    var uploadInterval = 120 * 1000L
    // 50个点
    var uploadCounts = 50

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
