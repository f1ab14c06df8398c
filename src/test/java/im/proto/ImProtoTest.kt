/*
 * Checks that protobuf bodies written by the Python encoder in stubs/backend (the im_server
 * module) parse on the Kotlin side into PacketList entries, their headers and MessageContentUtil
 * content. serverBodies runs a script in a python3 subprocess and turns each printed hex line into
 * one byte array. The test takes two such bodies: a list built by message_list, and a hand-encoded
 * list whose entries carry explicit header fields. It then checks header values, content text and
 * a serialize-and-reparse round trip. python3 must be on the path, and the working directory must
 * be the project root so the relative directory resolves.
 */
package im.proto

import im.proto.message.MessageContentUtil
import im.proto.message.PacketList
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/**
 * An IM push reaches the app as a parsed message: the push body the IM stand-in's encoder writes
 * (stubs/backend/im_server.py) parses into PacketList -> ImMessage -> header and MessageContentUtil.
 */
class ImProtoTest {

    /** Runs the stand-in's protobuf encoder; each printed line is one body, in hex. */
    private fun serverBodies(script: String): List<ByteArray> {
        // -B keeps Python from writing bytecode caches into stubs/backend; the prefixed import
        // line lets the script use s and json.
        val p = ProcessBuilder("python3", "-B", "-c", "import im_server as s, json\n$script")
            .directory(File("stubs/backend")).redirectErrorStream(true).start()
        // All output is read before waitFor, and stderr is merged in, so a Python traceback ends
        // up in out.
        val out = p.inputStream.bufferedReader().readText()
        // out is the assertion message, so a nonzero exit shows what Python printed.
        assertEquals(out, 0, p.waitFor())
        // Two hex characters make one byte, e.g. "0aff" gives 0x0a then 0xff, which toByte wraps
        // to -1.
        return out.trim().lines().map { line -> line.chunked(2).map { it.toInt(16).toByte() }.toByteArray() }
    }

    @Test
    fun pushedMessageParses() {
        // The script prints two lines; in the second, head is a list of (field number, value)
        // pairs, and multiplying the entry list by 2 repeats the same entry, giving two identical
        // messages.
        val (push, withHeader) = serverBodies(
            """
            body = s.content_body(json.dumps({"cmd": "invite", "text": "hé"}, ensure_ascii=False))
            print(s.message_list([{"seq_id": 7, "box_id": 1002, "msg_id": 42, "msg_type": 3, "content_type": 100,
                                   "send_time": 1700000000123, "send_id": "1001", "body": body}]).hex())
            head = s.encode([(1, "c9"), (2, "1001"), (3, "1002"), (6, "cli-1"), (7, 42), (9, 100), (12, 1700000000123),
                             (15, 7), (16, "1003")])
            print(s.encode([(1, s.encode([(1, head), (2, body)]))] * 2).hex())
            """.trimIndent()
        )

        val list = PacketList.parseFrom(push)
        assertEquals(1, list.listList.size)
        assertEquals("{\"cmd\": \"invite\", \"text\": \"hé\"}", MessageContentUtil.parseFrom(list.listList[0].data).content)

        val msgs = PacketList.parseFrom(withHeader).listList
        assertEquals(2, msgs.size)
        val h = msgs[1].header
        assertEquals(listOf("c9", "1001", "cli-1"), listOf(h.convId, h.sendId, h.cliMsgId))
        assertEquals(listOf(42L, 1700000000123L, 7L), listOf(h.svrMsgId, h.sendTime, h.boxSeqId))
        assertEquals(100, h.contentType)
        assertEquals("{\"cmd\": \"invite\", \"text\": \"hé\"}", MessageContentUtil.parseFrom(msgs[1].data).content)
        // A message parsed, re-serialized and parsed again must equal the first parse.
        assertEquals(msgs[1], PacketList.parseFrom(PacketList.parseFrom(withHeader).toByteArray()).listList[1])
    }
}
