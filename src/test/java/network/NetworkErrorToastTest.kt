package network

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiClient
import com.ixlazo.R
import com.member.setting.blacklist.MemberBlackListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import retrofit2.http.GET
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import java.net.ServerSocket

/**
 * A request that can't reach the server (settings → blacklist, while the server is gone) shows the network error
 * as a toast (ApiErrorHandler.handleException, the shared handler of failed calls), and the page, answered on the
 * network thread, shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class NetworkErrorToastTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.item_title)?.text?.toString()

    @Test
    fun aRequestThatCannotReachTheServerShowsTheNetworkError() {
        BackendStandIn.signIn("net-error-ann")
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/member/setting")
        idleUntil { activity.findViewById<ViewGroup>(R.id.itemInfo1)?.getChildAt(0) != null }

        ApiClient.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/" // nothing listens there
        activity.findViewById<ViewGroup>(R.id.itemInfo1)!!.getChildAt(0).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberBlackListFragment }
        val empty = activity.supportFragmentManager.findFragmentById(containerId)!!.requireView().findViewById<View>(R.id.labelText)!!.parent as View
        idleUntil { toastText() == "Network error. Please try again." && empty.visibility == View.VISIBLE }
        assertEquals("Network error. Please try again.", toastText())
        assertEquals(View.VISIBLE, empty.visibility)
    }

    interface Missing {
        @GET("no/such/route")
        fun get(): Call<Any>
    }

    /** A non-2xx answer's error body, read first by the shared handler, still reaches the caller's onResponse. */
    @Test
    fun theCallerStillReadsTheErrorBodyOfAnErrorAnswer() {
        var body: String? = null
        ApiClient.create(Missing::class.java).get().executeCall { onResponse { _, response -> body = response.errorBody()?.string() } }
        idleUntil { body != null }
        assertTrue(body, body!!.contains("no such endpoint: GET /no/such/route"))
    }
}
