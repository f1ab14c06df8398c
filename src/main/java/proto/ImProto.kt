/*
 * Protobuf encoding for the IM link. encode runs a writer block into a byte array, decode walks
 * the tags and lets each parser claim the fields it knows, and string writes only non-empty text.
 * Requests are built through builders and serialized with toByteArray. Answers are read with
 * parseFrom, where missing fields keep zero or empty defaults and unknown fields are skipped.
 */
package proto

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/*
 * The IM long-link messages, written and read in the protobuf wire format; field numbers follow
 * the order of the fields below.
 */

private fun encode(block: CodedOutputStream.() -> Unit): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    out.block()
    // CodedOutputStream buffers its writes; without flush the trailing bytes would never reach the
    // array.
    out.flush()
    return bytes.toByteArray()
}

private fun decode(data: ByteArray?, onField: CodedInputStream.(field: Int) -> Boolean) {
    // Null data is read as empty input, which ends the loop at once and leaves every field at its
    // default.
    val input = CodedInputStream.newInstance(data ?: ByteArray(0))
    while (true) {
        val tag = input.readTag()
        // readTag returns 0 at the end of input.
        if (tag == 0) return
        // The tag's low three bits are the wire type and the rest is the field number; for
        // example, tag 18 is field 2 with wire type 2. A field the callback refuses is skipped
        // whole.
        if (!input.onField(tag ushr 3)) input.skipField(tag)
    }
}

private fun CodedOutputStream.string(field: Int, value: String?) {
    // Null and empty strings are left out of the output entirely.
    if (!value.isNullOrEmpty()) writeString(field, value)
}

/**
 * The auth packet sent when the long link identifies itself.
 */
class AuthRequest private constructor(private val values: Array<Any?>) {

    fun toByteArray(): ByteArray = encode {
        // Index i is written as field i + 1, so setToken at index 3 becomes field 4; null slots
        // write nothing.
        values.forEachIndexed { i, v ->
            when (v) {
                is String -> string(i + 1, v)
                is Long -> writeInt64(i + 1, v)
                is Boolean -> writeBool(i + 1, v)
            }
        }
    }

    /**
     * Hash and equality compare the stored values slot by slot.
     */
    override fun hashCode(): Int = values.contentHashCode()

    override fun equals(other: Any?): Boolean = other is AuthRequest && values.contentEquals(other.values)

    class Builder {
        // Fifteen slots, one per setter, indexes 0 to 14.
        private val values = arrayOfNulls<Any?>(15)
        private fun set(i: Int, v: Any?) = apply { values[i] = v }
        fun setPlatform(v: String?) = set(0, v)
        fun setUid(v: String?) = set(1, v)
        fun setDeviceId(v: String?) = set(2, v)
        fun setToken(v: String?) = set(3, v)
        fun setAppkeyId(v: String?) = set(4, v)
        fun setCodeTag(v: String?) = set(5, v)
        fun setSystemVersion(v: String?) = set(6, v)
        fun setAppVersion(v: String?) = set(7, v)
        fun setDeviceModel(v: String?) = set(8, v)
        fun setDeviceBrand(v: String?) = set(9, v)
        fun setNetworkType(v: String?) = set(10, v)
        fun setTimestamp(v: Long) = set(11, v)
        fun setZip(v: Boolean) = set(12, v)
        fun setSessionKey(v: String?) = set(13, v)
        fun setSdkVersion(v: String?) = set(14, v)
        // The copy keeps a built request unchanged by later setter calls on the same builder.
        fun build() = AuthRequest(values.copyOf())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/**
 * The answer to auth: code 0 means logged in, desc tells why not.
 */
class AuthResponse(val code: Int, val desc: String) {
    companion object {
        @JvmStatic
        fun parseFrom(data: ByteArray?): AuthResponse {
            // An absent code field stays 0 and an absent desc stays empty.
            var code = 0
            var desc = ""
            decode(data) { f ->
                when (f) {
                    1 -> { code = readInt32(); true }
                    2 -> { desc = readString(); true }
                    else -> false
                }
            }
            return AuthResponse(code, desc)
        }
    }
}

/**
 * Header of a pushed message: ids, kind (msgType 1 chat, 3 chat room; contentType the payload
 * kind), sender and send time.
 */
class ImMessageHead(
    @JvmField val seqId: Long,
    @JvmField val boxId: Long,
    @JvmField val msgId: Long,
    @JvmField val msgType: Int,
    @JvmField val contentType: Int,
    @JvmField val sendTime: Long,
    @JvmField val sendId: String
) {
    /** The message's place in the user's box; offline pulls continue after the largest one. */
    val boxSeqId: Long get() = seqId

    fun getType() = contentType
    fun getSendId() = sendId

    companion object {
        fun parseFrom(data: ByteArray?): ImMessageHead {
            var seqId = 0L; var boxId = 0L; var msgId = 0L; var msgType = 0; var contentType = 0
            var sendTime = 0L; var sendId = ""
            decode(data) { f ->
                when (f) {
                    1 -> { seqId = readInt64(); true }
                    2 -> { boxId = readInt64(); true }
                    3 -> { msgId = readInt64(); true }
                    4 -> { msgType = readInt32(); true }
                    5 -> { contentType = readInt32(); true }
                    6 -> { sendTime = readInt64(); true }
                    7 -> { sendId = readString(); true }
                    else -> false
                }
            }
            return ImMessageHead(seqId, boxId, msgId, msgType, contentType, sendTime, sendId)
        }
    }
}

/**
 * One pushed message: its header and its payload.
 */
class ImMessage(@JvmField val head: ImMessageHead, @JvmField val body: ByteString) {
    val header: ImMessageHead get() = head
    fun getBody() = body

    companion object {
        fun parseFrom(data: ByteArray?): ImMessage {
            var head: ImMessageHead? = null
            var body = ByteString.EMPTY
            decode(data) { f ->
                when (f) {
                    // The header is a nested message: its bytes are read whole and parsed on their
                    // own.
                    1 -> { head = ImMessageHead.parseFrom(readByteArray()); true }
                    2 -> { body = readBytes(); true }
                    else -> false
                }
            }
            // Without a header field the message gets one parsed from empty input, so all ids are
            // 0 and sendId is empty.
            return ImMessage(head ?: ImMessageHead.parseFrom(null), body)
        }
    }
}

/**
 * A batch of pushed messages.
 */
class MessageList(val listList: List<ImMessage>) {
    companion object {
        @JvmStatic
        fun parseFrom(data: ByteArray?): MessageList {
            val list = ArrayList<ImMessage>()
            // Field 1 repeats once per message; each occurrence is appended, which keeps wire
            // order.
            decode(data) { f ->
                if (f == 1) { list.add(ImMessage.parseFrom(readByteArray())); true } else false
            }
            return MessageList(list)
        }
    }
}

/**
 * Acknowledges received messages, one (seqId, boxId) pair each.
 */
class AckRequest private constructor(private val acks: List<Pair<Long, Long>>) {

    fun toByteArray(): ByteArray = encode {
        // Each pair becomes its own nested message under field 1, with seqId as field 1 and boxId
        // as field 2; writeInt64 writes zero values too.
        acks.forEach { (seq, box) ->
            writeByteArray(1, encode { writeInt64(1, seq); writeInt64(2, box) })
        }
    }

    class Builder {
        private val acks = ArrayList<Pair<Long, Long>>()
        fun putAck(seqId: Long, boxId: Long) = apply { acks.add(seqId to boxId) }
        /**
         * The list is copied, so later putAck calls leave a built request unchanged.
         */
        fun build() = AckRequest(ArrayList(acks))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/**
 * The server's answer to a sent message: errCode 0 means it was accepted.
 */
class SendResult(val errCode: Int, val errMsg: String) {
    companion object {
        @JvmStatic
        fun parseFrom(data: ByteString?): SendResult {
            var code = 0
            var msg = ""
            // Null input reads as empty, giving errCode 0 and an empty errMsg.
            decode(data?.toByteArray()) { f ->
                when (f) {
                    1 -> { code = readInt32(); true }
                    2 -> { msg = readString(); true }
                    else -> false
                }
            }
            return SendResult(code, msg)
        }
    }
}
