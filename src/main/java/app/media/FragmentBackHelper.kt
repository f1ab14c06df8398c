/*
 * Guards back navigation from fragments against stale state and repeated taps. safePopBack runs a
 * series of checks and clears the navigator back stack only when all of them pass. It remembers
 * the time and fragment class of the last success for throttling. isOperationalState applies the
 * same liveness checks plus a destroyed-manager check, and setupBackButton wires a button to
 * safePopBack through onBackClick.
 */
package app.media

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.res.DrawableRes
import app.res.getLog
import app.util.ContextUtils
import app.util.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import navigation.DefaultNavigator

object FragmentBackHelper {

    /**
     * Back button click with a single throttle operation
     */
    fun safePopBack(fragment: Fragment?): Int {
        getLog().debug(
            FragmentBackHelper::class.java.name,
            "safePopback::"
        )
        // Result codes: -1 for a missing or inactive fragment, -2 when it is not the visible
        // fragment, -3 when the manager state is saved, -4 when throttled, and 1 when the stack
        // was cleared.
        if (fragment == null || !ContextUtils.isActive(fragment)) {
            getLog().debug(
                "safePopback",
                "safePopback:: this.exist is not true"
            )
            return -1
        }
        val navigator = DefaultNavigator
        val visibleFragmentTag = navigator.getVisibleFragment()?.tag
        // The visible fragment's tag is compared with this fragment's class name; with no visible
        // fragment or no tag, the check passes.
        if (visibleFragmentTag != null && fragment.javaClass.name != visibleFragmentTag) {
            getLog().debug(
                fragment.javaClass.name,
                "safePopback:: this fragment is not top fragment, so pass"
            )
            return -2
        }
        if (fragment.parentFragmentManager.isStateSaved) {
            getLog().debug(
                fragment.javaClass.name,
                "safePopback:: parentFragmentManager isStateSaved, cannot perform popBack, so pass"
            )
            return -3
        }
        val curTime = System.currentTimeMillis()
        // A null last time counts as 0, so the first call passes. Example: after a success at 1000
        // ms, a repeat from the same class at 1200 ms gives 200 < 350 and returns -4, while
        // another class at 1200 ms proceeds.
        if (curTime - (lastPopTime ?: 0L) < 350
            && lastFragmentName == fragment.javaClass.name
        ) {
            getLog().debug(
                fragment.javaClass.name,
                "safePopback:: same fragment, second call this method is so closed, pass"
            )
            return -4
        }
        navigator.clearBackStack()
        lastPopTime = System.currentTimeMillis()
        lastFragmentName = fragment.javaClass.name
        return 1
    }

    /**
     * Shared by every caller of this object and updated only after a successful clear.
     */
    private var lastPopTime: Long? = null
    private var lastFragmentName: String? = null

    /**
     * Checks whether the fragment is active and its parent FragmentManager
     * has neither saved its state nor been destroyed
     *
     * @param fragment The fragment to check
     * @return true if the fragment is active and its FragmentManager is not saved and not destroyed.
     */
    fun isOperationalState(fragment: Fragment?): Boolean {
        if (fragment == null || !ContextUtils.isActive(fragment)) {
            getLog().debug(
                "isOperationalState",
                "isOperationalState:: this.exist is not true"
            )
            return false
        }

        if (fragment.parentFragmentManager.isStateSaved) {
            getLog().debug(
                fragment.javaClass.name,
                "isOperationalState:: parentFragmentManager isStateSaved, cannot process other logic, so pass"
            )
            return false
        }

        // Unlike safePopBack, this check also rejects a destroyed parent manager.
        if (fragment.parentFragmentManager.isDestroyed) {
            getLog().debug(
                fragment.javaClass.name,
                "isOperationalState:: parentFragmentManager isDestroyed, cannot process other logic, so pass"
            )
            return false
        }

        return true
    }

    /**
     * Setup back button with click handler
     */
    fun setupBackButton(backBtn: ImageView?, fragment: Fragment?) {
        // Nothing is set up for a null fragment, and a null button is skipped by each safe call.
        if (fragment == null) return
        val px10Dp: Int = ScreenUtils.dpToPx(10f)
        backBtn?.setPadding(px10Dp, px10Dp, px10Dp, px10Dp)
        backBtn?.visibility = View.VISIBLE
        backBtn?.setImageResource(DrawableRes.back)
        backBtn?.setOnClickListener { view: View ->
            onBackClick(fragment, view)
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(fragment: Fragment?, clickedView: View) {
        // The result code is ignored, and the click is reported to analytics whether or not the
        // back stack was cleared.
        safePopBack(fragment)
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
    }

}
