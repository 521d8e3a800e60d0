/*
 * A Gson adapter that maps each RingtoneType to one string and back. The four object kinds get
 * fixed names, and Random stores its theme's enum name after "Random:". read accepts those strings
 * and falls back to Bundled for anything else, including a bad theme.
 */
package io.pelsalor.superalarm.system

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.pelsalor.superalarm.data.RingtoneTheme
import io.pelsalor.superalarm.data.RingtoneType

/**
 * Stores a RingtoneType as a string: "System", "Custom", "Bundled", "RandomCustom", or
 * "Random:<THEME>". An unknown value reads as Bundled.
 */
object RingtoneTypeAdapter : TypeAdapter<RingtoneType>() {
    override fun write(out: JsonWriter, value: RingtoneType?) {
        when (value) {
            null -> out.nullValue()
            RingtoneType.System -> out.value("System")
            RingtoneType.Custom -> out.value("Custom")
            RingtoneType.Bundled -> out.value("Bundled")
            RingtoneType.RandomCustom -> out.value("RandomCustom")
            is RingtoneType.Random -> out.value("Random:" + value.theme.name)
        }
    }

    override fun read(reader: JsonReader): RingtoneType? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Reads the value as text. read gives back "Bundled" as Bundled through the else branch
        // below.
        val text = reader.nextString()
        return when {
            text == "System" -> RingtoneType.System
            text == "Custom" -> RingtoneType.Custom
            // "RandomCustom" has no colon, so it never matches the "Random:" prefix test below,
            // whatever the order.
            text == "RandomCustom" -> RingtoneType.RandomCustom
            // "Random:CALM" gives "CALM" and Random(CALM). valueOf is case-sensitive, so
            // "Random:calm" or a bare "Random:" throws IllegalArgumentException, which runCatching
            // turns into Bundled.
            text.startsWith("Random:") ->
                runCatching { RingtoneType.Random(RingtoneTheme.valueOf(text.substringAfter(':'))) }
                    .getOrDefault(RingtoneType.Bundled)
            else -> RingtoneType.Bundled
        }
    }
}
