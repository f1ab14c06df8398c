/*
 * Filters incoming IM and broadcast messages by storing recently seen message timestamps and live
 * ids in ConfigStore as comma-separated strings and rejecting repeats. Each check reads the stored
 * string and splits it into a LinkedList. The save helpers trim, append and write the whole string
 * back, so every check-and-save is a read-modify-write. validateAndSaveMsgTimestamp can reject
 * messages outside a time window before deduplicating, and isAppPageValid separately throttles
 * calls through the shared lastJoinTime.
 */
package conversation.filter

import android.text.TextUtils
import app.im.handler.TimeUtils
import app.messaging.MessageManager
import storage.ConfigStore
import java.util.LinkedList
import kotlin.math.abs

/**
 * IM消息check
 */
object MessageValidator {

    /**
     * When a stored list reaches 32 entries it is cut back to the newest 16 before the new entry
     * is appended, so at most 32 are stored and 17 right after a trim.
     */
    private const val MAX_MSG_TIME = 32
    private const val MAX_MSG_TIME_LEFT = 16
    private const val LIVE_ID_STORE_KEY = "PREF_KEY_MSG_LIVE_ID"
    private const val TIMESTAMP_STORE_KEY = "PREF_KEY_MSG_TIMESTAMP"

    /**
     * Time from System.currentTimeMillis of the last call isAppPageValid accepted; 0 lets the
     * first call pass.
     */
    var lastJoinTime: Long = 0

    private fun parseTimestamp(str: String): Long? {
        if (TextUtils.isEmpty(str)) return null

        val builder = StringBuilder()
        for (c in str) {
            // Characters other than digits and '-' are dropped, so " 12a3" parses to 123, while
            // "--" fails toLong and gives null.
            if ((c in '0'..'9') || c == '-') {
                builder.append(c)
            }
        }

        val timestampStr = builder.toString()
        if (TextUtils.isEmpty(timestampStr)) return null

        return try {
            timestampStr.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }


    private fun getPrefsLiveIds(): LinkedList<String> {
        val str = ConfigStore.getInstance().getString(LIVE_ID_STORE_KEY, "")
        // Splitting an empty stored string yields one empty element, so an unset key gives a list
        // holding a single empty string rather than an empty list.
        val strTimes = str.split(",")
        val msgTimestamps = LinkedList<String>()

        if (strTimes.isNotEmpty()) {
            for (t in strTimes) {
                msgTimestamps.addLast(t.trim())
            }
        }

        MessageManager.logger.d("MessageValidUtils", "getPrefsTimestamps :: msgTimestamps = $msgTimestamps")
        return msgTimestamps
    }

    private fun getPrefsTimestamps(): LinkedList<Long> {
        val str = ConfigStore.getInstance().getString(TIMESTAMP_STORE_KEY, "")
        val strTimes = str.split(",")
        val msgTimestamps = LinkedList<Long>()

        if (strTimes.isNotEmpty()) {
            for (t in strTimes) {
                // Entries that do not parse, including the empty one from an unset key, are
                // skipped.
                val time = parseTimestamp(t.trim())
                if (time != null) {
                    msgTimestamps.addLast(time)
                }
            }
        }

        MessageManager.logger.d("MessageValidUtils", "getPrefsTimestamps :: msgTimestamps = $msgTimestamps")
        return msgTimestamps
    }

    private fun savePrefsTimestamp(msgTimestamp: Long, msgTimestamps: LinkedList<Long>?) {
        val timestamps = msgTimestamps ?: getPrefsTimestamps()

        // Example: with 32 stored, the 16 oldest are removed, the new one is appended and 17 are
        // written.
        if (timestamps.size >= MAX_MSG_TIME) {
            while (timestamps.size > MAX_MSG_TIME_LEFT) {
                timestamps.removeAt(0)
            }
        }

        timestamps.addLast(msgTimestamp)
        val builder = StringBuilder()

        // Commas go only between entries, so [5, 7] is stored as "5,7".
        var index = 0
        val iterator = timestamps.iterator()
        while (iterator.hasNext()) {
            builder.append(iterator.next())
            if (index != timestamps.size - 1) builder.append(",")
            index++
        }

        MessageManager.logger.d("MessageValidUtils", "savePrefsTimestamps :: timestamp = $msgTimestamp")
        MessageManager.logger.d("MessageValidUtils", "savePrefsTimestamps :: saved string = $builder")
        ConfigStore.getInstance().putString(TIMESTAMP_STORE_KEY, builder.toString())
    }

    private fun savePrefsLiveId(liveId: String?, liveIds: LinkedList<String>?) {
        // A null or empty id is neither stored nor written.
        if (TextUtils.isEmpty(liveId)) { return }

        val timestamps = liveIds ?: getPrefsLiveIds()
        if (timestamps.size >= MAX_MSG_TIME) {
            while (timestamps.size > MAX_MSG_TIME_LEFT) {
                timestamps.removeAt(0)
            }
        }

        timestamps.addLast(liveId!!)
        val builder = StringBuilder()
        var index = 0

        for (timestamp in timestamps) {
            builder.append(timestamp)
            if (index != timestamps.size - 1) builder.append(",")
            index++
        }

        MessageManager.logger.d("MessageValidUtils", "savePrefsLiveIds :: liveId = $liveId")
        MessageManager.logger.d("MessageValidUtils", "savePrefsLiveIds :: saved LiveIds = $builder")
        ConfigStore.getInstance().putString(LIVE_ID_STORE_KEY, builder.toString())
    }

    private fun isNewMsgTimestamp(timestamp: Long?): Boolean {
        var retVal = true
        // Null or non-positive timestamps are never looked up and count as new.
        if (timestamp != null && timestamp > 0) {
            val timestamps = getPrefsTimestamps()
            if (timestamps.contains(timestamp)) {
                retVal = false
            }
        }
        MessageManager.logger.d("MessageValidUtils", "validDumplicateMsg :: timestamp = $timestamp, retVal = $retVal")
        return retVal
    }

    fun isLiveIdNotSaved(liveId: String?): Boolean {
        var retVal = false
        // Null or empty ids give false here, while validateLiveIdNotDuplicate lets them pass; this
        // method only reads and never saves.
        if (!TextUtils.isEmpty(liveId)) {
            val liveIds = getPrefsLiveIds()
            if (liveIds.isEmpty() || !liveIds.contains(liveId)) {
                retVal = true
            }
        }
        return retVal
    }

    fun validateLiveIdNotDuplicate(liveId: String?): Boolean {
        var retVal = true
        if (!TextUtils.isEmpty(liveId)) {
            val liveIds = getPrefsLiveIds()
            // A first-seen id is recorded at once, so a second call with the same id returns
            // false.
            if (liveIds.isEmpty() || !liveIds.contains(liveId)) {
                savePrefsLiveId(liveId, liveIds)
            } else {
                retVal = false
            }
        }
        MessageManager.logger.d("MessageValidUtils", "validDumplicateLiveId :: liveId = $liveId, retVal = $retVal")
        return retVal
    }

    /**
     * 判断消息是否 需要展示 true 需要
     */
    fun isAppPageValid(): Boolean {
        // Calls within 1500 ms of the last accepted one are rejected without moving lastJoinTime,
        // so calls 1000 and 1600 ms after an accepted one give false, then true.
        return if (System.currentTimeMillis() - lastJoinTime < 1500) {
            MessageManager.logger.d("MessageValidUtils", "validAppPage :: lastJoinTime is $lastJoinTime, pass this IM message")
            false
        } else {
            lastJoinTime = System.currentTimeMillis()
            true
        }
    }

    /**
     * 对IM消息和广播消息时间判断
     */
    fun validateAndSaveMsgTimestamp(timestamp: Long?, maxMSGTime: Boolean = true, serverTime: Int? = null): Boolean {
        // Messages without a usable timestamp pass and are not recorded.
        if (timestamp == null || timestamp <= 0) {
            MessageManager.logger.d("MessageValidUtils", "validAndSaveMsgTimestamp :: current message tiemstamp is null or empty, valid pass")
            return true
        }

        // The age is checked only when maxMSGTime is false. The limit is serverTime times 1000, or
        // 120000 when serverTime is null, so serverTime 30 allows a difference of up to 30000.
        // Using abs rejects timestamps too far ahead as well as too old.
        if (!maxMSGTime) {
            val time = TimeUtils.getCurrentTime()
            MessageManager.logger.d("MessageValidUtils", "validAndSaveMsgTimestamp :: timestamp = $timestamp, current = $time")

            val diff = abs(time - timestamp)
            MessageManager.logger.d("MessageValidUtils", "validAndSaveMsgTimestamp :: diff = $diff")
            // 过滤掉两分钟前的消息
            if (diff > (serverTime?.times(1000) ?: 2 * 60 * 1000)) return false
        }

        // Passing null to savePrefsTimestamp makes it read the stored list again before appending.
        if (!isNewMsgTimestamp(timestamp)) return false

        savePrefsTimestamp(timestamp, null)
        return true
    }
}
