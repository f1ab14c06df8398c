package testing

import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import evbero.EvbeRoRepository
import testing.BackendStandIn.idleUntil

/** The party-room tests' setup: a room opened by the signed-in member, and the room's audience as the backend has it. */
object PartyRooms {

    fun open(mode: Int, name: String): NorviTraRoomInfoBean {
        var room: NorviTraRoomBean? = null
        EvbeRoRepository.openRoom(OpenRoomRequest(mode, name, "hi")) { _, bean, _ -> room = bean }
        idleUntil { room != null }
        return room?.live_room!!
    }

    fun audience(roomId: Int?, liveId: Int?): List<String> {
        var bean: NorviTraRoomBean? = null
        var answered = false
        EvbeRoRepository.getRoomInfo(roomId, liveId) { _, b -> bean = b; answered = true }
        idleUntil { answered }
        return bean?.live_room?.audience_list.orEmpty().mapNotNull { it.id }
    }
}
