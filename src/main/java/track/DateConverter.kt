/*
 * Room type converter that turns a Date into its epoch milliseconds.
 */
package track

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun toMillis(date: Date): Long {
        return date.time
    }
}
