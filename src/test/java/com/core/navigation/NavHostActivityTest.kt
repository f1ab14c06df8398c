/*
 * Two tests start a small NavHostActivity subclass whose content is one FrameLayout, used as the
 * navigator's root, then push fragments and ask the navigator which one it shows. Navigator calls
 * queue fragment transactions, so each test runs executePendingTransactions before it asks.
 */
package com.core.navigation

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.core.navigation.container.NavHostActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until com.zaldanor.app.App is in the build
class NavHostActivityTest {

    /**
     * setTheme comes before super.onCreate because AppCompat needs an AppCompat theme when the
     * activity is created; setNavRoot comes after setContentView, so the container id already
     * exists in the view tree.
     */
    class Host : NavHostActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            setNavRoot(CONTAINER)
        }
    }

    @Test
    fun navigatorShowsTheEntryFragmentAndTheNextOneInTheRoot() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val first = Fragment()
        // isRoot = false, so the entry fragment is shown in the container like any other.
        host.navigator.setEntryPoint(first, isRoot = false)
        host.supportFragmentManager.executePendingTransactions()
        assertSame(first, host.navigator.getVisibleFragment())

        val second = Fragment()
        host.navigator.navigate(second)
        host.supportFragmentManager.executePendingTransactions()
        assertSame(second, host.navigator.getVisibleFragment())
    }

    /**
     * Named subclasses let the two fragments differ by class as well as by instance.
     */
    class First : Fragment()
    class Second : Fragment()

    @Test
    fun theCurrentFragmentIsTheTopOne() {
        /**
         * Both navigate calls are queued before one executePendingTransactions, so they run in
         * order and the last one ends on top.
         */
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.navigator.navigate(First())
        val second = Second()
        host.navigator.navigate(second)
        host.supportFragmentManager.executePendingTransactions()
        assertSame(second, host.navigator.getCurrentFragment())
    }

    companion object {
        /**
         * The same id is given to the FrameLayout and to setNavRoot, so both refer to one
         * container.
         */
        const val CONTAINER = 0x7f0a7777
    }
}
