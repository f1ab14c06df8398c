/*
 * Room entity for TrackTable rows, with factory functions that set every column in one call; Room
 * stores date through DateConverter as milliseconds.
 */
package track

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

@Entity(tableName = "TrackTable",indices = [Index(value = ["id"],unique = true)])
@TypeConverters(DateConverter::class)
class TrackRecord {
    /**
     * With autoGenerate, Room assigns a new key on insert when id is 0, which is the default used
     * by create.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
    /**
     * Defaults to the construction time, but create replaces it with the passed value, which may
     * be null.
     */
    var date: Date? = Date()
    var name: String? = null
    var category: String? = null
    var subject: String? = null
    var source: String? = null
    var detail: String? = null
    companion object Factory{
        /**
         * Returns the companion itself, so factory.create and create reach the same functions.
         */
        val factory get() = this

        /** A log line as AndroidLogger stores it: level as category, content as detail, pid/tid as subject. */
        fun create(date: Date?, level: String?, source: String?, content: String?, pid: String?, tid: String?): TrackRecord =
            create(date = date, name = level, category = level, subject = "$pid/$tid", source = source, detail = content)

        /**
         * Every parameter has a default, so callers name only the columns they need; each value is
         * copied onto a new instance as given.
         */
        fun create(id: Long = 0,
                   date: Date? = Date(),
                   name:String? = null,
                   category:String? = null,
                   subject:String? = null,
                   source: String? = null,
                   detail: String? = null): TrackRecord {
            val obj = TrackRecord()
            obj.id = id
            obj.date = date
            obj.name = name
            obj.category = category
            obj.subject = subject
            obj.source = source
            obj.detail = detail
            return obj
        }
    }
}
