/*
 * Startup settings naming launch and main activities; both null until set.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class StartupConfig : BaseConfig() {
    var launchActivity: String? = null
    var mainActivity: String? = null
}
