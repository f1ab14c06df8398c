/*
 * Mutable options for one navigation request, consumed by Navigator.navigateWithOptions. Each
 * setter returns the same builder for chaining. By default the request adds to the back stack
 * without replacing, with no tag, standard mode and no clear-top.
 */
package navigation

import androidx.fragment.app.Fragment

class NavigationBuilder() {
    var fragment: Fragment? = null
    var addToBackStack: Boolean = true
    var replace: Boolean = false
    var tag: String? = null
    var mode: NavigationMode = NavigationMode.STANDARD
    var clearTop = false

    fun setReplace(replace: Boolean) = apply { this.replace = replace }
    fun setAddToBackStack(addToBackStack: Boolean) = apply { this.addToBackStack = addToBackStack }
    fun addToBackStack(addToBackStack: Boolean) = setAddToBackStack(addToBackStack)
    fun setClearTop(clearTop: Boolean) = apply { this.clearTop = clearTop }
    fun setFragment(fragment: Fragment) = apply { this.fragment = fragment }
    fun setMode(mode: NavigationMode) = apply { this.mode = mode }
}
