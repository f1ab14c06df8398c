package com.core.common.utils

import android.content.Context

/**
 * Small preference helpers of the common module.
 */
object SpUtil {

    private const val PREFS = "common_sp_util"
    private val askedThisStart = HashSet<String>()

    /**
     * Whether a once-per-start prompt named by [key] may show now: true the first time it is asked
     * in this app start, false for every later ask until the app starts again. The number of starts
     * that asked is kept under the key.
     */
    @JvmStatic
    fun getAppStartTimes(key: String): Boolean {
        if (!askedThisStart.add(key)) return false
        val prefs = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
        return true
    }
}
