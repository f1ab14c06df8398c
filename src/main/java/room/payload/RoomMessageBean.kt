/*
 * Room entity for the room_message table, with one nullable or defaulted column per field.
 */
package room.payload

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "room_message")
class RoomMessageBean {
    /**
     * With autoGenerate, leaving id at 0 lets Room assign a new row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var msgType = 0
    var senderUid: Long? = null

    var roomId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var content: String? = null
    var extra: String? = null
    var title: String? = null
    var timestamp: Long? = null
    var count = 0
    var giftName: String? = null
    var level = 0
    var duration: Long = 0
    var text: String? = null
}
