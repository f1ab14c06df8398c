/*
 * A serializable base whose toString gives JSON. It returns an empty string when serialization
 * throws.
 */
package com.core.common.bean

import app.util.JsonUtils
import java.io.Serializable

open class BaseBean : Serializable {

    override fun toString(): String {
        return try {
            JsonUtils.toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
