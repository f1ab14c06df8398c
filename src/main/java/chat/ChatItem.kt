package chat

import java.util.Date

/**
 * An item of a chat list, ordered by the time it was created.
 */
interface ChatItem : Comparable<ChatItem> {
    val createdAt: Date
}
