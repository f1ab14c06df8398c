/*
 * Lets Room store a DataType column as its value string and read it back through DataType.from, so
 * any unlisted stored string reads back as UNKNOWN.
 */
package com.ralnevan.core.tools.dispatcher.storage.db

import androidx.room.TypeConverter
import com.ralnevan.core.tools.dispatcher.storage.constant.DataType

class DataTypeConverter {
    @TypeConverter
    fun fromType(type: String): DataType {
        return DataType.from(type)
    }

    @TypeConverter
    fun toType(type: DataType): String {
        return type.value
    }
}
