/*
 * Alarm holds one alarm's settings as an immutable value, with defaults for a new alarm, and
 * passes between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the nested Creator reads them back in exactly the same order and with the
 * same types, so adding, removing or reordering a field means changing both together. Booleans
 * travel as 0/1 ints, the time and the optional date as Serializable, and the two collections as a
 * count followed by their elements. Sorting alarms looks only at time of day.
 */
package io.pelsalor.superalarm.data

import android.os.Parcel
import android.os.Parcelable
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.manager.RingtoneRepository
import app.executor.DurationFactory
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

data class Alarm(
    val id: String = createId(),
    val isEnabled: Boolean = true,

    val time: LocalTime = LocalTime.of(7, 0),
    val repeatDays: Set<Int> = emptySet(),
    val specificDate: LocalDate? = null,
    val isRingtoneOn: Boolean = true,
    val ringtoneName: String = RingtoneRepository.defaultName,
    val ringtoneData: String = RingtoneRepository.defaultData,
    val ringtoneType: RingtoneType = RingtoneType.Bundled,
    val ringtoneVolume: Float = 100f,
    val isVolumeFadeInEnabled: Boolean = true,
    val volumeFadeInDuration: Int = 30,
    val isVibrationOn: Boolean = true,
    val vibrationName: String = DurationFactory.defaultName,
    val vibrationData: String = DurationFactory.defaultData,
    val vibrationAmplitude: Float = 100f,
    val isTimeSpeechOn: Boolean = false,
    val isSurpriseSoundOn: Boolean = false,
    val isSnoozeOn: Boolean = true,
    val snoozeInterval: Int = 5,
    val snoozeRepeatCount: Int = FOREVER,
    val isWakeUpCheckOn: Boolean = false,
    val wakeUpCheckInterval: Int = 5,
    val name: String = "",
    val isMemoOn: Boolean = true,
    val isMemoReadingOn: Boolean = false,
    val memo: String = "",
    val isMissionsOn: Boolean = true,
    val missions: List<Mission> = emptyList(),
    val isSkipNext: Boolean = false,
    val isSkipHolidays: Boolean = false,
) : Parcelable, Comparable<Alarm> {
    /**
     * True only when missions are switched on and at least one mission exists, so an enabled
     * switch with an empty list counts as having no missions.
     */
    val hasMissions get() = isMissionsOn && missions.isNotEmpty()

    /**
     * A memo made only of whitespace is not shown even when isMemoOn is true.
     */
    val isShowMemo get() = isMemoOn && memo.isNotBlank()

    /**
     * Two alarms both at 07:00 but with different days or ids compare as 0 here, even though the
     * data-class equals, built from every field, tells them apart.
     */
    override fun compareTo(other: Alarm): Int {
        return this.time.compareTo(other.time)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // The reader turns any nonzero int back into true.
        dest.writeInt(if (this.isEnabled) 1 else 0)
        dest.writeSerializable(this.time)
        // The count goes first so the reader knows how many ints follow; the reader puts them into
        // a LinkedHashSet, which keeps this iteration order.
        dest.writeInt(this.repeatDays.size)
        this.repeatDays.forEach { dest.writeInt(it) }
        // specificDate may be null; it is written as a null Serializable and comes back through
        // the nullable LocalDate? cast.
        dest.writeSerializable(this.specificDate)
        dest.writeInt(if (this.isRingtoneOn) 1 else 0)
        dest.writeString(this.ringtoneName)
        dest.writeString(this.ringtoneData)
        // RingtoneType has to be Parcelable itself; the reader restores it with Alarm's class
        // loader.
        dest.writeParcelable(this.ringtoneType, flags)
        dest.writeFloat(this.ringtoneVolume)
        dest.writeInt(if (this.isVolumeFadeInEnabled) 1 else 0)
        dest.writeInt(this.volumeFadeInDuration)
        dest.writeInt(if (this.isVibrationOn) 1 else 0)
        dest.writeString(this.vibrationName)
        dest.writeString(this.vibrationData)
        dest.writeFloat(this.vibrationAmplitude)
        dest.writeInt(if (this.isTimeSpeechOn) 1 else 0)
        dest.writeInt(if (this.isSurpriseSoundOn) 1 else 0)
        dest.writeInt(if (this.isSnoozeOn) 1 else 0)
        dest.writeInt(this.snoozeInterval)
        dest.writeInt(this.snoozeRepeatCount)
        dest.writeInt(if (this.isWakeUpCheckOn) 1 else 0)
        dest.writeInt(this.wakeUpCheckInterval)
        dest.writeString(this.name)
        dest.writeInt(if (this.isMemoOn) 1 else 0)
        dest.writeInt(if (this.isMemoReadingOn) 1 else 0)
        dest.writeString(this.memo)
        dest.writeInt(if (this.isMissionsOn) 1 else 0)
        dest.writeInt(this.missions.size)
        // The mission count is written first, then each mission with its own parcelable data,
        // mirroring the repeatDays layout.
        this.missions.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (this.isSkipNext) 1 else 0)
        dest.writeInt(if (this.isSkipHolidays) 1 else 0)
    }

    /**
     * Each read must match writeToParcel in position and type. Every !! throws a
     * NullPointerException if a string or parcelable comes back null.
     */
    class Creator : Parcelable.Creator<Alarm> {
        override fun createFromParcel(parcel: Parcel): Alarm = Alarm(
            id = parcel.readString()!!,
            isEnabled = parcel.readInt() != 0,
            time = parcel.readSerializable() as LocalTime,
            // Size-prefixed set of day values
            repeatDays = parcel.readInt().let { size ->
                LinkedHashSet<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
            },
            specificDate = parcel.readSerializable() as LocalDate?,
            isRingtoneOn = parcel.readInt() != 0,
            ringtoneName = parcel.readString()!!,
            ringtoneData = parcel.readString()!!,
            ringtoneType = parcel.readParcelable(Alarm::class.java.classLoader)!!,
            ringtoneVolume = parcel.readFloat(),
            isVolumeFadeInEnabled = parcel.readInt() != 0,
            volumeFadeInDuration = parcel.readInt(),
            isVibrationOn = parcel.readInt() != 0,
            vibrationName = parcel.readString()!!,
            vibrationData = parcel.readString()!!,
            vibrationAmplitude = parcel.readFloat(),
            isTimeSpeechOn = parcel.readInt() != 0,
            isSurpriseSoundOn = parcel.readInt() != 0,
            isSnoozeOn = parcel.readInt() != 0,
            snoozeInterval = parcel.readInt(),
            snoozeRepeatCount = parcel.readInt(),
            isWakeUpCheckOn = parcel.readInt() != 0,
            wakeUpCheckInterval = parcel.readInt(),
            name = parcel.readString()!!,
            isMemoOn = parcel.readInt() != 0,
            isMemoReadingOn = parcel.readInt() != 0,
            memo = parcel.readString()!!,
            isMissionsOn = parcel.readInt() != 0,
            // Size-prefixed list of missions
            missions = parcel.readInt().let { size ->
                ArrayList<Mission>(size).apply {
                    // Alarm's class loader resolves the concrete Mission classes, which live in
                    // another package.
                    repeat(size) { add(parcel.readParcelable(Alarm::class.java.classLoader)!!) }
                }
            },
            isSkipNext = parcel.readInt() != 0,
            isSkipHolidays = parcel.readInt() != 0,
        )

        /**
         * Android uses this to size arrays of unparcelled alarms; the slots start out null.
         */
        override fun newArray(size: Int): Array<Alarm?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Every call returns a fresh random UUID string, so Alarm() gets a new id while copy()
         * keeps the old one.
         */
        fun createId(): String = UUID.randomUUID().toString()

        @JvmField
        val CREATOR: Parcelable.Creator<Alarm> = Creator()

        /**
         * -1 is the default for snoozeRepeatCount and lies outside any real, non-negative count.
         */
        const val FOREVER = -1
    }
}
