package message

/**
 * Base of the chat lines shown in a live room: the text colour a line is drawn in (null keeps the
 * view's default).
 */
open class BaseMessage : java.io.Serializable {
    var textColor: String? = null
}
