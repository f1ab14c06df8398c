package app.media

import android.content.res.Resources

/** Converts density-independent sizes to pixels with the screen's density. */
object DisplayUtils {
    @JvmStatic
    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun toPx(value: Float): Float = dp(value)
}
