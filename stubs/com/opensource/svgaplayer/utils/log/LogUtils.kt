// Stand-in for SVGAPlayer's LogUtils (com.opensource.svgaplayer.utils.log): player log lines to logcat; info only while SVGALogger is enabled.
package com.opensource.svgaplayer.utils.log

import android.util.Log

object LogUtils {
    private const val PREFIX = "SVGA/"

    @JvmStatic
    fun info(tag: String, msg: String) {
        if (SVGALogger.isLogEnabled()) Log.i(PREFIX + tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(PREFIX + tag, msg)
    }
}
