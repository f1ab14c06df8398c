/*
 * Holds three nullable app fields, and toString prints them as labelled pairs separated by commas.
 */
package com.obrovan.rs.bean

import androidx.annotation.Keep

@Keep
data class AppMetaBean(
    var packageName: String? = null,
    var appName: String? = null,
    var organization: String? = null
) {
    override fun toString(): String {
        return "packageName: $packageName, appName: $appName, organization: $organization"
    }
}
