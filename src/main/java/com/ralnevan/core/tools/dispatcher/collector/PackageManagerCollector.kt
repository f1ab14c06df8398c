/*
 * Adds the package name, the version name and a debug or release label to the shared object.
 * Calling getPackageInfo with flags 0 asks for no extra sections.
 */
package com.ralnevan.core.tools.dispatcher.collector

import android.content.Context

import com.ralnevan.core.ApmService

import org.json.JSONObject

/**
 * 应用包信息
 */
class PackageManagerCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        collectData.put(ICollector.PACKAGE_DATA.PACKAGE_NAME, context.packageName)
        // If versionName is null, JSONObject.put removes the key instead of storing a null.
        collectData.put(ICollector.PACKAGE_DATA.APP_VERSION_NAME, packageInfo.versionName)
        collectData.put(
            ICollector.PACKAGE_DATA.BUILD_TYPE,
            if (ApmService.config.debug) "debug" else "release"
        )
    }
}
