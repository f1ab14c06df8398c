/*
 * Holds one shared, mutable ThemeState: saveTheme runs the given block on that instance and logs
 * it, while copyDefaultTheme hands out defaultTheme.copy().
 */
package com.core.uikit.containers

import app.log.SharedLogger
import app.systembar.ThemeState

object ThemeHolder {

    @JvmField
    val TAG = this.javaClass.simpleName

    @JvmField
    val defaultTheme = ThemeState()

    @JvmStatic
    fun copyDefaultTheme() =  defaultTheme.copy()

    @JvmStatic
    fun saveTheme(theme: ThemeState.() -> Unit) {
        theme.invoke(defaultTheme)
        SharedLogger.createLogger("core:uikit").e(TAG,"saveTheme :: theme = ${theme}")
    }

}
