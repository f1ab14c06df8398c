package storage

import android.content.SharedPreferences

/**
 * A named key-value store over SharedPreferences (the platform's, or MMKV's, which implements the
 * same interface). With no backend yet, reads give the defaults and writes are dropped.
 */
abstract class KeyValueStore(val name: String) {

    protected abstract val prefs: SharedPreferences?

    fun getString(key: String): String? = prefs?.getString(key, null)
    fun getString(key: String, default: String): String = prefs?.getString(key, default) ?: default
    fun getStringOrDefault(key: String, default: String): String = getString(key, default)
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs?.getBoolean(key, default) ?: default
    fun getInt(key: String, default: Int = 0): Int = prefs?.getInt(key, default) ?: default
    fun getLong(key: String, default: Long = 0L): Long = prefs?.getLong(key, default) ?: default
    fun getFloat(key: String, default: Float = 0f): Float = prefs?.getFloat(key, default) ?: default

    /** The value under key as a string, whatever type it was stored as. */
    fun get(key: String): String? = prefs?.all?.get(key)?.toString()

    /** The value under key when it was stored with the default's type, else the default. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T =
        (prefs?.all?.get(key)?.takeIf { sameKind(it, default) } as? T) ?: default

    private fun sameKind(value: Any, default: Any?): Boolean = when (default) {
        null -> true
        is Set<*> -> value is Set<*>
        else -> default::class.javaObjectType.isInstance(value)
    }

    fun putString(key: String, value: String?) = edit { putString(key, value) }
    fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }
    fun putInt(key: String, value: Int) = edit { putInt(key, value) }
    fun putLong(key: String, value: Long) = edit { putLong(key, value) }
    fun putFloat(key: String, value: Float) = edit { putFloat(key, value) }

    /** Stores a value by its type; a null value removes the key, any other type is kept as its string. */
    fun put(key: String, value: Any?) = edit {
        when (value) {
            null -> remove(key)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            else -> putString(key, value.toString())
        }
    }

    fun putValue(key: String, value: Any?) = put(key, value)

    fun remove(key: String) = edit { remove(key) }

    fun contains(key: String): Boolean = prefs?.contains(key) == true

    fun clear() = edit { clear() }

    private inline fun edit(block: SharedPreferences.Editor.() -> Unit) {
        prefs?.edit()?.apply { block() }?.apply()
    }
}
