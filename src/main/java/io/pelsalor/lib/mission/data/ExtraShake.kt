/*
 * Settings for a shake task, a shaker name and a shake count, with two encodings: a Gson JSON
 * string through toExtra and fromExtra, and a Parcel through writeToParcel and CREATOR.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class ExtraShake(
    val shaker: String = "MARACA",
    val shakeCount: Int = DEFAULT_SHAKE_COUNT
) : Parcelable {
    override fun describeContents(): Int = 0

    fun toExtra(): String = Gson().toJson(this)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shaker)
        dest.writeInt(shakeCount)
    }

    override fun toString(): String {
        return StringBuilder("ExtraShake(")
            .append("shaker=").append(shaker).append(", ")
            .append("shakeCount=").append(shakeCount).append(")").toString()
    }

    companion object {
        /**
         * Any parse failure, or a null result caught through !!, yields defaults; since every
         * constructor parameter has a default, Gson can use the no-arg constructor, so
         * {"shaker":"X"} keeps shakeCount 30.
         */
        fun fromExtra(extra: String): ExtraShake {
            return try {
                Gson().fromJson(extra, ExtraShake::class.java)!!
            } catch (ex: Exception) {
                ExtraShake()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExtraShake> = object : Parcelable.Creator<ExtraShake> {
            override fun createFromParcel(parcel: Parcel): ExtraShake {
                return ExtraShake(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ExtraShake?> {
                return arrayOfNulls(size)
            }
        }

        private const val DEFAULT_SHAKE_COUNT = 30
    }
}
