/*
 * Describes a detectable object kind with a string id, Int name and icon, and a set of Int
 * indices, and carries it across Parcels. writeToParcel and CREATOR share one length-prefixed
 * format that must stay in step, and the constants below are id strings.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable

data class DetectableObject(
        val id: String,
        val name: Int,
        val icon: Int,
        val indices: Set<Int>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(name)
        dest.writeInt(icon)
        // The count goes first so the reader knows how many ints follow: indices {3, 7} are
        // written as 2, 3, 7.
        dest.writeInt(indices.size)
        indices.forEach {
            dest.writeInt(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetectableObject> = object : Parcelable.Creator<DetectableObject> {
            override fun createFromParcel(parcel: Parcel): DetectableObject {
                val id = parcel.readString()!!
                val name = parcel.readInt()
                val icon = parcel.readInt()
                val size = parcel.readInt()
                // mutableSetOf keeps insertion order, so the set comes back in the order it was
                // written.
                val indices = mutableSetOf<Int>()
                (0 until size).forEach { _ ->
                    indices.add(parcel.readInt())
                }
                return DetectableObject(id, name, icon, indices)
            }

            override fun newArray(size: Int): Array<DetectableObject?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The string values, not the constant names, are what ends up in id; LAPTOP, for one,
         * holds "COMPUTER".
         */
        const val BATHROOM = "BATHROOM"
        const val KITCHEN = "KITCHEN"
        const val COFFEE = "COFFEE"
        const val CAR = "CAR"
        const val BICYCLE = "BICYCLE"
        const val CUP = "CUP"
        const val LAPTOP = "COMPUTER"
        const val TELEVISION = "TELEVISION"
        const val BAG = "BAG"
        const val CAT = "CAT"
        const val BEAR = "BEAR"
        const val COUCH = "COUCH"
        const val CHAIR = "CHAIR"
        const val STAIRS = "STAIRS"
        const val SHOE = "SHOE"
        const val DOG = "DOG"
        const val NEWSPAPER = "NEWSPAPER"
        const val PLANT = "PLANT"
        const val SINK = "SINK"
        const val PIANO = "PIANO"
        const val FLOWER = "FLOWER"
    }
}
