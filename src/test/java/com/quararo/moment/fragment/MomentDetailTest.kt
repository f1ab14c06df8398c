package com.quararo.moment.fragment

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import testing.RouteHost

/**
 * A moment's page (route /moment/detail with moment_id, as the chat's moment card opens it): it shows the moment's card
 * and the comments it has on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentDetailTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theMomentsPageShowsTheMomentAndItsComments() {
        val author = BackendStandIn.device("detail-author")
        val momentId = post("v1/member_moment/publish_v2?content=Sunset", "", author.getString("token")).getJSONObject("data").getInt("moment_id")
        post("v1/member_moment/push_comment", "moment_id=$momentId&content=Wow", BackendStandIn.device("detail-fan").getString("token"))
        BackendStandIn.signIn("detail-reader")

        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigateWithBuilder("/moment/detail") { param("moment_id", momentId) }
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MomentDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId)!!.requireView()
        val list = page.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }

        assertEquals(2, list.adapter!!.itemCount) // the card and one comment
        val texts = (0 until 2).flatMap { i ->
            @Suppress("UNCHECKED_CAST")
            val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            RouteHost.texts(holder.itemView)
        }
        assertTrue(texts.toString(), texts.contains("Sunset"))
        assertTrue(texts.toString(), texts.contains("Wow"))
    }
}
