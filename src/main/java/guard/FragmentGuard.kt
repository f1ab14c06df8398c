package guard

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Checks whether a fragment may still act on its UI (dismiss, pop, show) and pops it safely.
 * The pop calls return 0 when done, -2 when the fragment manager has saved its state and
 * -3 when the fragment is not attached (the caller retries on its next resume).
 */
object FragmentGuard {

    fun isAlive(fragment: Fragment): Boolean {
        val activity = fragment.activity ?: return false
        return fragment.isAdded && !fragment.isRemoving && !fragment.isDetached &&
            !activity.isFinishing && !activity.isDestroyed
    }

    fun isSafe(fragment: Fragment) = isAlive(fragment)

    fun isActive(fragment: Fragment) = isAlive(fragment)

    fun canOperate(fragment: Fragment) = isAlive(fragment)

    fun check(fragment: Fragment) = isAlive(fragment)

    fun isSafeToDismiss(fragment: Fragment) = isAlive(fragment)

    fun canDismiss(fragment: Fragment) = isAlive(fragment)

    fun isFragmentAlive(fragment: Fragment) = isAlive(fragment)

    /**
     * 0 when the fragment can be popped now, else -2 (state saved) or -3 (not attached).
     */
    fun stateOf(fragment: Fragment): Int = when {
        !fragment.isAdded || fragment.activity == null -> -3
        fragment.parentFragmentManager.isStateSaved -> -2
        else -> 0
    }

    /**
     * Pops the fragment off its fragment manager when stateOf allows it; returns stateOf.
     */
    fun safePopBack(fragment: Fragment): Int {
        val state = stateOf(fragment)
        if (state == 0) {
            val manager = fragment.parentFragmentManager
            val tag = fragment.tag
            if (tag != null && manager.findFragmentByTag(tag) != null && manager.backStackEntryCount > 0) {
                manager.popBackStack(tag, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                manager.beginTransaction().remove(fragment).commit()
            }
        }
        return state
    }

    fun finish(fragment: Fragment): Int = safePopBack(fragment)

    fun close(fragment: Fragment) {
        safePopBack(fragment)
    }

    /**
     * Makes a click on view close the fragment safely (a later click listener replaces this).
     */
    fun bindView(view: View, fragment: Fragment) {
        view.setOnClickListener { safePopBack(fragment) }
    }
}
