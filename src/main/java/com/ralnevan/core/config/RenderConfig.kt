package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class RenderConfig : BaseConfig() {
    var useIncludeRule = true
    var excludes: HashSet<String> = hashSetOf()
    var includes: HashSet<String> = hashSetOf()

    /**
     * 检测名称是否需要记录
     */
    fun isEnableRecord(name: String): Boolean {
        // When uploading is disabled, no name is recorded, whatever the rule sets hold.
        if (!enableUpload) {
            return false
        }
        return if (useIncludeRule) {
            // Substring match; an empty includes set matches no name.
            includes.find { name.contains(it) } != null
        } else {
            // Exclude mode returns true only when the name contains no exclude entry.
            excludes.find { name.contains(it) } == null
        }
    }
}
