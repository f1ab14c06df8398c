package logging

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

/**
 * 日志
 */
@Entity
@TypeConverters(DateConverter::class)
class LogEntry(
    /**
     * 唯一标识
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var time: Date? = Date(),

    /**
     * 日志等级
     */
    var level: String? = null,

    /**
     * 日志类型
     */
    var type: String? = null,

    /**
     * 日志消息
     */
    var message: String? = null,

    /**
     * 日志进程
     */
    var process: String? = null,

    /**
     * 日志线程
     */
    var thread: String? = null
) {

    /**
     * No-argument constructor: time becomes the creation moment, and id 0 leaves key generation to
     * Room on insert.
     */
    constructor() : this(0)

    override operator fun equals(other: Any?): Boolean {
        when {
            other === this -> {
                return true
            }

            other !is LogEntry -> {
                return false
            }

            else -> {
                // Equal only when all seven fields match, id included, so rows with the same
                // content but different ids are unequal.
                return id == other.id && time == other.time && level == other.level && type == other.type && message == other.message && process == other.process && thread == other.thread
            }
        }
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier hash over the same fields as equals, with null fields adding 0,
        // so equal entries hash equally.
        var result = java.lang.Long.hashCode(id)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (process?.hashCode() ?: 0)
        result = 31 * result + (thread?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LogEntity(id=$id, time=$time, level=$level, type=$type, message=$message, process=$process, thread=$thread)"
    }



}
