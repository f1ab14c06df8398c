package com.member.ui.normaluser

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.session2.UserManager
import com.ixlazo.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.RouteHost
import testing.BackendStandIn.idleUntil
import java.net.HttpURLConnection
import java.net.URL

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

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun backpackListsTheMembersProps() {
        BackendStandIn.signIn("bag-device")
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)

        Router.navigate("/member/backpack_new")
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is BackPackNewFragment }
        // the avatar-frame tab (the first tab, free cards, is empty for a new member)
        activity.findViewById<ViewPager>(R.id.liveRoomPager)!!.currentItem = 1
        fun list() = activity.supportFragmentManager.all().filterIsInstance<PropsNewFragment>()
            .firstOrNull { it.arguments?.getInt("backpack_type") == 1 && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        val rows = list()!!
        assertEquals(1, rows.adapter!!.itemCount)
        val holder = rows.adapter!!.createViewHolder(rows, rows.adapter!!.getItemViewType(0))
        @Suppress("UNCHECKED_CAST")
        (rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
        assertEquals("Basic avatar frame", holder.itemView.findViewById<TextView>(R.id.countText)!!.text.toString())
    }

    @Test
    fun theUseButtonPutsTheFrameOn() {
        BackendStandIn.signIn("bag-device")
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/member/backpack_new")
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is BackPackNewFragment }
        val bag = activity.supportFragmentManager.findFragmentById(containerId) as BackPackNewFragment
        bag.mBinding!!.pager.currentItem = 1
        // the frame list loads and selects its frame
        fun frames() = bag.childFragmentManager.fragments.filterIsInstance<PropsNewFragment>()
            .firstOrNull { it.arguments?.getInt("backpack_type") == 1 && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (frames()?.adapter?.itemCount ?: 0) > 0 }

        bag.mBinding!!.stateText.performClick()

        fun frame(): JSONObject {
            val c = URL(BackendStandIn.base + "member-asset/v1/backpack").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", UserManager.getUserToken())
            return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("avatar_frame_list").getJSONObject(0)
        }
        idleUntil { !frame().isNull("status") }
        assertEquals("using", frame().getString("status"))
    }
}
