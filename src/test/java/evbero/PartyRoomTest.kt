package evbero

import android.app.Application
import android.os.Looper
import api.ApiClient
import app.party.PartyRankViewModel
import app.session.UserManager
import app.storage.AppEnvironment
import app.storage.StorageConfig
import com.core.common.bean.ListState
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraApplyMicBean
import com.zaldanor.evbero.data.bean.NorviTraMemberBean
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import testing.BackendStandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import party.EvbeRoViewModel as PartyListViewModel
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * The party room jobs against the backend stand-in, through the room repository and view models the
 * room screens use: the party list, entering a room and reading its info, applying for a mic seat and
 * the owner letting the member up, and sending a public chat message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class PartyRoomTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun signIn(device: String) = BackendStandIn.signIn(device)

    private fun idleUntil(what: () -> Boolean) = BackendStandIn.idleUntil(what)

    /**
     * Turns a callback call into a value by holding the answer in `result` until it arrives.
     * `result` starts as the `NONE` marker rather than null, because a callback may answer null
     * (`getApplyMic` can hand back a null bean). The `!==` identity checks tell "no answer yet"
     * apart from a null answer. If no answer arrives, the assertion fails instead of casting
     * `NONE` to `T`.
     */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: Any? = NONE
        call { result = it }
        idleUntil { result !== NONE }
        assertTrue("no answer from the backend", result !== NONE)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * A null room sends null `room_id` and `live_id`. `enteringWithoutARoomSendsNothing` expects
     * false, no bean and no reason for that case.
     */
    private fun enter(room: NorviTraRoomInfoBean?): Triple<Boolean, NorviTraRoomBean?, String?> = await { done ->
        EvbeRoRepository.enterRoom(room?.room_id, room?.live_id, 1) { ok, bean, err -> done(Triple(ok, bean, err)) }
    }

    /**
     * Waits for the list state's `loaded` flag. If that flag never becomes true, the assertion
     * fails before the `!!`. An empty list throws on `first()`.
     */
    private fun firstRoom(): NorviTraRoomInfoBean {
        val vm = PartyListViewModel()
        vm.onCreate()
        vm.handleIntent(PartyListViewModel.ListIntent.RefreshIntent)
        idleUntil { vm.getRoomsLiveDataPublic().value?.loaded == true }
        val state: ListState<NorviTraRoomInfoBean>? = vm.getRoomsLiveDataPublic().value
        assertEquals(true, state?.loaded)
        return state!!.list!!.first()
    }

    @Test
    fun partyListShowsTheOpenRooms() {
        signIn("party-list")
        val room = firstRoom()
        assertNotNull(room.room_id)
        assertNotNull(room.owner_member)
    }

    @Test
    fun enteringARoomLoadsItsInfo() {
        val me = signIn("party-enter")
        val room = firstRoom()
        // `signIn` returns the signed-in user's id, which is compared with the room's
        // `self_member`.
        val (ok, bean, _) = enter(room)
        assertTrue(ok)
        assertEquals(room.room_id, bean?.live_room?.room_id)
        assertEquals(me, bean?.live_room?.self_member?.id)

        // The rank / audience dialogs read the room through their own view model.
        val rank = PartyRankViewModel()
        // The dialogs' view model loads the room separately, so this waits for its own live data
        // before comparing the room name.
        rank.loadRoom(room.room_id, room.live_id)
        idleUntil { rank.roomLiveData.value != null }
        assertEquals(room.room_name, rank.roomLiveData.value?.live_room?.room_name)
    }

    @Test
    fun ownerLetsAnApplyingMemberUpToASeat() {
        val owner = signIn("party-owner")
        val (opened, openBean, _) = await<Triple<Boolean, NorviTraRoomBean?, String?>> { done ->
            EvbeRoRepository.openRoom(OpenRoomRequest(1, "My party", "hi")) { ok, bean, err -> done(Triple(ok, bean, err)) }
        }
        assertTrue(opened)
        val room = openBean?.live_room!!
        // The room's `owner_member` is the user signed in when it was opened.
        assertEquals(owner, room.owner_member?.id)

        // Switches to the guest, so the enter and the mic apply below are the guest's.
        val guest = signIn("party-guest")
        assertTrue(enter(room).first)
        val (applied, applyBean) = await<Pair<Boolean, NorviTraMemberBean?>> { done ->
            EvbeRoRepository.updateMicState(room.room_id, room.live_id, 2, 1, 0, 1, room.mode) { ok, bean, _, _ -> done(ok to bean) }
        }
        assertTrue(applied)
        assertEquals(false, applyBean?.member?.is_on_mic) // waits for the owner

        // Signs in as the owner again, because reading the apply queue and answering a request are
        // done as the owner.
        signIn("party-owner")
        val queue = await<NorviTraApplyMicBean?> { done -> EvbeRoRepository.getApplyMic(room.room_id, room.live_id) { _, bean -> done(bean) } }
        // `single()` fails on an empty queue or on more than one request, so this also checks that
        // the guest's apply is the only one.
        val request = queue?.items?.single()
        assertEquals(guest, request?.member?.id)
        val approved = await<Boolean> { done ->
            EvbeRoRepository.respondRequest(room.room_id, room.live_id, 1, request?.request_id) { ok, _ -> done(ok) }
        }
        assertTrue(approved)

        // The approval is confirmed from fresh room info, by looking for the guest's id among
        // `live_members`.
        val info = await<NorviTraRoomBean?> { done -> EvbeRoRepository.getRoomInfo(room.room_id, room.live_id) { _, bean -> done(bean) } }
        assertTrue(info?.live_room?.live_members.orEmpty().any { it.id == guest })
    }

    @Test
    fun aMemberInTheRoomSendsAChatMessage() {
        signIn("party-chat")
        val room = firstRoom()
        // Not in the room yet: the server refuses and the message is not sent.
        val before = await<Boolean> { done -> EvbeRoRepository.sendRoomMessage(room.room_id, room.live_id, "hello") { ok, _ -> done(ok) } }
        assertFalse(before)

        // After entering, the same message that was refused before is accepted.
        assertTrue(enter(room).first)
        val sent = await<Boolean> { done -> EvbeRoRepository.sendRoomMessage(room.room_id, room.live_id, "hello") { ok, _ -> done(ok) } }
        assertTrue(sent)
    }

    @Test
    fun enteringAClosedRoomFails() {
        signIn("party-closer")
        val (_, openBean, _) = await<Triple<Boolean, NorviTraRoomBean?, String?>> { done ->
            EvbeRoRepository.openRoom(OpenRoomRequest(1, "Short party", null)) { ok, bean, err -> done(Triple(ok, bean, err)) }
        }
        val room = openBean?.live_room!!
        // The owner closes the room, and a different device signs in afterwards so the failed
        // enter is not the owner's.
        val closed = await<Boolean> { done ->
            EvbeRoRepository.closeRoom(room.room_id, room.live_id, room.mode, "test") { ok, _ -> done(ok) }
        }
        assertTrue(closed)

        signIn("party-late")
        val (ok, bean, reason) = enter(room)
        assertFalse(ok)
        // `bean?.live_room` is null both when no bean comes back and when the bean carries no
        // room.
        assertNull(bean?.live_room)
        // Only the ban/limit codes (500100, 10011, 10005) carry the server's text to the screen.
        assertNull(reason)
    }

    @Test
    fun enteringWithoutARoomSendsNothing() {
        signIn("party-none")
        val (ok, bean, reason) = enter(null)
        assertFalse(ok)
        assertNull(bean)
        assertNull(reason)
    }

    private companion object {
        /**
         * A fresh `Any` that only `await` uses, compared by identity as its "no answer" marker.
         */
        val NONE = Any()
    }
}
