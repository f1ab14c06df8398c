package testing

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixlazo.R
import router.Router
import testing.BackendStandIn.idleUntil

/** A page the app opens by its route in a RouteHost activity, and the pages it opens after it in the same container. */
class RoutePages private constructor(val activity: FragmentActivity, private val containerId: Int) {
    /** The page on top. */
    val top: Fragment? get() = activity.supportFragmentManager.findFragmentById(containerId)

    /** Waits until the page on top is a [T], and gives it. */
    inline fun <reified T : Fragment> await(): T {
        idleUntil { top is T }
        return top as T
    }

    /** Taps the row [rowId] of the page on top (an ItemInfoView, whose first child takes the tap) once it is built. */
    fun tapRow(rowId: Int) {
        idleUntil { activity.findViewById<ViewGroup>(rowId)?.getChildAt(0) != null }
        activity.findViewById<ViewGroup>(rowId)!!.getChildAt(0).performClick()
    }

    companion object {
        /** Opens [route] in the app's theme. */
        fun open(route: String): RoutePages {
            val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
            Router.navigate(route)
            return RoutePages(activity, containerId)
        }
    }
}
