/*
 * Stores ApmService.customData as a JSON string under custom_data rather than as a nested object,
 * so readers must parse that value again.
 */
package com.ralnevan.core.tools.dispatcher.collector

import android.content.Context

import com.ralnevan.core.ApmService

import org.json.JSONObject

class CustomCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        val customData = ApmService.customData
        val json = JSONObject(customData)
        collectData.put(ICollector.CUSTOM_DATA.CUSTOM_DATA_KEY, json.toString())
    }
}
