package app.permission

import android.view.View
import android.view.ViewGroup

/**
 * Sets a view's layout height: in dp (the beauty panels slide open from 1 dp to their full height)
 * or in px (a spacer the size of the keyboard).
 */
object ViewHeightHelper {

    @JvmStatic
    fun setHeight(view: View?, heightDp: Float) = changeViewHeight(view, heightDp)

    @JvmStatic
    fun setHeightOffset(view: View?, heightDp: Float) = changeViewHeight(view, heightDp)

    @JvmStatic
    fun changeViewHeight(view: View?, heightDp: Float) {
        view ?: return
        changeViewHeightPx(view, (heightDp * view.resources.displayMetrics.density + 0.5f).toInt())
    }

    @JvmStatic
    fun changeViewHeightPx(view: View?, heightPx: Int) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
        params.height = heightPx
        view.layoutParams = params
    }
}
