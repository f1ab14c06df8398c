/*
 * Room type converters that map a Date to its millisecond time and back.
 */
package logging

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

        @TypeConverter
        fun toDate(timestamp: Long): Date {
            return Date(timestamp)
        }

        @TypeConverter
        fun toMillis(date: Date): Long {
            return date.time
        }
    }
