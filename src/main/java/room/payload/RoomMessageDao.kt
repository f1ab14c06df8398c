package room.payload

/**
 * The IM message store's table: insert returns the new row's id (-1 when no row was inserted), countByRoom the rows
 * kept for a room.
 */
interface RoomMessageDao {
    fun insert(bean: RoomMessageBean): Long

    fun countByRoom(roomId: Long): Int
}
