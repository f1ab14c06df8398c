package protocol

/**
 * A chat-room message as ImMessageStore reads it: a header with the sender, room and flags
 * (bit 0x08 asks for storage, bit 0x80 marks extra data) and a body with the title.
 */
class ImMessage(@JvmField val header: Header, @JvmField val body: Body) {

    class Header(
        var senderUid: Long? = null,
        var avatar: String? = null,
        var content: String? = null,
        var nickname: String? = null,
        var roomId: String? = null,
        var extra: Any? = null,
        var timestamp: Long? = null,
        var duration: Long = 0,
        var flags: Long = 0
    )

    class Body(var title: String? = null)
}
