/*
 * Describes one kind of mission by a string id plus Android resource ids for its name, icons,
 * color and config array, with an isAI flag, and makes it Parcelable. The companion constants are
 * id strings for the known kinds. writeToParcel and Creator must keep the same field order.
 */
package io.pelsalor.lib.mission.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MissionTask(
        val id: String,
        @StringRes
        val name: Int,
        @DrawableRes
        val icon: Int,
        @DrawableRes
        val iconSolid: Int,
        @ColorRes
        val color: Int,
        @ArrayRes
        val config: Int,
        val isAI: Boolean = false
) : Parcelable {

    companion object {
        const val MATH = "MATH"
        const val TYPING = "TYPING"
        const val BARCODE = "BARCODE"
        const val STEP = "STEP"
        const val MEMORY = "MEMORY"
        const val OBJECT = "OBJECT"
        const val SHAKE = "SHAKE"

        @JvmField
        val CREATOR: Parcelable.Creator<MissionTask> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(name)
        dest.writeInt(icon)
        dest.writeInt(iconSolid)
        dest.writeInt(color)
        dest.writeInt(config)
        // The Boolean is stored as an Int, 1 or 0. Creator turns any nonzero value back into true.
        dest.writeInt(if (isAI) 1 else 0)
    }

    class Creator : Parcelable.Creator<MissionTask> {
        override fun createFromParcel(parcel: Parcel): MissionTask {
            // Reads in exactly the write order: id, name, icon, iconSolid, color, config, then the
            // flag. All of these are plain ints, so swapping two reads would quietly mix up
            // resource ids.
            return MissionTask(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MissionTask?> {
            return arrayOfNulls(size)
        }
    }
}
