/*
 * Gson adapter that reads a boolean leniently from a JSON boolean, number or string, and writes it
 * back as a plain boolean or null.
 */
package com.obrovan.base.util.utils.json

import androidx.annotation.Keep
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter

@Keep
class JsonBooleanAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader): Boolean? {
        when (reader.peek()) {
            JsonToken.BOOLEAN -> return reader.nextBoolean()
            JsonToken.NUMBER -> {
                // nextInt throws on a non-integer such as 1.5; only positive values are true, so 0
                // and -1 read as false.
                val intV = reader.nextInt()
                return intV > 0
            }
            JsonToken.STRING -> {
                val strV = reader.nextString()
                // toBoolean is true only for "true", ignoring case, so "1" or "yes" read as false.
                return strV.toBoolean()
            }
            else -> reader.skipValue()
        }
        // A JSON null or any other token is skipped and yields null.
        return null
    }

    override fun write(writer: JsonWriter, value: Boolean?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value)
        }
    }
}
