/*
 * Builds the typing-mission sentence pool from two string-array resources, quotes first and
 * affirmations after, and replaces SentenceStore.typingSentencesTemp with them. It returns the
 * result of the last addAll.
 */
package app.loader

import android.content.Context
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.superalarm.R

class TypingSentenceLoader(private val context: Context) {

  suspend fun run(): Boolean {
    val quoteLines = context.resources.getStringArray(R.array.mission_typing_quotes)
    val quoteCount = quoteLines.size
    val quotes = ArrayList<Sentence>(quoteCount)
    for (line in quoteLines) {
      // Each quote line is "text/author/source"
      val parts = line.split("/")
      val text = parts[0]
      // A missing author or source field becomes null, and extra slash-separated parts are
      // ignored, so "Be/Me" gives author "Me" and a null source.
      val author = parts.getOrNull(1)
      val source = parts.getOrNull(2)

      val quote = Sentence(text = text, speaker = author, speakerKey = source, category = Sentence.Category.QUOTE)
      quotes.add(quote)
    }

    val affirmationLines = context.resources.getStringArray(R.array.mission_typing_affirmations)
    val affirmationCount = affirmationLines.size
    val affirmations = ArrayList<Sentence>(affirmationCount)

    var index = 0
    while (index < affirmationLines.size) {
      val line = affirmationLines[index]
      val affirmation = Sentence(text = line, category = Sentence.Category.AFFIRMATION)
      affirmations.add(affirmation)
      index += 1
    }

    val target = SentenceStore.typingSentencesTemp
    // Cleared before adding so that repeated runs, such as after a locale change, do not duplicate
    // entries.
    target.clear()
    target.addAll(quotes)
    val added = target.addAll(affirmations)

    return added
  }
}
