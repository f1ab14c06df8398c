/*
 * Builds a named analytics event whose parameters accumulate in a JSONObject. Each put method
 * checks the key, writes through the params getter and returns the same event, so calls can be
 * chained. A null or blank key is skipped, and any exception from the JSON write is printed rather
 * than thrown, so a rejected value leaves the event without that key.
 */
package analytics

import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

open class AnalyticsEvent(open val name: String?, open val enabled: Boolean = true, open val persistent: Boolean = true) {

    /**
     * Stays null until params is first read, so an event that never gets a parameter never
     * allocates a JSONObject.
     */
    private var paramsOrNull : JSONObject? = null
    open val params : JSONObject get() {
        if (paramsOrNull == null) {
            paramsOrNull = JSONObject()
        }
        return paramsOrNull!!
    }

    val keys : Lazy<CopyOnWriteArraySet<String>> = lazy {
        CopyOnWriteArraySet()
    }

    /**
     * org.json rejects NaN and infinite doubles by throwing; the catch below absorbs that, so
     * putDouble("ratio", 0.0 / 0.0) returns the event with no "ratio" key.
     */
    fun putDouble(key: String?, value: Double) : AnalyticsEvent {
        try{
            if(key != null && !key.isBlank()) params.put(key, value)
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun putFloat(key: String?, value: Float) : AnalyticsEvent {
        try{
            if(key != null && !key.isBlank()) params.put(key, value)
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        return this
    }

    fun putInt(key: String?, value: Int) : AnalyticsEvent{
        try{
            if(key != null && !key.isBlank()) params.put(key, value)
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun putLong(key:String?, value: Long) : AnalyticsEvent {
        try{
            if(key != null && !key.isBlank()) params.put(key, value)
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    /**
     * Unlike the other put methods, a null or blank value is skipped as well, so putString("k", "
     * ") stores nothing.
     */
    fun putString(key:String?, value: String?) : AnalyticsEvent {
        try {
            if (key != null && !key.isBlank() && value != null && !value.isBlank()) params.put(key, value)
        }catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    /** Any JSON value (string, number, boolean, JSON object) under the key; a null value is left out. */
    fun put(key: String?, value: Any?) : AnalyticsEvent {
        try {
            if (key != null && !key.isBlank() && value != null) params.put(key, value)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun putBoolean(key: String?, value: Boolean) : AnalyticsEvent {
        try{
            if(key != null && !key.isBlank()) params.put(key, value)
        }catch (ex: Exception){
            ex.printStackTrace()
        }
        return this
    }
}
