/*
 * Settings for a typing task: whether quotes and affirmations are used, the chosen sentence ids
 * and an optional system sentence, stored as Gson JSON or in a Parcel.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.util.LinkedHashSet

data class ExtraTyping(
    val useQuotes: Boolean = true,
    val useAffirmations: Boolean = false,
    val sentenceIds: Set<String> = emptySet(),
    val systemSentence: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    fun toExtra(): String = Gson().toJson(this)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0 and are read back as != 0.
        dest.writeInt(if (useQuotes) 1 else 0)
        dest.writeInt(if (useAffirmations) 1 else 0)

        // The size prefix tells createFromParcel how many strings to read before systemSentence.
        dest.writeInt(sentenceIds.size)
        sentenceIds.forEach {
            dest.writeString(it)
        }

        dest.writeString(systemSentence)
    }

    companion object {
        fun fromExtra(extra: String): ExtraTyping {
            return try {
                // Unlike the other extras, a null parse result is mapped to defaults with ?:
                // rather than through an exception.
                Gson().fromJson(extra, ExtraTyping::class.java) ?: ExtraTyping()
            } catch (ex: Exception) {
                ExtraTyping()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExtraTyping> = object : Parcelable.Creator<ExtraTyping> {
            override fun createFromParcel(parcel: Parcel): ExtraTyping {
                val useQuotes = parcel.readInt() != 0
                val useAffirmations = parcel.readInt() != 0

                val size = parcel.readInt()
                // The set is typed String? to accept readString's nullable result and keeps write
                // order; the later cast is unchecked, so elements are not verified at run time.
                val sentenceIds = LinkedHashSet<String?>(size)
                (0 until size).forEach { _ ->
                    sentenceIds.add(parcel.readString())
                }

                val systemSentence = parcel.readString()

                @Suppress("UNCHECKED_CAST")
                return ExtraTyping(
                    useQuotes,
                    useAffirmations,
                    sentenceIds as Set<String>,
                    systemSentence
                )
            }

            override fun newArray(size: Int): Array<ExtraTyping?> {
                return arrayOfNulls(size)
            }
        }
    }
}
