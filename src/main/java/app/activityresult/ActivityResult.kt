/*
 * Wraps an activity result code and an optional Intent as a Parcelable. writeToParcel writes the
 * code, then a 0/1 presence flag, then the Intent's own fields only when there is one.
 */
package app.activityresult

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import parcelers.ParcelableCreators

class ActivityResult(val data: Intent?, val resultCode: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The flag tells the reader whether Intent fields follow, because nothing else is written
        // for a null Intent.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + when (resultCode) {
                    -1 -> "RESULT_OK"
                    0 -> "RESULT_CANCELED"
                    else -> resultCode.toString()
                } +
                ", data=" + data +
                '}'
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreators(3)
    }
}
