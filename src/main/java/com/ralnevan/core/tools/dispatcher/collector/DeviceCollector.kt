/*
 * Adds the device id from DeviceInfo.getHwUuid, plus the model, brand and OS release string from
 * Build, to the shared object under the DEVICE_DATA keys.
 */
package com.ralnevan.core.tools.dispatcher.collector

import android.content.Context
import android.os.Build

import app.util.DeviceInfo

import org.json.JSONObject

/**
 * 设备相关信息
 */
class DeviceCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        collectData.put(ICollector.DEVICE_DATA.DEVICE_ID, DeviceInfo.getHwUuid(context))
        collectData.put(ICollector.DEVICE_DATA.MODEL, Build.MODEL)
        collectData.put(ICollector.DEVICE_DATA.BRAND, Build.BRAND)
        collectData.put(ICollector.DEVICE_DATA.OS_VERSION, Build.VERSION.RELEASE)
    }
}
