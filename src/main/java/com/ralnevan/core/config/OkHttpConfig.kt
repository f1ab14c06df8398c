package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class OkHttpConfig : BaseConfig() {
    var useIncludeRule = true
    var excludes: HashSet<String> = hashSetOf()
    var includes: HashSet<String> = hashSetOf()

    /**
     * 检测url是否可用
     */
    fun isEnableRecord(name: String): Boolean {
        // When uploading is disabled, no URL is recorded.
        if (!enableUpload) {
            return false
        }
        return if (useIncludeRule) {
            // The URL must contain an include entry, so an empty set records nothing.
            includes.find { name.contains(it) } != null
        } else {
            // Exclude mode returns true for a URL that contains no exclude entry.
            excludes.find { name.contains(it) } == null
        }
    }
}
