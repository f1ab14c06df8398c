/*
 * Top-level settings holder whose collect and uploader blocks configure nested objects in place
 * through receiver lambdas.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class ApmConfig {

    var debug = false

    var enableTestUpload: Boolean = false

    var enableTraceLog: Boolean = false

    var apiKey: String = ""

    var codeTag: String = ""

    var channel: String = ""

    var userId: String = ""

    var userRole: List<String> = listOf("normal")

    var abi: String = ""

    var collect = CollectConfig()

    /**
     * Runs init against the existing collect instance, so any field the lambda leaves alone keeps
     * its default.
     */
    fun collect(init: CollectConfig.() -> Unit) {
        collect.init()
    }

    var uploader = UploaderConfig()

    fun uploader(init: UploaderConfig.() -> Unit) {
        uploader.init()
    }

    /**
     * The summary leaves out trace logging, user roles and both nested configs.
     */
    override fun toString(): String {
        return "ApmConfig(debug:$debug,apiKey:$apiKey,codeTag:$codeTag,channel:$channel,userId:$userId,abi: $abi,enableTestUpload:$enableTestUpload)"
    }
}
