package app.loader

import android.content.BroadcastReceiver
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.pelsalor.lib.mission.data.Sentence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.Executors

/**
 * Typing-mission sentences: the built-in quotes and affirmations (from resources, rebuilt on a
 * locale change) and the user's own or edited sentences (sentences.json). An own sentence with
 * the id of a built-in one takes its place.
 */
object SentenceStore {
    /** sentences.json, set by the mission initializer before the first load. */
    @JvmStatic
    lateinit var file: File

    @JvmStatic
    var sentencesFile: File
        get() = file
        set(value) { file = value }

    @JvmField
    val gson = Gson()

    /** Runs the file writes one at a time, in the order they were requested. */
    private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /** The user's own and edited sentences, as stored in the file. */
    @JvmField
    val sentences: MutableList<Sentence> = mutableListOf()

    /** The built-in sentences for the current locale. */
    @JvmField
    val typingSentencesTemp: MutableList<Sentence> = mutableListOf()

    /** All sentences offered to the typing mission. */
    @JvmField
    val sentencesLiveData = MutableLiveData<List<Sentence>>()

    /** Rebuilds the built-in sentences when the locale changes. */
    @JvmStatic
    var receiver: BroadcastReceiver? = null

    /** Publishes the built-in and own sentences together (on the main thread). */
    @JvmStatic
    fun reset() {
        val own = sentences.toList()
        sentencesLiveData.value = typingSentencesTemp.filter { builtIn -> own.none { it.id == builtIn.id } } + own
    }

    /** Applies updater to the own sentences; a null result leaves them unchanged. */
    @JvmStatic
    fun update(updater: (Any?) -> Any?) {
        @Suppress("UNCHECKED_CAST")
        val updated = updater(sentences.toList()) as List<Sentence>? ?: return
        sentences.clear()
        sentences.addAll(updated)
        reset()
        CoroutineScope(writeDispatcher).launch { file.writeText(gson.toJson(updated)) }
    }

    @JvmStatic
    fun setSentence(updater: (Any?) -> Any?) = update(updater)
}
