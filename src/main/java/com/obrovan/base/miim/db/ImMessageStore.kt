package com.obrovan.base.miim.db

import com.tencent.mars.xlog.Log
import room.payload.RoomMessageBean
import protocol.ImMessage

object ImMessageStore {
    private val TAG = ImMessageStore::class.java.simpleName

    /**
     * Starts at 0 and may also hold null.
     */
    var lastMsgId: Long? = 0

    @JvmName("readLastMsgId") fun getLastMsgId(): Long? = lastMsgId
    @JvmName("writeLastMsgId") fun setLastMsgId(id: Long?) { lastMsgId = id }

    /**
     * The largest box sequence id acknowledged so far; offline pulls start after it.
     */
    @Volatile
    private var boxSeqId: Long? = null

    fun setBoxSeqId(id: Long) {
        boxSeqId = id
    }

    fun getBoxSeqId(): Long? = boxSeqId

    /**
     * A pushed message with a box sequence id is acknowledged, and the largest such id becomes the
     * box sequence id.
     */
    fun needAck(msg: proto.ImMessage): Boolean {
        val seq = msg.head.seqId
        if (seq <= 0) return false
        if (seq > (boxSeqId ?: 0L)) boxSeqId = seq
        return true
    }

    /**
     * A pushed chat message only moves lastMsgId on; chat-room messages are stored by
     * saveMessage(ImMessage, from).
     */
    fun saveMessage(msg: proto.ImMessage) {
        lastMsgId = msg.head.msgId
    }

    fun hasExtraFlag(msgData: ImMessage): Boolean {
        // Returns false when the header is null. For example, flags 0x88 has bit 0x80 set and
        // gives true.
        return msgData.header?.run {
            duration
            // 获取 msg.header 里表示 flag 的 long 与 0x80 相与，判断这个 flag 为 1
            ((msgData.header.flags and 0x80L) == 0x80L)
        } ?: false
    }

    private fun shouldSave(msgData: ImMessage): Boolean {
        // Both a roomId and bit 0x08 are required. For example, flags 0x80 alone is not saved.
        if (msgData.header?.roomId == null ||
            (msgData.header.flags and 0x08L) != 0x08L) {
            return false
        }
        return true
    }


    private fun buildEntity(
        msgData: ImMessage,
        text: String
    ): RoomMessageBean {
        return RoomMessageBean().apply {
            senderUid = msgData.header.senderUid
            avatar = msgData.header.avatar
            content = msgData.header.content
            nickname = msgData.header.nickname
            roomId = msgData.header.roomId
            extra = msgData.header.extra.toString()
            title = msgData.body.title
            timestamp = msgData.header.timestamp
            duration = msgData.header.duration
            this.text = text
        }
    }

    fun hasRecord(roomId: Long): Boolean {
        try {
            var dbIns = AppDatabase.getInstance()
            if (dbIns.getMsgDao().countByRoom(roomId) > 0) {
                return true
            }
            return false
        } catch (e: Exception) {
            e.message
            // Any failure during the lookup is reported as an existing record.
            return true
        }

    }

    /**
     * 存储消息到数据库
     */
    fun saveMessage(msgData: ImMessage, from: String) {
        // The start time is taken before the save check, and the elapsed time is used only for the
        // log.
        val startTime = System.currentTimeMillis()
        var duration: Long?
        Log.i(TAG, "Mars DB start db")
        // header.flags 表示此消息是否需要存储:当且仅当 header.roomId != null && (header.flags & 8) == 8
        if (!shouldSave(msgData)) {
            return
        }
        try {
            val rowId = AppDatabase.getInstance().getMsgDao().insert(buildEntity(msgData, from))
            // A row id of -1 means no row was inserted, so no success is logged.
            if (rowId == -1L) {
                Log.i(TAG, "Mars DB insert fail")
                return
            }
            duration =  System.currentTimeMillis() - startTime
            Log.i(TAG, "Mars DB enter success ${duration}ms $rowId")
        } catch (e: Exception) {
            e.message
            Log.i(TAG, "Mars DB insert error: $e")
            // The exception is swallowed, so the caller cannot tell a failed save from a
            // successful one.
            return
        }
    }
}
