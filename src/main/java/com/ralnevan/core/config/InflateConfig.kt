package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class InflateConfig : BaseConfig() {
    var useIncludeRule = true
    var excludes: HashSet<String> = hashSetOf()
    var includes: HashSet<String> = hashSetOf()

    /**
     * 检测名称是否需要记录
     */
    fun isEnableRecord(name: String): Boolean {
        // When uploading is disabled, nothing is recorded, whatever the include or exclude sets
        // hold.
        if (!enableUpload) {
            return false
        }
        return if (useIncludeRule) {
            // Substring match: with an empty includes set, every name returns false.
            includes.find { name.contains(it) } != null
        } else {
            // In exclude mode this returns false when an exclude entry matches, and true for
            // all other names.
            excludes.find { name.contains(it) } == null
        }
    }
}
