/*
 * Sends an event to a fixed project and log store as one log whose event field is a path with
 * query parameters. With no network the event is dropped; otherwise the log is built on a
 * background task through the inherited client cache.
 */
package com.ralnevan.core.reporter.upload

import android.net.Uri
import com.aliyun.sls.android.producer.Log
import com.ralnevan.core.ApmService
import com.ralnevan.core.reporter.utils.ApmUuid
import com.ralnevan.core.tools.dispatcher.uploader.IMiddlePlatformUploader
import app.util.NetworkUtils.isConnected
import taskqueue.runInBackground

class MiddlePlatformUploader: NewAliyunUploader(), IMiddlePlatformUploader {
    override val defaultProject: String
        get() = "metaz-client"
    override val testLogStore: String
        get() = "metaz-apm-event"

    override fun uploadData(sdkType: String, path: String, map: Map<String, String>) {
        if (!isConnected(ApmService.context)) {
            return
        }

        runInBackground {
            val client = getOrCreateClient(defaultProject, testLogStore, mapOf())
            // For path "a/b" and map {x=1}, the event reads "a/b?x=1", with values URI-encoded.
            val uri = Uri.Builder().path(path)
            map.entries.forEach {
                uri.appendQueryParameter(it.key, it.value)
            }

            val log = Log()
            log.putContent("event", uri.toString())
            log.putContent("uuid", ApmUuid.nextUuid())
            log.putContent("sdk_type", sdkType)
            // If no token could be had, the client is null and the event is dropped silently.
            client?.addLog(log)
        }
    }
}
