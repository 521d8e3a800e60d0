/*
 * Settings for a step task, holding only the required step count, encoded as a Gson JSON string or
 * as a single Int in a Parcel.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class ExtraStep(
    val stepCount: Int = DEFAULT_STEP_COUNT
) : Parcelable {
    override fun describeContents(): Int = 0

    fun toExtra(): String = Gson().toJson(this)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stepCount)
    }

    override fun toString(): String {
        return "ExtraStep(stepCount=$stepCount)"
    }

    companion object {
        /**
         * Malformed JSON or a null parse result falls back to 50 steps; an object without
         * stepCount, such as {}, also gives 50 because Gson uses the generated no-arg constructor.
         */
        fun fromExtra(extra: String): ExtraStep {
            return try {
                Gson().fromJson(extra, ExtraStep::class.java)!!
            } catch (ex: Exception) {
                ExtraStep()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExtraStep> = object : Parcelable.Creator<ExtraStep> {
            override fun createFromParcel(parcel: Parcel): ExtraStep {
                return ExtraStep(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ExtraStep?> {
                return arrayOfNulls(size)
            }
        }

        private const val DEFAULT_STEP_COUNT = 50
    }
}
