package imtypes

/**
 * The kind of conversation an IM message belongs to.
 */
enum class SessionType { P2P, ChatRoom }
