package com.quararo.moment.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.UserManager
import com.ixlazo.R
import org.json.JSONArray
import org.json.JSONObject
import testing.BackendStandIn
import testing.RouteHost
import java.net.URL

/** What the moment job tests share: the moments tab opened as the home page opens it, lists on a page, the backend's view. */
object MomentTestKit {
    /** The moments tab in the route host's container; returns the activity, the container and the tab. */
    fun openMomentsTab(): Triple<FragmentActivity, Int, TabMomentFragment> {
        val (activity, containerId) = host()
        val tab = TabMomentFragment()
        activity.supportFragmentManager.beginTransaction().add(containerId, tab).commitNow()
        return Triple(activity, containerId, tab)
    }

    /** The route host in the moment screens' theme: the activity and its container. */
    fun host(): Pair<FragmentActivity, Int> = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)

    /** [device] signs in here, its member saved as the login saves it: its token. */
    fun signIn(device: String): String {
        val me = BackendStandIn.signIn(device)
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me })
        return UserManager.getUserToken()!!
    }

    /** The member holding [token] posts a moment with [text]: the moment's id. */
    fun publish(token: String, text: String): Int =
        BackendStandIn.post("v1/member_moment/publish_v2?content=$text", "", token).getJSONObject("data").getInt("moment_id")

    /** [device] (another phone) comments [text] on the moment: its login data. */
    fun comment(momentId: Int, device: String, text: String): JSONObject = BackendStandIn.device(device).also {
        BackendStandIn.post("v1/member_moment/push_comment", "moment_id=$momentId&content=$text", it.getString("token"))
    }

    /** The recommended feed in the route host, once it lists [momentId]: the activity, the feed and that moment's card as the list binds it. */
    fun feedCard(momentId: Int): Triple<FragmentActivity, MomentListFragment, View> {
        val (activity, containerId) = host()
        val feed = MomentListFragment.create(MomentListFragment.MOMENT_LIST_RECOMMEND) {}
        activity.supportFragmentManager.beginTransaction().add(containerId, feed).commitNow()
        BackendStandIn.idleUntil { feed.adapter?.items?.any { it.moment_id == momentId } == true }
        val adapter = feed.adapter!!
        val card = adapter.createViewHolder(feed.requireView().requireViewById<RecyclerView>(R.id.listView), 0)
        adapter.bindViewHolder(card, adapter.items.indexOfFirst { it.moment_id == momentId })
        return Triple(activity, feed, card.itemView)
    }

    /** "$tag-author" posts a moment with [text], "$tag-fan" comments [comment] on it and "$tag-reader" signs in here: the moment's id. */
    fun commentedMoment(tag: String, text: String, comment: String): Int {
        val momentId = publish(BackendStandIn.device("$tag-author").getString("token"), text)
        comment(momentId, "$tag-fan", comment)
        BackendStandIn.signIn("$tag-reader")
        return momentId
    }

    /** The texts of a list's rows, each bound as the list binds it. */
    fun rowTexts(list: RecyclerView): List<String> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).flatMap { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            RouteHost.texts(holder.itemView)
        }
    }

    /** Every list on a page. */
    fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** The signed-in member's own moments as the backend keeps them (GET v1/member_moment/personal). */
    fun ownMoments(token: String): JSONArray = URL(BackendStandIn.base + "v1/member_moment/personal").openConnection().run {
        setRequestProperty("Authorization", token)
        JSONObject(getInputStream().bufferedReader().readText()).getJSONObject("data").getJSONArray("items")
    }
}
