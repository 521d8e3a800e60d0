/*
 * Holds one mission entry (id, task key, level, count, extra text) so Android can pass it between
 * components as a Parcel. writeToParcel writes the fields in a fixed order, and Creator reads them
 * back in that same order, so the two must change together.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class Mission(
        val id: String = createId(),
        val missionTask: String = "",
        var level: Int = 3,
        var count: Int = 3,
        val extra: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mission> = Creator()

        /**
         * Gives each new Mission a random UUID string as its default id.
         */
        fun createId() = UUID.randomUUID().toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(missionTask)
        dest.writeInt(level)
        dest.writeInt(count)
        dest.writeString(extra)
    }

    class Creator : Parcelable.Creator<Mission> {
        override fun createFromParcel(parcel: Parcel): Mission {
            // Each string read is forced non-null. A Parcel written by writeToParcel from non-null
            // fields never hits that case.
            return Mission(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Mission?> {
            return arrayOfNulls(size)
        }

    }
}
