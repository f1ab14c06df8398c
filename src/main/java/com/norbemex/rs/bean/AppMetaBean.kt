/*
 * Holds an app's package name, app name and organization.
 */
package com.norbemex.rs.bean

import androidx.annotation.Keep

@Keep
data class AppMetaBean(
        var packageName: String? = null,
        var appName: String? = null,
        var organization: String? = null
){
    /**
     * Prints null fields as the text null.
     */
    override fun toString(): String {
        return "packageName: $packageName, appName: $appName, organization: $organization"
    }
}
