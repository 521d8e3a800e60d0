/*
 * Rebuilds activity-result objects from a parcel. The kind given at construction picks which type
 * createFromParcel builds, and each branch must read fields in the exact order they were written.
 */
package parcelers

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.activityresult.ActivityResult
import app.activityresult.IntentSenderRequest

/** Parcel creators: kind 3 reads an ActivityResult, 4 an IntentSenderRequest, in the order they write. */
class ParcelableCreators(val kind: Int) : Parcelable.Creator<Any> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // Kind 3 reads the result code first, then a flag int: 0 means no intent was written, and
        // any other value means an Intent follows. Every other kind takes the IntentSenderRequest
        // branch.
        3 -> {
            val resultCode = source.readInt()
            ActivityResult(if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source), resultCode)
        }
        else -> IntentSenderRequest(
            source.readParcelable(IntentSender::class.java.classLoader)!!,
            source.readParcelable(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt()
        )
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
