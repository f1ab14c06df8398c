package testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.ixlazo.R
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import evbero.EvbeRoRepository
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import router.Router
import testing.BackendStandIn.idleUntil

/** The party-room tests' setup: a room opened by the signed-in member, and the room's audience as the backend has it. */
object PartyRooms {

    fun open(mode: Int, name: String): NorviTraRoomInfoBean {
        var room: NorviTraRoomBean? = null
        EvbeRoRepository.openRoom(OpenRoomRequest(mode, name, "hi")) { _, bean, _ -> room = bean }
        idleUntil { room != null }
        return room?.live_room!!
    }

    fun audience(roomId: Int?, liveId: Int?): List<String> =
        room(roomId, liveId)?.audience_list.orEmpty().mapNotNull { it.id }

    /** The room as the backend has it now (room info: seats, audience, admins). */
    fun room(roomId: Int?, liveId: Int?): NorviTraRoomInfoBean? {
        var bean: NorviTraRoomBean? = null
        var answered = false
        EvbeRoRepository.getRoomInfo(roomId, liveId) { _, b -> bean = b; answered = true }
        idleUntil { answered }
        return bean?.live_room
    }

    /** A room with a guest: the owner's and the guest's login data (devices of their own) and the room. */
    class WithGuest(val owner: JSONObject, val guest: JSONObject, val info: NorviTraRoomInfoBean, private val guestDevice: String) {
        val ids get() = "room_id=${info.room_id}&live_id=${info.live_id}"
        val guestId: String get() = guest.getJSONObject("member").getString("id")
        fun nickname(who: JSONObject): String = who.getJSONObject("member").getString("nickname")

        /** The guest signs in on this phone instead (the member saved as a login keeps it); gives the guest's id. */
        fun guestOnThisPhone(): String {
            BackendStandIn.signIn(guestDevice)
            UserManager.saveMember(Gson().fromJson(guest.getJSONObject("member").toString(), Member::class.java))
            return guestId
        }
    }

    /**
     * [owner] signs in on this phone (the member saved as a login keeps it) and opens a room of [mode]; with [autoMic]
     * the owner lets members go up at once; [guest] (another phone) joins and, with [ask], asks for the mic.
     */
    fun withGuest(mode: Int, owner: String, guest: String, autoMic: Boolean = false, ask: Boolean = false): WithGuest {
        val me = BackendStandIn.device(owner)
        BackendStandIn.signIn(owner)
        UserManager.saveMember(Gson().fromJson(me.getJSONObject("member").toString(), Member::class.java))
        val room = WithGuest(me, BackendStandIn.device(guest), open(mode, "$owner room"), guest)
        if (autoMic) BackendStandIn.post("live/v1/party_room/deal_auto_mic", "${room.ids}&is_auto_on_mic=1", me.getString("token"))
        BackendStandIn.post("live/v1/party_room/join_room", room.ids, room.guest.getString("token"))
        if (ask) BackendStandIn.post("live/v1/party_room/on_mic_request", room.ids, room.guest.getString("token"))
        return room
    }

    /**
     * Opens the room as the party list does (/evbeRo/live) in a RouteHost and waits for its screen [T]
     * (NorviTraFragment for mode 1, CpLiveFragment for modes 2 and 3) to be resumed.
     */
    inline fun <reified T : Fragment> enter(roomId: Int?, liveId: Int?, mode: Int): Pair<FragmentActivity, T> {
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/evbeRo/live", "live_id" to liveId, "room_id" to roomId, "room_mode" to mode,
            "source" to 1, "page" to "party_list")
        idleUntil { activity.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** [owner] opens a room of [mode] named [name], then [guest] signs in on this phone and enters it as [enter] does. */
    inline fun <reified T : Fragment> guestIn(owner: String, guest: String, mode: Int, name: String): Pair<FragmentActivity, T> {
        BackendStandIn.signIn(owner)
        val info = open(mode, name)
        BackendStandIn.signIn(guest)
        return enter(info.room_id, info.live_id, mode)
    }

    data class Watched<T : Fragment>(val owner: JSONObject, val roomId: Int, val ids: String, val member: Member, val activity: FragmentActivity, val page: T)

    /** [owner] (another phone) opens a voice room named [name]; [guest] logs in to IM on this phone and enters it, and
     *  the backend has the guest in the audience. */
    inline fun <reified T : Fragment> watched(owner: String, guest: String, name: String): Watched<T> {
        val device = BackendStandIn.device(owner)
        val room = BackendStandIn.post("live/v1/party_room/open_room", "room_name=$name&mode=1", device.getString("token"))
            .getJSONObject("data")
        val member = Home.imLogin(guest)
        val (activity, page) = enter<T>(room.getInt("room_id"), room.getInt("live_id"), 1)
        idleUntil { audience(room.getInt("room_id"), room.getInt("live_id")).contains(member.id) }
        return Watched(device, room.getInt("room_id"), "room_id=${room.getInt("room_id")}&live_id=${room.getInt("live_id")}", member, activity, page)
    }

    /** The first row of the first list in a dialog's [view], once the list has rows (laid out as on a phone screen). */
    fun firstRow(view: View): View {
        val list = recycler(view)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    /** A finger's tap at the centre of [view], given through [activity]'s window: the touch goes to whatever lies on top there. */
    fun touch(activity: FragmentActivity, view: View) = touch(activity.window, view)

    /** The same through [window] (a dialog's, for a view of the dialog). */
    fun touch(window: Window, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    /** The shown text view in [v] (or its children) that reads [text]. */
    fun shownText(v: View, text: String): TextView? = if (v is TextView) v.takeIf { it.isShown && it.text.toString() == text }
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shownText(g.getChildAt(it), text) } }
}
