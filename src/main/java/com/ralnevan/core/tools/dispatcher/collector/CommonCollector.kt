/*
 * Copies every entry of ApmService.commonData to the top level of the shared object, replacing any
 * value already stored under the same key.
 */
package com.ralnevan.core.tools.dispatcher.collector

import android.content.Context

import com.ralnevan.core.ApmService

import org.json.JSONObject

class CommonCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        val common = ApmService.commonData
        for (key in common.keys) {
            collectData.put(key, common[key])
        }
    }
}
