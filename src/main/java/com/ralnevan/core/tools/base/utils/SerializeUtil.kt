/*
 * Wraps one lazily built default Gson and org.json parsing; blank input yields null or an empty
 * result instead of being parsed.
 */
package com.ralnevan.core.tools.base.utils

import com.ralnevan.core.logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject

object SerializeUtil {
    private val TAG = javaClass.simpleName

    private val mapper: Gson by lazy {
        GsonBuilder().create()
    }

    fun <T> fromJson(json: String?, type: Class<T>): T? {
        return if (json.isNullOrBlank()) null else mapper.fromJson(json, type)
    }

    /**
     * Null, blank or unparsable text gives a new empty JSONObject; a parse error is logged first.
     */
    fun newJson(string: String?): JSONObject {
        return if (string.isNullOrBlank()) {
            JSONObject()
        } else {
            try {
                JSONObject(string)
            } catch (e: JSONException) {
                logger.error(TAG, "newJson :: parse JSONObject error, json = $string, exp = ${e.message}")
                e.printStackTrace()
                JSONObject()
            }
        }
    }

    fun toJson(data: Any): String {
        return mapper.toJson(data) ?: ""
    }

    fun jsonToMap(jsonObject: JSONObject): Map<String, Any> {
        // names() is null for an object with no keys, which gives an empty map; values come
        // through opt unchanged.
        return jsonObject.names()?.let { jsonArray ->
            (0 until jsonArray.length()).mapNotNull { index ->
                jsonArray[index]?.toString()?.let { key ->
                    key to jsonObject.opt(key)
                }
            }.toMap()
        } ?: emptyMap()
    }
}
