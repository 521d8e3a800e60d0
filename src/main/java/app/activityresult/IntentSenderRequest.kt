/*
 * Carries an IntentSender, an optional fill-in Intent and a flags mask and value pair as a
 * Parcelable, for launching an IntentSender for a result.
 */
package app.activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

import parcelers.ParcelableCreators

class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?, val flagsMask: Int, val flagsValues: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any reader must take the values in this order: sender, intent, mask, values.
        dest.run {
            writeParcelable(intentSender, flags)
            writeParcelable(intent, flags)
            writeInt(flagsMask)
            writeInt(flagsValues)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreators(4)
    }
}
