/*
 * Runs one of several loading or saving steps chosen by taskId. Cases 0 and 2 parse JSON from a
 * file with Gson, falling back to an empty list when the file is missing or unparsable; case 2
 * replaces SentenceStore.sentences, and case 4 writes them back. Cases 1 and 3 call
 * SentenceStore.reset, case 5 launches BackgroundTask(4) in the ringtone repository scope, and
 * case 6 does nothing. Every other id scans the custom ringtone folder into a sorted list.
 */
package app.loader

import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.manager.BarcodesListTypeToken
import io.pelsalor.lib.mission.manager.SentencesListTypeToken
import io.pelsalor.superalarm.manager.RecordComparator
import io.pelsalor.superalarm.manager.RingtoneInfo
import io.pelsalor.superalarm.manager.RingtoneRepository
import kotlinx.coroutines.launch

class DataLoadTask(private val taskId: Int) {

  /**
   * Returns the parsed list for id 0, the Boolean from addAll for id 2, and Unit for all other
   * ids.
   */
  suspend fun run(): Any? {
    when (taskId) {
      0 -> {
        val file = BarcodeStore.barcodesFile
        var list = emptyList<Any?>()
        run {
          if (file.exists()) {
            val json = file.readText()
            // Any parse error, including malformed JSON, becomes null through getOrNull, so the
            // empty default list is kept.
            val parsed = runCatching {
                val type = BarcodesListTypeToken().type
                val gson = BarcodeStore.gson
                gson.fromJson<List<*>>(json, type)
              }
              .getOrNull()
            if (parsed != null) {
              list = parsed.toList()
            }
          }
          val result = list
          return result
        }
      }

      1 -> {
        run { SentenceStore.reset() }
      }

      2 -> {
        val file = SentenceStore.sentencesFile
        var list = emptyList<Sentence>()
        run {
          if (file.exists()) {
            val json = file.readText()
            val parsed = runCatching {
                val type = SentencesListTypeToken().type
                val gson = SentenceStore.gson
                gson.fromJson<List<Sentence>>(json, type)
              }
              .getOrNull()
            if (parsed != null) {
              list = parsed.toList()
            }
          }
          val loaded = list
          val sentences = SentenceStore.sentences
          // Cleared first so that a reload replaces the old contents instead of appending to them.
          sentences.clear()
          val added = sentences.addAll(loaded)
          return added
        }
      }

      3 -> {
        run { SentenceStore.reset() }
      }

      4 -> {
        val sentences = SentenceStore.sentences
        val gson = SentenceStore.gson
        run {
          val json = gson.toJson(sentences)
          val file = SentenceStore.sentencesFile
          run() { file.writeText(json) }
        }
      }

      5 -> {
        val scope = RingtoneRepository.scope
        run {
          scope.launch { BackgroundTask(4).run() }
        }
      }

      6 -> {}

      else -> {
        val ringtones = mutableListOf<RingtoneInfo>()
        try {
          val dir = RingtoneRepository.customRingtonesDir
          run {
            dir?.listFiles()
              ?.forEach { file ->
                if (file.isFile) {
                  val name = file.name
                  // Matching uses the lowercased name, so "Song.MP3" qualifies and is listed under
                  // the display name "Song".
                  val extensions = listOf(".mp3", ".m4a", ".wav", ".ogg", ".aac", ".flac")
                  val lowerName = name.lowercase()
                  if (extensions.any { lowerName.endsWith(it) }) {
                    val info = RingtoneInfo(file.nameWithoutExtension, file.absolutePath)
                    ringtones.add(info)
                  }
                }
              }
          }
        } catch (e: Exception) {
          // A failed directory scan keeps whatever was collected so far
        }

        // Sorted with RecordComparator before publishing; allRingtones is replaced even when the
        // scan found nothing.
        val sorted =
          ringtones.sortedWith<RingtoneInfo>(
            RecordComparator()
          )
        RingtoneRepository.allRingtones = sorted
      }
    }
    return Unit
  }
}
