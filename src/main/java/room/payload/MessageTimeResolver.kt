package room.payload

/**
 * resolveTimestamp must return a Long even though bean.timestamp is nullable, so implementations
 * choose their own fallback.
 */
interface MessageTimeResolver {
    fun resolveTimestamp(bean: RoomMessageBean): Long

    fun resolveTimeSlot(timestamp: Long): Int
}
