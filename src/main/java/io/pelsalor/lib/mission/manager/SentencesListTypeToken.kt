package io.pelsalor.lib.mission.manager

import com.google.gson.reflect.TypeToken
import io.pelsalor.lib.mission.data.Sentence

/** Gson type of the list stored in sentences.json. */
class SentencesListTypeToken : TypeToken<List<Sentence>>()
