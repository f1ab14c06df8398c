package evbero

import android.app.Application
import app.evbero.viewmodel.EvbeRoViewModel
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn

/**
 * Leaving a party room, through the room view model the party and CP room screens use: the member
 * enters (loadRoomInfo), then leaves as the screens do on close (requestSpeakLimit -> exitRoom);
 * afterwards the server no longer counts them in the room, so its public chat refuses them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class PartyLeaveTest {
    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val box = arrayOfNulls<Any>(1)
        var answered = false
        call { box[0] = it; answered = true }
        BackendStandIn.idleUntil { answered }
        assertTrue("no answer from the backend", answered)
        @Suppress("UNCHECKED_CAST")
        return box[0] as T
    }

    private fun inAudience(room: NorviTraRoomInfoBean, member: String): Boolean =
        await<NorviTraRoomBean?> { done -> EvbeRoRepository.getRoomInfo(room.room_id, room.live_id) { _, bean -> done(bean) } }
            ?.live_room?.audience_list.orEmpty().any { it.id == member }

    @Test
    fun aMemberWhoLeavesTheRoomIsOutOfIt() {
        BackendStandIn.signIn("leave-owner")
        val room = await<NorviTraRoomBean?> { done ->
            EvbeRoRepository.openRoom(OpenRoomRequest(1, "Leave test", "hi")) { _, bean, _ -> done(bean) }
        }?.live_room!!

        val guest = BackendStandIn.signIn("leave-guest")
        val vm = EvbeRoViewModel()
        vm.loadRoomInfo(room.room_id, room.live_id, 1, "party_list", null)
        BackendStandIn.idleUntil { vm.roomInfoLive.value != null }
        assertEquals(room.room_id, vm.roomInfoLive.value?.room_id)
        assertTrue(inAudience(room, guest))

        vm.requestSpeakLimit(room.room_id, room.live_id, "leave")
        var left = false
        repeat(20) { if (!left) left = !inAudience(room, guest) }
        assertTrue("still in the room after leaving", left)
        // Out of the room: the public chat no longer takes the member's messages.
        assertFalse(await<Boolean> { done -> EvbeRoRepository.sendRoomMessage(room.room_id, room.live_id, "still here?") { ok, _ -> done(ok) } })
    }
}
