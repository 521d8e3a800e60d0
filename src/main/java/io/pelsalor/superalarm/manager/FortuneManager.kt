/*
 * Loads fortune lists per language from assets/fortunes/<language>.json and keeps each list that
 * parses in cache.
 */
package io.pelsalor.superalarm.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader

object FortuneManager {

    var currentIndex = -1
    var currentLanguage = ""
    val cache = LinkedHashMap<String, List<String>>()

    fun getFortunesForLanguage(context: Context, language: String): List<String> {
        return cache[language] ?: try {
            val jsonText = BufferedReader(
                InputStreamReader(context.assets.open("fortunes/$language.json"))
            ).use { it.readText() }

            val type = object : TypeToken<List<String>>() {}.type
            val fortunes: List<String> = Gson()
                .fromJson(jsonText, type)

            cache[language] = fortunes
            fortunes

        } catch (e: Exception) {
            // A missing or unparseable asset gives an empty list that is not cached, so the next
            // call for that language reads the asset again.
            e.printStackTrace()
            emptyList()
        }
    }
}
