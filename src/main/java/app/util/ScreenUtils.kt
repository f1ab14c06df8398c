package app.util

import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenUtils {
    /**
     * Values are read once from the system resources when the object is first used and are not
     * updated on rotation or configuration change.
     */
    private val displayMetrics = Resources.getSystem().displayMetrics

    val screenWidth = displayMetrics.widthPixels
    val xdpi = displayMetrics.xdpi

    @JvmStatic
    val screenHeight = displayMetrics.heightPixels
    val ydpi = displayMetrics.ydpi
    val density = displayMetrics.density

    @JvmStatic
    fun dpToPx(dpValue: Number) = (dpValue.toFloat() * density).toInt()

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) Resources.getSystem().getDimensionPixelSize(resourceId) else 0
    }
}
