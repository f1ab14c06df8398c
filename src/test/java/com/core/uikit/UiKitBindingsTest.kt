/*
 * Robolectric tests of the UI kit, each building its views on a themed context or a routed host
 * activity and checking one behaviour: bindings find their child views, a state text view builds
 * its colour list, a screen sets its bar colours, the bottom bar reports selection, reuses
 * fragments and restores state, a link view's worker thread ends, and a progress timer restarts.
 * The bottom-bar tests share the bottomBar helper and register listeners or restore state before
 * idling the main looper, so queued transactions and callbacks have run before the asserts read
 * them.
 */
package com.core.uikit

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.core.uikit.databinding.ActionButtonsBinding
import com.core.uikit.databinding.LoadingContainerBinding
import com.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.core.uikit.navigationbar.UiKitBottomNavigationTab
import com.core.uikit.view.UiKitCircleProgressView
import com.core.uikit.view.UiKitHrefTextView
import com.member.databinding.LoadingPageBinding
import app.ui.binding.CardItemBinding
import com.core.uikit.view.stateview.StateTextView
import com.ixlazo.R
import com.member.ui.collect.MemberEnterEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import testing.RouteHost

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiKitBindingsTest {

    /**
     * Views inflated below resolve theme attributes through this wrapper, so it carries an
     * AppCompat theme rather than the bare application's.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun bindingsInflateTheirLayoutsWithTheAppsViews() {
        // LayoutInflater throws if a layout names a view class it cannot build, so getting past
        // each inflate call already checks the layout; the asserts then check the generated id
        // lookups.
        val buttons = ActionButtonsBinding.inflate(inflater)
        assertNotNull(buttons.actionOne)
        assertNotNull(buttons.actionThree)

        val loading = LoadingContainerBinding.inflate(inflater)
        assertNotNull(loading.loadingView)

        val card = CardItemBinding.inflate(inflater)
        assertNotNull(card.stateOne)
        assertNotNull(card.stateTwo)

        val page = LoadingPageBinding.inflate(inflater)
        assertNotNull(page.loadingView)
    }

    @Test
    fun stateTextViewSwitchesToItsPressedTextColour() {
        // Blue is the normal colour and red the pressed one, both given as opaque ARGB hex so they
        // equal Color.BLUE and Color.RED exactly.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.normalTextColor, "#ff0000ff")
            .addAttribute(R.attr.pressedTextColor, "#ffff0000")
            .build()
        val view = StateTextView(context, attrs)

        val colors = view.textColors
        // The default of 0 comes back only if no entry matches: a pressed state set must yield
        // red, and a plain enabled set must fall through to blue.
        assertEquals(Color.RED, colors.getColorForState(intArrayOf(android.R.attr.state_pressed), 0))
        assertEquals(Color.BLUE, colors.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
    }

    @Test
    fun aScreenGivesTheBarsAnOpaqueColour() {
        val (activity, container) = RouteHost.open(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // Idling the looper runs whatever the navigation posted before the container is read; the
        // cast fails if the route left any other fragment there.
        Router.navigate("/member/enterEmail")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(container) as MemberEnterEmailFragment

        screen.setStatusColor(Color.DKGRAY)
        screen.setNavbarColor(Color.DKGRAY)
        // The colours are read from the activity's own window, so both setters must write through
        // to it.
        assertEquals(Color.DKGRAY, activity.window.statusBarColor)
        assertEquals(Color.DKGRAY, activity.window.navigationBarColor)
    }

    @Test
    fun aBarSetUpWithNoTabSelectedSelectsTheTappedTabsInTurn() {
        val (activity, container) = RouteHost.open(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val bar = bottomBar(activity, container, "a", "b")
        val events = mutableListOf<String>()
        bar.setOnSelectListener(object : UiKitBottomNavigationBar.TabSelectListener {
            override fun onTabSelected(position: Int, tag: String?) { events += "select $tag" }
            override fun onTabUnselected(position: Int, tag: String?) { events += "unselect $tag" }
            override fun onTabReselected(position: Int, tag: String?) { events += "reselect $tag" }
        })
        // Index -1 selects no tab, so the first tap yields a select with no unselect; the expected
        // list puts the new tab's select before the old tab's unselect.
        bar.setup(activity.supportFragmentManager, container, -1)
        bar.getTabAt(0)!!.performClick()
        bar.getTabAt(1)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("select a", "select b", "unselect a"), events)
    }

    @Test
    fun aBarShowsTheTabsFragmentItsManagerHoldsInsteadOfAddingAnother() {
        val (activity, container) = RouteHost.open(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val manager = activity.supportFragmentManager
        // as a recreated activity's manager holds the tab fragment it restored
        manager.beginTransaction().add(container, Fragment(), "a").commitNow()
        // Setup must find tag a already in the manager; adding another would make the count below
        // 2.
        bottomBar(activity, container, "a").setup(manager, container)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, manager.fragments.count { it.tag == "a" })
    }

    @Test
    fun aBarRestoredFromItsParcelSelectsTheSavedTab() {
        val (activity, container) = RouteHost.open(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // setup returns the bar, so it chains here; index 1 selects tag b.
        val bar = bottomBar(activity, container, "a", "b").setup(activity.supportFragmentManager, container, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val parcel = Parcel.obtain() // as the system keeps a killed process's state
        parcel.writeParcelable(bar.onSaveInstanceState(), 0)
        // Without rewinding to 0, the read would start after the written data.
        parcel.setDataPosition(0)
        // Passing the bar's class loader lets the parcel find the saved-state class.
        val saved = parcel.readParcelable<Parcelable>(UiKitBottomNavigationBar::class.java.classLoader)
        parcel.recycle()

        // This fresh bar starts with nothing selected, so its only select event can come from the
        // restored parcel.
        val restored = bottomBar(activity, container, "a", "b").setup(activity.supportFragmentManager, container, -1)
        val events = mutableListOf<String>()
        restored.setOnSelectListener(object : UiKitBottomNavigationBar.TabSelectListener {
            override fun onTabSelected(position: Int, tag: String?) { events += "select $tag" }
            override fun onTabUnselected(position: Int, tag: String?) {}
            override fun onTabReselected(position: Int, tag: String?) {}
        })
        // The listener is set before restoring, so the select caused by the restore is recorded.
        restored.onRestoreInstanceState(saved)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("select b"), events)
    }

    @Test
    fun aLinkTextsWorkerThreadEndsWhenIdle() {
        val view = UiKitHrefTextView(context)
        view.setTemplate("Read {}", UiKitHrefTextView.Href("Terms", "terms"))
        // The executor is private and is reached by reflection under this field name; renaming the
        // field breaks the test.
        val executor = UiKitHrefTextView::class.java.getDeclaredField("executor").apply { isAccessible = true }.get(view) as ExecutorService
        // The task returns its own thread, which captures the worker the executor created for
        // setTemplate's work.
        val worker = executor.submit(Callable { Thread.currentThread() }).get()
        worker.join(5000) // views made again and again (list rows, reopened screens) would each keep one
        assertFalse(worker.isAlive)
    }

    @Test
    fun aCircleProgressTimerStartsAgainAfterItWasStopped() {
        // There are no asserts: the test passes as long as start after stop does not throw, and
        // release runs last.
        val view = UiKitCircleProgressView(context)
        view.startTimer()
        view.stopTimer()
        view.startTimer()
        view.release()
    }

    /** A bottom bar in [container] with one tab per tag, each showing a plain fragment. */
    private fun bottomBar(activity: FragmentActivity, container: Int, vararg tags: String): UiKitBottomNavigationBar {
        // Each tab gets its tag and the plain Fragment class, and the bar is added to the
        // container view inside the activity.
        val bar = UiKitBottomNavigationBar(activity)
        tags.forEach { bar.addItem(UiKitBottomNavigationTab(activity).apply { tabTag = it; fragmentClass = Fragment::class.java }) }
        activity.findViewById<ViewGroup>(container)!!.addView(bar)
        return bar
    }
}
