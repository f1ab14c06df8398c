package com.quararo.moment.fragment

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import com.quararo.moment.adapter.MomentListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import java.net.URLEncoder

/**
 * The moments feed (MomentListFragment, the recommend page of the moments tab): a moment another member
 * published shows as a card with its author and text, and liking it from the card is counted by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class MomentFeedTest {

    private lateinit var authorName: String

    @Before
    fun setUp() {
        BackendStandIn.start()
        // another member posts a moment from their phone (plain HTTP)
        val author = BackendStandIn.device("author")
        authorName = author.getJSONObject("member").getString("nickname")
        post("v1/member_moment/publish_v2?content=" + URLEncoder.encode("Sunny day", "UTF-8"), "", author.getString("token"))
        BackendStandIn.signIn("reader")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun openFeed(): Pair<RecyclerView, MomentListAdapter> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val feed = MomentListFragment.create(MomentListFragment.MOMENT_LIST_RECOMMEND) {}
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        idleUntil { (feed.adapter?.itemCount ?: 0) > 0 }
        val list = feed.view!!.requireViewById<RecyclerView>(R.id.listView)
        return list to feed.adapter!!
    }

    @Test
    fun publishedMomentShowsInTheFeed() {
        val (list, adapter) = openFeed()
        // the stand-in also holds its own sample moments; the new one is among the cards
        val position = adapter.items.indexOfFirst { it.moment_content == "Sunny day" }
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, position)
        assertEquals(authorName, holder.itemView.requireViewById<TextView>(R.id.momentCardName).text.toString())
        assertEquals("Sunny day", holder.itemView.requireViewById<TextView>(R.id.momentCardContent).text.toString())
    }

    @Test
    fun likingACardIsCountedByTheServer() {
        val (list, adapter) = openFeed()
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.requireViewById<TextView>(R.id.momentCardLike).performClick()
        idleUntil { adapter.items[0].is_liked == true }
        assertEquals(true, adapter.items[0].is_liked)
        assertEquals(1, adapter.items[0].liked_count)
    }
}
