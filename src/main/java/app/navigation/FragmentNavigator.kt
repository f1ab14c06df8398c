/*
 * Drives screen and dialog navigation for one container through a single FragmentManager. Screens
 * are added or replaced in the container and dialogs are shown by transaction. Back stack entries
 * are named by a tag that falls back to the class name. Lookups turn an entry name into a fragment
 * with findFragmentByTag, so they depend on entry names matching fragment tags. FragmentManager
 * queues pops and commits, so loops here keep reading a stable stack while they pop it.
 */
package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.res.AnimRes
import navigation.NavigationBuilder
import navigation.NavigationLog
import navigation.NavigationMode
import navigation.Navigator

class FragmentNavigator(
    private val containerId: Int,
    private val fragmentManager: FragmentManager
) : Navigator {
    private val TAG = FragmentNavigator::class.java.simpleName

    init {
        fragmentManager.addOnBackStackChangedListener { onBackStackChanged() }
    }

    private fun onBackStackChanged() {
        // Back stack changes are not handled
    }

    override fun hasBackStackEntry(tag: String): Boolean {
        // True for any fragment the manager knows by that tag, including one added without a back
        // stack entry.
        return fragmentManager.findFragmentByTag(tag) != null
    }

    override fun popBackStack(tag: String) {
        // Popping after state is saved throws IllegalStateException, so the pop is skipped and
        // logged.
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            // Inclusive pops the named entry and everything above it. A name that is not on the
            // stack pops nothing.
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            NavigationLog.logger.d(tag, "popBackByTag:: fragmentManager isStateSaved or isDestroyed, cannot perform popBackByTag, so pass")
        }
    }

    /**
     * Answers true if any entry names a DialogFragment, not only the top one. For example, [A, D,
     * B] gives true. An exception gives false.
     */
    override fun canGoBack(): Boolean {
        var hit = false
        val depth: Int = fragmentManager.backStackEntryCount
        NavigationLog.logger.d(TAG, "clearShowDialog ::------- depth ------- $depth")
        if (depth > 0) {
            try {
                for (entryIndex in depth - 1 downTo 0) {
                    val entry: FragmentManager.BackStackEntry =
                        fragmentManager.getBackStackEntryAt(entryIndex)
                    val frg = fragmentManager.findFragmentByTag(entry.name)
                    if (frg is DialogFragment) {
                        hit = true
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                NavigationLog.logger.e(TAG, "clearShowDialog :: error, exp = ${e.message}")
            }
        } else {
            NavigationLog.logger.d(TAG, "clearShowDialog :: empty stack")
        }
        return hit
    }

    override fun showDialog(
        dialog: DialogFragment,
        fragmentManager: FragmentManager?,
        mode: Int,
        addToBackStack: Boolean?
    ) {
        NavigationLog.logger.d(TAG, "showDialog :: dialog = ${dialog.javaClass.name}, fragmentManager = $fragmentManager")
        // A caller-supplied manager takes precedence. The tag is the class name, so all instances
        // of one dialog class share it.
        val fm = fragmentManager ?: this.fragmentManager
        val tag = dialog.javaClass.name
        when (mode) {
            // single top
            256 -> {
                val d = fm.findFragmentByTag(tag)
                if (d != null) {
                    NavigationLog.logger.d(TAG, "showDialog :: single top : found previous instance")
                    return
                } else {
                    NavigationLog.logger.d(TAG, "showDialog :: single top : no previous found")
                }
            }
        }
        val transaction = fm.beginTransaction()
        if (addToBackStack == true) {
            transaction.addToBackStack(tag)
        }
        // Once state is saved, the transaction is dropped uncommitted and the dialog is not shown.
        if (fm.isStateSaved) {
            return
        }
        dialog.show(transaction, tag)
    }

    /**
     * Pops only the topmost entry. clearWholeBackStack empties the stack.
     */
    override fun clearBackStack() {
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            fragmentManager.popBackStack()
        } else {
            NavigationLog.logger.d(TAG, "popBack:: fragmentManager isStateSaved or isDestroyed, cannot perform popBack, so pass")
        }
    }

    /**
     * Pops the run of dialog entries at the top and stops at the first entry whose fragment is not
     * a DialogFragment or is missing. For example, [A, B, D1, D2] pops D2 and D1 and keeps B.
     */
    override fun navigateUp() {
        val depth: Int = fragmentManager.backStackEntryCount
        NavigationLog.logger.d(TAG, "clearShowDialog ::------- depth ------- $depth")
        if (depth > 0) {
            try {
                for (entryIndex in depth - 1 downTo 0) {
                    val entry: FragmentManager.BackStackEntry =
                        fragmentManager.getBackStackEntryAt(entryIndex)
                    val frg = fragmentManager.findFragmentByTag(entry.name)
                    if (frg is DialogFragment) {
                        NavigationLog.logger.d(TAG, "clearShowDialog :: popBackStack = ${entry.name}(${entry.id})")
                        // The pop is queued, so later iterations still index the unpopped stack.
                        fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } else {
                        NavigationLog.logger.d(TAG, "clearShowDialog :: break = ${entry.name}(${entry.id})")
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                NavigationLog.logger.e(TAG, "clearShowDialog :: error, exp = ${e.message}")
            }
        } else {
            NavigationLog.logger.d(TAG, "clearShowDialog :: empty stack")
        }
    }

    override fun setEntryPoint(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        NavigationLog.logger.i(TAG, "setEntryPoint :: fragment = ${fragment.javaClass.name}")
        // Adds without replacing or animating. The fragment tag is always the class name, while
        // the back stack name may be the given tag. Commit throws if state is already saved.
        val transaction = fragmentManager.beginTransaction()
            .add(containerId, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            val backStackTag = if (tag.isBlank()) fragment.javaClass.name else tag
            transaction.addToBackStack(backStackTag)
        }
        transaction.commit()
    }

    override fun getCurrentFragment(): Fragment? {
        // Sees only back stack entries, so a root added without an entry gives null even while it
        // is shown.
        val depth: Int = fragmentManager.backStackEntryCount
        // Returns the fragment of the top entry (the one shown); an empty stack gives null.
        if (depth > 0) {
            val entry = fragmentManager.getBackStackEntryAt(depth - 1)
            return fragmentManager.findFragmentByTag(entry.name)
        }
        return null
    }

    override fun findFragment(tag: String): Fragment? {
        return fragmentManager.findFragmentByTag(tag)
    }

    override fun navigateWithOptions(builder: NavigationBuilder) {
        val fragment = builder.fragment
        // The tag is the builder tag, then the class name, then an empty string when there is no
        // fragment.
        val tag = builder.tag ?: fragment?.javaClass?.name
        ?: ""
        val clearTop = builder.clearTop
        val fragmentEnableAnim = fragment?.arguments?.getBoolean("enableAnim", true)
        // Animation needs replace mode and stays on unless the arguments set enableAnim to false.
        // For example, replace true with no arguments gives true.
        val enableAnim = builder.replace && (fragmentEnableAnim ?: true)
        val addToBackStack = builder.addToBackStack
        val singleInstance = builder.mode == NavigationMode.SINGLE_INSTANCE

        NavigationLog.logger.i(TAG, "navigate :: fragment = ${fragment?.javaClass?.name?: "null"}, tag  = $tag, enableAnim = $enableAnim, clearStack = $clearTop, addToBackStack = $addToBackStack")

        if (singleInstance && containsBackStackEntry(fragmentManager, tag)) {
            // 刷新回退栈上的原实例fragment
            val oldFragment = fragmentManager.findFragmentByTag(tag)
            oldFragment?.setArguments(builder.fragment?.arguments)  // setup args
            // Flags 0 keeps the named entry and pops only the entries above it, so the reused
            // instance returns to the top.
            fragmentManager.popBackStack(tag, 0)
        } else {
            if (fragment == null) {
                throw IllegalArgumentException("Fragment is null")
            }

            if (clearTop) {
                // These pops are queued ahead of the transaction below, so they run first.
                clearWholeBackStack()
            }

            val transaction = fragmentManager.beginTransaction()

            if (enableAnim) {
                transaction.setCustomAnimations(
                    AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit
                )
            }

            // The pops above are still pending, so this holds only when the manager has no
            // fragments at all. In that case addToBackStack is ignored.
            if (clearTop && fragmentManager.fragments.isEmpty()) {  // stack is clean, and no fragment has been added yet
                transaction.add(containerId, fragment, tag)
            } else {
                transaction.replace(containerId, fragment, tag)
                if (addToBackStack) {
                    transaction.addToBackStack(tag)
                }
            }
            transaction.commit()
        }
        // Commits run later, so this logs the stack before the transaction above takes effect.
        NavigationLog.logger.d(TAG, "navigate :: stack = ${getBackStackNames()}")
    }

    override fun getVisibleFragment(): Fragment? {
        // The fragment now in the container, whether or not it has a back stack entry.
        return fragmentManager.findFragmentById(containerId)
    }

    fun clearWholeBackStack() {
        // Pops each entry inclusively from the top down. Pops are queued, so indices stay valid.
        // The log lists entries top first, for example [C(3), B(2), A(1)]. An exception stops the
        // loop, and pops already queued still run.
        val depth: Int = fragmentManager.backStackEntryCount
        if (depth > 0) {
            try {
                val stack = arrayListOf<String>()
                for (entryIndex in depth - 1 downTo 0) {
                    val entry: FragmentManager.BackStackEntry = fragmentManager.getBackStackEntryAt(entryIndex)
                    fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    stack.add("${entry.name}(${entry.id})")
                }
                NavigationLog.logger.d(TAG, "clearStack :: cleared = $stack")
            } catch (e: Exception) {
                e.printStackTrace()
                NavigationLog.logger.e(TAG, "clearStack :: error, exp = ${e.message}")
            }
        } else {
            NavigationLog.logger.d(TAG, "clearStack :: empty stack")
        }
    }

    private fun containsBackStackEntry(manager: FragmentManager, tag: String): Boolean {
        // The range includes backStackEntryCount itself. That index has no entry, and its
        // exception is caught like any other.
        for (i in 0..manager.backStackEntryCount) {
            try {
                val entry = manager.getBackStackEntryAt(i)
                // Matches only an entry whose name equals the tag exactly.
                if (entry.name == tag) {
                    return true
                }
            } catch (e: Exception) {
                // unreadable entries count as no match
                continue
            }
        }
        return false
    }

    fun getBackStackNames(): String {
        // Lists names bottom to top, for example [A, B]. An unnamed entry shows as null.
        return (0 until fragmentManager.backStackEntryCount).joinToString(
            ", ",
            prefix = "[",
            postfix = "]"
        ) { fragmentManager.getBackStackEntryAt(it).name.toString() }
    }

}
