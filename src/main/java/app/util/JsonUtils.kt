/*
 * Wraps one shared Gson instance and org.json parsing so that failures are logged and turned into
 * null or "{}" instead of being thrown.
 */
package app.util

import app.log.LogProvider
import java.lang.reflect.Type
import org.json.JSONObject

object JsonUtils {

    private val TAG = JsonUtils::class.java.simpleName

    /**
     * HTML escaping is off, so characters such as <, >, &, = and ' are written as-is rather than
     * as unicode escapes.
     */
    private val gson: com.google.gson.Gson = com.google.gson.GsonBuilder().disableHtmlEscaping().create()

    /**
     * 转化bean
     */
    fun <T> fromJson(json: String?, type: Class<T>): T? {
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            LogProvider.logger.error(TAG, "fromJson :: error : exp = ${e.message}, type = $type, json = $json")
            e.printStackTrace()
            null
        }
    }

    /**
     * For generic types, such as a Type from TypeToken; T is taken from the call site without a
     * check.
     */
    fun <T> fromJsonType( json: String?, type: Type): T? {
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            LogProvider.logger.error(TAG, "fromJson :: error : exp = ${e.message}, type = $type, json = $json")
            e.printStackTrace()
            null
        }
    }

    /**
     * Gson writes a null object as the text "null", not the default; "{}" is returned only when
     * serialization throws.
     */
    fun <T> toJson(obj: T?): String {
        val defaultValue = "{}"
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            LogProvider.logger.error(TAG, "toJson :: error : exp = ${e.message}, obj = $obj")
            e.printStackTrace()
            defaultValue
        } ?: defaultValue
    }

    /**
     * 转化JsonObject
     */
    fun String?.toJsonObject(): JSONObject? {
        // A null receiver, invalid JSON, or JSON that is not an object, such as "[1]", all give
        // null.
        var jsonObject: JSONObject? = null
        if (this != null) {
            try {
                jsonObject = JSONObject(this)
            } catch (e: Exception) {
                LogProvider.logger.error(TAG, "toJsonObject :: error : exp ${e.message}, json = $this")
                e.printStackTrace()
            }
        }
        return jsonObject
    }

}
