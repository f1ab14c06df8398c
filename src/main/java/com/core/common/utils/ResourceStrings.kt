/*
 * Looks up strings by resource id through the application context; TAG holds the simple class
 * name.
 */
package com.core.common.utils

object ResourceStrings {
    val TAG: String = ResourceStrings::class.java.simpleName;


    fun getStringById(resId: Int): String {
        return getAppContext().getString(resId)
    }
}
