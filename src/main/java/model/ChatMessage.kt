package model

/**
 * One message of the videos page's local chat: its text and whether the other side sent it.
 */
data class ChatMessage(val text: String, val incoming: Boolean) {
    companion object {
        @JvmStatic
        fun create(text: String, incoming: Boolean) = ChatMessage(text, incoming)
    }
}
