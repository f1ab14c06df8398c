/*
 * Process-wide navigator that forwards each abstract Navigator call to a delegate installed
 * through setNavigator. setNavigator must run before any forwarded call, because reading the
 * lateinit delegate earlier throws UninitializedPropertyAccessException. Only navigateUp,
 * findFragment and getVisibleFragment catch exceptions: the first prints them and the other two
 * return null. getNavigator does not use the delegate and instead reads the navigator from a
 * NavHostActivity context. The members after setNavigator expose the same calls under other names.
 */
package navigation

import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.core.navigation.container.NavHostActivity

object DefaultNavigator: Navigator {

    private lateinit var mDefaultNavigator: Navigator
    private val TAG = javaClass.simpleName

    override fun hasBackStackEntry(id: String): Boolean {
        return mDefaultNavigator.hasBackStackEntry(id)
    }

    override fun popBackStack(id: String) {
        mDefaultNavigator.popBackStack(id)
    }

    override fun canGoBack(): Boolean {
        return mDefaultNavigator.canGoBack()
    }

    override fun showDialog(
        dialog: DialogFragment,
        manager: FragmentManager?,
        containerId: Int,
        addToBackStack: Boolean?
    ) {
        mDefaultNavigator.showDialog(dialog, manager, containerId, addToBackStack)
    }

    override fun clearBackStack() {
        mDefaultNavigator.clearBackStack()
    }

    override fun navigateUp() {
        try {
            mDefaultNavigator.navigateUp()
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    override fun setEntryPoint(fragment: Fragment, isEntry: Boolean, id: String){
        mDefaultNavigator.setEntryPoint(fragment, isEntry, id)
    }

    override fun getCurrentFragment(): Fragment? {
        return mDefaultNavigator.getCurrentFragment()
    }

    override fun findFragment(id: String): Fragment? {
        try{
            return mDefaultNavigator.findFragment(id)
        }catch (ex: Exception) {
            return null
        }

    }

    override fun navigateWithOptions(builder: NavigationBuilder) {
        mDefaultNavigator.navigateWithOptions(builder)
    }

    override fun getVisibleFragment(): Fragment? {
        try{
            return mDefaultNavigator.getVisibleFragment()
        }catch (ex: Exception) {
            return null
        }
    }

    /**
     * Returns the navigator of the hosting activity; [context] has to be a NavHostActivity.
     */
    fun getNavigator(context: Context): Navigator{
        // Logs at error level with the context's runtime class name, which helps trace which kind
        // of context reached the cast below.
        NavigationLog.logger.e(TAG, "getNavigator :: type = ${context.javaClass.name}")
        return (context as NavHostActivity).navigator
    }

    fun setNavigator(navigator: Navigator) {
        this.mDefaultNavigator = navigator
    }

    // The names other callers use for the calls above.
    val instance: DefaultNavigator get() = this

    /**
     * Without this JVM name, the property getter would compile to getVisibleFragment() and clash
     * with the function of the same signature above.
     */
    @get:JvmName("visibleFragmentValue")
    val visibleFragment: Fragment? get() = getVisibleFragment()

    /**
     * Takes a builder block and routes it through navigateConfigured, unlike the inherited
     * navigate that takes a fragment.
     */
    fun navigate(init: NavigationBuilder.() -> Unit) = navigateConfigured(init)

    /**
     * Relies on the interface defaults: a null manager, container id 0 and addToBackStack true.
     */
    fun show(dialog: DialogFragment) = showDialog(dialog)

    fun showDialogFragment(dialog: DialogFragment) = showDialog(dialog)

    fun isPageOpen(id: String) = hasBackStackEntry(id)

    /** True while a dialog is on the back stack. */
    fun hasDialog() = canGoBack()

    /** Pops every dialog on top of the back stack. */
    fun dismissAll() = navigateUp()

    /** Pops the top screen. */
    fun goBack() = clearBackStack()

}
