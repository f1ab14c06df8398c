/*
 * Exposes screen size, dpi, density, dp-to-pixel conversion and status bar height under the names
 * callers use. The fields copy the system display metrics once, at the object's first use, so they
 * keep those values after rotation. Only the context-taking getScreenWidth and getScreenHeight
 * read the given context's current metrics.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import android.util.DisplayMetrics

object ScreenUtils {
    private val displayMetrics = Resources.getSystem().displayMetrics

    val screenWidth = displayMetrics.widthPixels
    val xdpi = displayMetrics.xdpi

    /**
     * The Java getter is renamed because getScreenHeight() is already declared below; heightValue
     * and statusBarHeightValue avoid the same clash.
     */
    @JvmStatic @get:JvmName("screenHeightPx")
    val screenHeight = displayMetrics.heightPixels
    val ydpi = displayMetrics.ydpi
    val density = displayMetrics.density

    @JvmStatic
    fun dpToPx(dpValue: Number) = (dpValue.toFloat() * density).toInt()

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        // Looks up the framework dimension by name; getIdentifier returns 0 when it is absent, and
        // the height is then 0.
        return if (resourceId > 0) Resources.getSystem().getDimensionPixelSize(resourceId) else 0
    }

    // The names callers use for the same values; a given context's metrics are used when there is one.
    @JvmStatic fun getScreenWidth(context: Context?): Int = (context?.resources?.displayMetrics ?: displayMetrics).widthPixels
    @JvmStatic fun getScreenHeight(context: Context?): Int = (context?.resources?.displayMetrics ?: displayMetrics).heightPixels
    @JvmStatic fun getScreenHeight(): Int = screenHeight
    @JvmStatic fun getDisplayWidth(context: Context?): Int = getScreenWidth(context)
    @JvmStatic fun getHeight(): Int = screenHeight
    fun screenWidth(): Int = screenWidth
    fun screenHeight(): Int = screenHeight
    val width: Int get() = screenWidth
    @get:JvmName("heightValue") val height: Int get() = screenHeight
    @JvmStatic fun dp2px(dpValue: Number) = dpToPx(dpValue)
    @JvmStatic fun dp(dpValue: Number) = dpToPx(dpValue)
    @JvmStatic fun getStatusBarHeight(context: Context?): Int = getStatusBarHeight()
    @get:JvmName("statusBarHeightValue") val statusBarHeight: Int get() = getStatusBarHeight()
    @JvmStatic fun isFragmentAlive(fragment: Fragment?): Boolean = ContextUtils.isValid(fragment)
    @JvmStatic fun isActivityAlive(activity: Activity?): Boolean = ContextUtils.isActivityValid(activity)
}
