package com.quararo.moment.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val tab = TabMomentFragment()
        activity.supportFragmentManager.beginTransaction().add(containerId, tab).commitNow()
        return Triple(activity, containerId, tab)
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
