package room.payload

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The IM message store's table: insert returns the new row's id (-1 when no row was inserted), countByRoom the rows
 * kept for a room.
 */
@Dao
interface RoomMessageDao {
    @Insert
    fun insert(bean: RoomMessageBean): Long

    /** roomId is TEXT in the table (the bean's String?): the number is bound as its text. */
    @Query("SELECT COUNT(*) FROM room_message WHERE roomId = :roomId")
    fun countByRoom(roomId: Long): Int
}
