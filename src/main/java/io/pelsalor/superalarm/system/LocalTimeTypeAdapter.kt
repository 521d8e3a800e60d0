/*
 * A Gson adapter that writes a LocalTime as its toString and reads it with LocalTime.parse,
 * mapping a JSON null to Kotlin null.
 */
package io.pelsalor.superalarm.system

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalTime

/** Stores a LocalTime as its ISO text, e.g. "07:30". */
object LocalTimeTypeAdapter : TypeAdapter<LocalTime>() {
    override fun write(out: JsonWriter, value: LocalTime?) {
        // toString drops zero seconds: 7:30 writes "07:30", and 7:30:15 writes "07:30:15".
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): LocalTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // parse accepts both forms, but any other text throws DateTimeParseException.
        return LocalTime.parse(reader.nextString())
    }
}
