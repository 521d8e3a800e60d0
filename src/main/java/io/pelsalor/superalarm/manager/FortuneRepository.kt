package io.pelsalor.superalarm.manager

import android.content.Context

/** The fortune of the day shown on the weather tab, picked once per day from FortuneManager. */
object FortuneRepository {
    var cachedDay = -1
    var cachedFortune = ""

    fun loadFortunes(context: Context, language: String): List<String> =
        FortuneManager.getFortunesForLanguage(context, language)
}
