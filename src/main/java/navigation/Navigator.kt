/*
 * Contract for fragment navigation, implemented by the delegate behind DefaultNavigator.
 * Implementers supply navigateWithOptions, and both default methods build a NavigationBuilder and
 * pass it there, so every navigation style ends in that single call.
 */
package navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface Navigator {

    fun getVisibleFragment(): Fragment?

    fun hasBackStackEntry(id: String): Boolean
    fun popBackStack(id: String)
    fun canGoBack(): Boolean
    fun showDialog(
        dialog: DialogFragment,
        manager: FragmentManager? = null,
        containerId: Int = 0,
        addToBackStack: Boolean? = true)
    fun clearBackStack()
    fun navigateUp()
    fun setEntryPoint(fragment: Fragment, isRoot: Boolean = false, id: String = "")
    fun getCurrentFragment(): Fragment?
    fun findFragment(id: String): Fragment?
    fun navigateWithOptions(builder: NavigationBuilder)

    // Kotlin supporting functions
    fun navigateConfigured(init: NavigationBuilder.() -> Unit) {
        // The caller's block runs on a fresh builder, so unset options keep their defaults; for
        // example, a block that sets only fragment still adds to the back stack.
        val builder = NavigationBuilder().apply(init)
        navigateWithOptions(builder)
    }

    fun navigate(fragment: Fragment, addToBackStack: Boolean = true) {
        navigateWithOptions(
            NavigationBuilder()
                .setFragment(fragment)
                .setAddToBackStack(addToBackStack)
        )
    }
}
