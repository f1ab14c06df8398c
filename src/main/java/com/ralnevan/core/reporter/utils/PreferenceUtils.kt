/*
 * Lazily opens one private SharedPreferences file and offers string get and put on it. The token
 * manager uses it to store the token JSON. Until ApmService.context is set, sp is null, reads
 * return null and writes are dropped.
 */
package com.ralnevan.core.reporter.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralnevan.core.ApmService
import com.ralnevan.core.getLogger

object PreferenceUtils {

    private var instance: SharedPreferences? = null

    private val TAG = PreferenceUtils::class.java.simpleName

    private val APM_SPNAME = "remote_preferences"

    val sp: SharedPreferences?
        get() {
            // Double-checked creation: the fast path skips the lock, and the inner null check
            // keeps concurrent first callers from both assigning the instance and logging.
            if (instance != null) {
                return instance
            }

            val holder = ApmService
            if (holder.context != null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = holder.context?.getSharedPreferences(APM_SPNAME, Context.MODE_PRIVATE)
                        getLogger().info(TAG, "getSp :: create Sp instance")
                    }
                }
            }
            return instance
        }

    fun getString(key: String): String? {
        // A missing key returns an empty string rather than null; findTokenFromSP treats both as
        // absent.
        return sp?.getString(key, "")
    }

    fun putString(key: String, value: String?) {
        val editor = sp?.edit()
        editor?.putString(key, value)
        // apply writes asynchronously, so the value can be read back at once but may not yet be on
        // disk.
        editor?.apply()
    }
}
