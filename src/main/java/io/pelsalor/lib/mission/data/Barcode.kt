/*
 * Holds one saved barcode (text content, display name, numeric format) and carries it across
 * Parcels, with a natural order by creation time. The id defaults to a random UUID string and
 * createdAt to the current wall-clock millis.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class Barcode(
    val id: String = createId(),
    val data: String,
    val name: String,
    val format: Int,
    val createdAt: Long = System.currentTimeMillis()
) : Parcelable, Comparable<Barcode> {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in CREATOR; swapping two writes would shift every
     * later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(data)
        dest.writeString(name)
        dest.writeInt(format)
        dest.writeLong(createdAt)
    }

    /**
     * Orders by createdAt alone, so sorting puts older barcodes first: 100 vs 200 gives -1, and
     * equal times give 0 whatever the other fields hold.
     */
    override fun compareTo(other: Barcode): Int {
        return when {
            createdAt < other.createdAt -> -1
            createdAt == other.createdAt -> 0
            else -> 1
        }
    }

    companion object {
        fun createId(): String {
            return UUID.randomUUID().toString()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Barcode> = object : Parcelable.Creator<Barcode> {
            override fun createFromParcel(parcel: Parcel): Barcode {
                return Barcode(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Barcode?> {
                return arrayOfNulls(size)
            }
        }

        const val FORMAT_QR_CODE = 256
    }
}
