/*
 * Parcelable sealed hierarchy choosing where an alarm's ringtone comes from; only Random carries
 * data, its theme, and the rest are singleton objects.
 */
package io.pelsalor.superalarm.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class RingtoneType : Parcelable {
    @Parcelize
    data object System : RingtoneType()

    @Parcelize
    data object Custom : RingtoneType()

    @Parcelize
    data object Bundled : RingtoneType()

    @Parcelize
    data class Random(val theme: RingtoneTheme) : RingtoneType()

    @Parcelize
    data object RandomCustom : RingtoneType()
}
