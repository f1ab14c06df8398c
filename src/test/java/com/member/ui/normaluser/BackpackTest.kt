package com.member.ui.normaluser

import android.app.Application
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.UserManager
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.RoutePages
import testing.onlyRow
import testing.serverData
import testing.BackendStandIn.idleUntil

/**
 * The backpack (BackPackNewFragment, opened by route /member/backpack_new as the mine tab's backpack item does):
 * its avatar-frame page lists the props the backend keeps for the signed-in member, and its use button puts the
 * selected frame on (the server keeps it in use).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class BackpackTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * The signed-in member's backpack opened by its route, on its avatar-frame tab (the first tab, free cards, is
     * empty for a new member): the page and the frame list, once the list has its rows (and selected its frame).
     */
    private fun frameTab(): Pair<BackPackNewFragment, RecyclerView> {
        BackendStandIn.signIn("bag-device")
        val bag = RoutePages.open("/member/backpack_new").await<BackPackNewFragment>()
        bag.mBinding!!.pager.currentItem = 1
        fun frames() = bag.childFragmentManager.fragments.filterIsInstance<PropsNewFragment>()
            .firstOrNull { it.arguments?.getInt("backpack_type") == 1 && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (frames()?.adapter?.itemCount ?: 0) > 0 }
        return bag to frames()!!
    }

    @Test
    fun backpackListsTheMembersProps() {
        val (_, frames) = frameTab()
        assertEquals("Basic avatar frame", frames.onlyRow().findViewById<TextView>(R.id.countText)!!.text.toString())
    }

    @Test
    fun theUseButtonPutsTheFrameOn() {
        val (bag, _) = frameTab()
        bag.mBinding!!.stateText.performClick()

        fun frame() = serverData("member-asset/v1/backpack", UserManager.getUserToken()).getJSONArray("avatar_frame_list").getJSONObject(0)
        idleUntil { !frame().isNull("status") }
        assertEquals("using", frame().getString("status"))
    }

    @Test
    fun theShownBackpackKeepsItsWindowOutOfScreenshots() {
        val (bag, _) = frameTab()
        assertTrue(bag.requireActivity().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }
}
