/*
 * Describes a shake item by a string id, two drawable resource ids and a shake sound name, and
 * makes it Parcelable through writeToParcel and the matching Creator. The companion constants are
 * id strings for the known shakers.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class Shaker(
        val id: String,
        @DrawableRes
        val image: Int,
        @DrawableRes
        val missionImage: Int,

        val shakeSound: String
) : Parcelable {

    companion object {
        const val SALT = "SALT"
        const val TAMBOURINE = "TAMBOURINE"
        const val MARACA = "MARACA"
        const val FITNESS = "FITNESS"

        @JvmField
        val CREATOR: Parcelable.Creator<Shaker> =  Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator reads the fields in this order: id, image, missionImage, shakeSound. Both Int fields
     * must stay between the two strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(image)
        dest.writeInt(missionImage)
        dest.writeString(shakeSound)
    }

    class Creator: Parcelable.Creator<Shaker> {
        override fun createFromParcel(parcel: Parcel): Shaker {
            // Both strings are forced non-null, so a null in either slot throws
            // NullPointerException while reading.
            return Shaker(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Shaker?> {
            return arrayOfNulls(size)
        }
    }
}
